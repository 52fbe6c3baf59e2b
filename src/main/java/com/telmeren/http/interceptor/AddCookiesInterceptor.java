/*
 * Copies stored cookie strings onto each outgoing OkHttp request as Cookie headers, then passes
 * the rebuilt request down the chain.
 */
package com.telmeren.http.interceptor;

import android.util.Log;

import com.telmeren.util.SPUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    final String COOKIE = "cookie";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Reads the set stored under the key "cookie" and falls back to an empty set; each entry
        // becomes its own Cookie header, so an empty set adds no headers.
        HashSet<String> preferences = (HashSet<String>) SPUtils.get(COOKIE, new HashSet<String>());
        if (preferences != null) {
            for (String cookie : preferences) {
                builder.addHeader("Cookie", cookie);
                Log.v("RxHttpUtils", "Adding Header Cookie--->: " + cookie);
            }
        }
        return chain.proceed(builder.build());
    }
}
