package com.telmeren.http;

import java.util.Map;

@SuppressWarnings("unused")
public class Patch extends HttpRequest<Patch> {

    Patch(String path) {
        super("PATCH", path);
    }

    Patch(String host, String path) {
        super("PATCH", host, path);
    }

    /**
     * PATCH sends its parameters in the request body: a form, or JSON after JsonString.
     */
    @Override
    public Patch Param(String key, Object value) {
        return Field(key, value);
    }

    /**
     * Puts the value into bodies. Arrays and Lists are expanded later into repeated key[] entries.
     */
    public Patch Field(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Patch Field(Map<String, Object> fields) {
        bodies.putAll(fields);
        return this;
    }
}
