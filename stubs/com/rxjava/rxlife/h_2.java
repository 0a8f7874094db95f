package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxLife (not served): c(owner) ties a request to a lifecycle owner; a(onNext, onError)
 * delivers its results on the main thread and drops them once the owner is destroyed.
 */
public final class h_2<T> {
    private final LifecycleOwner owner;
    private Observable<T> upstream;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static <T> h_2<T> c(LifecycleOwner owner) {
        return new h_2<>(owner);
    }

    public h_2<T> d(Observable<T> observable) {
        upstream = observable;
        return this;
    }

    public void a(Consumer<T> onNext, Consumer<Throwable> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        Disposable disposable = upstream.observeOn(Schedulers.from(main::post)).subscribe(onNext, onError);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
    }
}
