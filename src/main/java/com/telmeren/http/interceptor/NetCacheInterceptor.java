package com.telmeren.http.interceptor;

import com.telmeren.util.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 有网时候的拦截器
 */
public class NetCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetUtils.isNetworkConnected()) {
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + 60)
                    .build();
        } else {
            // Offline, the response is returned exactly as the chain produced it, with its cache
            // headers untouched.
            return chain.proceed(request);
        }
    }
}
