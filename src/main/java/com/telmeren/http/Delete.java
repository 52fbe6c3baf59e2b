/*
 * Builds an HTTP DELETE request whose parameters travel in the request body, since Param and both
 * Field overloads write to the shared bodies map.
 */
package com.telmeren.http;

import java.util.Map;

@SuppressWarnings("unused")
public class Delete extends HttpRequest<Delete> {

    Delete(String path) {
        super("DELETE", path);
    }

    Delete(String host, String path) {
        super("DELETE", host, path);
    }

    @Override
    public Delete Param(String key, Object value) {
        return Field(key, value);
    }

    public Delete Field(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Delete Field(Map<String, Object> fields) {
        bodies.putAll(fields);
        return this;
    }
}
