/*
 * Key and value pair built in one step by Create; the value stays an untyped Object.
 */
package com.telmeren.http;

/**
 * One flattened request parameter.
 */
public class HttpPair {
    public String key;
    public Object value;

    public static HttpPair Create(String key, Object value) {
        HttpPair pair = new HttpPair();
        pair.key = key;
        pair.value = value;
        return pair;
    }
}
