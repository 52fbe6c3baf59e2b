package com.telmeren.http;

import java.util.Map;

@SuppressWarnings("unused")
public class Put extends HttpRequest<Put> {

    Put(String path) {
        super("PUT", path);
    }

    Put(String host, String path) {
        super("PUT", host, path);
    }

    /**
     * PUT sends its parameters in the request body: a form, or JSON after JsonString.
     */
    @Override
    public Put Param(String key, Object value) {
        return Field(key, value);
    }

    /**
     * Puts the value into bodies. Arrays and Lists are expanded later into repeated key[] entries.
     */
    public Put Field(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Put Field(Map<String, Object> fields) {
        bodies.putAll(fields);
        return this;
    }
}
