package com.telmeren.http;

import java.io.File;
import java.net.URLConnection;

/**
 * MIME types of upload files, guessed from the file name.
 */
public class TypeDict {

    /**
     * Unknown suffixes give application/octet-stream.
     */
    public static String getType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
