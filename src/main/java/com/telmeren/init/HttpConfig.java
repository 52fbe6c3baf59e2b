/*
 * Configures the HTTP layer: init() sets the base host URL from the system property service.host,
 * with a fixed fallback, and then installs headerHook. The hook's call() returns a new empty
 * HashMap each time, so it supplies no headers.
 */
package com.telmeren.init;

import com.telmeren.closure.Hook;
import com.telmeren.http.HTTP;

import java.util.HashMap;
import java.util.Map;

public class HttpConfig {

    public static void init() {

        HTTP.setHostBaseUrl(System.getProperty("service.host", "http://www.service-host.example"));

        //设置每个host的头信息
        SetupHeaderHook();
    }

    private static void SetupHeaderHook() {
        HTTP.setHeaderHook(headerHook);
    }

    private static final Hook<Map<String, String>> headerHook = new Hook<Map<String, String>>() {
        @Override
        public Map<String, String> call() {
            return new HashMap<String, String>();
        }
    };
}
