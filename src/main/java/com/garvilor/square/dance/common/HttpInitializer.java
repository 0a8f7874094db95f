/*
 * Builds one OkHttp client with 10 s connect and read timeouts, plus an interceptor that can send
 * every request to another scheme, host and port, then hands the client to q.init.
 */
package com.garvilor.square.dance.common;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import k.f.i.q;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp client behind the app's HTTP requests.
 */
public class HttpInitializer {
    /**
     * When set, such as "http://127.0.0.1:8080", every request goes to that scheme, host and port
     * instead: runs and tests point it at a server on this machine.
     */
    public static String redirect = null;

    public static void init(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // redirect is read on every request, so setting or clearing it applies to the
                    // next call without rebuilding the client; an unparseable value gives null and
                    // the request goes out unchanged.
                    HttpUrl target = redirect == null ? null : HttpUrl.parse(redirect);
                    if (target == null) {
                        return chain.proceed(request);
                    }
                    // Only scheme, host and port change: a request for /config?x=1 keeps that path
                    // and query on the new server.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
        q.init(client);
    }
}
