package com.telmeren.http;

import java.util.Map;

@SuppressWarnings("unused")
public class Post extends HttpRequest<Post> {

    Post(String path) {
        super("POST", path);
    }

    Post(String host, String path) {
        super("POST", host, path);
    }

    /**
     * POST sends its parameters in the request body: a form, or JSON after JsonString.
     */
    @Override
    public Post Param(String key, Object value) {
        return Field(key, value);
    }

    /**
     * Puts the value into bodies. Arrays and Lists are expanded later into repeated key[] entries.
     */
    public Post Field(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Post Field(Map<String, Object> fields) {
        bodies.putAll(fields);
        return this;
    }
}
