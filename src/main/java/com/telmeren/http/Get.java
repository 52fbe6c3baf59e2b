/*
 * Builds an HTTP GET request; Param and both Query overloads store values in bodies, which
 * buildCall turns into URL query parameters instead of a body.
 */
package com.telmeren.http;

import java.util.Map;

public class Get extends HttpRequest<Get> {

    Get(String path) {
        super("GET", path);
    }

    Get(String host, String path) {
        super("GET", host, path);
    }

    @Override
    public Get Param(String key, Object value) {
        return Query(key, value);
    }

    public Get Query(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Get Query(Map<String, Object> queries) {
        bodies.putAll(queries);
        return this;
    }
}
