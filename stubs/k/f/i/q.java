package k.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp (not served): i(url) is a GET, b(type) reads its body as that type, and
 * g(life) hands the request to RxLife. The request runs on an I/O thread through the OkHttp client
 * given to init; a status other than 2xx is an error.
 */
public final class q<T> {
    private static OkHttpClient client = new OkHttpClient();
    private final String url;
    private final Class<T> type;

    private q(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static q<String> i(String url) {
        return new q<>(url, String.class);
    }

    public <R> q<R> b(Class<R> type) {
        return new q<>(url, type);
    }

    public h_2<T> g(h_2<T> life) {
        return life.d(Observable.fromCallable(this::execute).subscribeOn(Schedulers.io()));
    }

    private T execute() throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " " + url);
            }
            String body = response.body().string();
            return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
        }
    }
}
