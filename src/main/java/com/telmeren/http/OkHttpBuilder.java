package com.telmeren.http;

import com.telmeren.http.interceptor.NetCacheInterceptor;
import com.telmeren.util.A;

import java.io.File;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the client behind HTTP: optional response cache and headers added to every request.
 */
public class OkHttpBuilder {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private boolean cache;
    private Map<String, Object> headers;

    /**
     * With the cache on, responses are stored under the app's cache dir and NetCacheInterceptor
     * makes them cacheable for 60 seconds.
     */
    public OkHttpBuilder setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public OkHttpBuilder setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (cache) {
            builder.cache(new Cache(new File(A.getApp().getCacheDir(), "http"), CACHE_SIZE))
                    .addNetworkInterceptor(new NetCacheInterceptor());
        }
        if (headers != null) {
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, Object> header : headers.entrySet()) {
                    request.header(header.getKey(), String.valueOf(header.getValue()));
                }
                return chain.proceed(request.build());
            });
        }
        return builder.build();
    }
}
