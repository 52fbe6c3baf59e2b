package com.telmeren.http;

import java.io.File;
import java.util.Map;

@SuppressWarnings("unused")
public class Upload extends HttpRequest<Upload> {

    Upload(String path) {
        super("UPLOAD", path);
    }

    Upload(String host, String path) {
        super("UPLOAD", host, path);
    }

    /**
     * Text parts of the multipart body.
     */
    @Override
    public Upload Param(String key, Object value) {
        return Field(key, value);
    }

    /**
     * Sent as a text part with String.valueOf; not expanded like the other requests.
     */
    public Upload Field(String key, Object value) {
        bodies.put(key, value);
        return this;
    }

    public Upload Field(Map<String, Object> fields) {
        bodies.putAll(fields);
        return this;
    }

    /**
     * Sent as a file part named key, typed by TypeDict.
     */
    public Upload File(String key, File file) {
        uploadBody.put(key, file);
        return this;
    }
}
