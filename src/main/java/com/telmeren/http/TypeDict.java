package com.telmeren.http;

import com.telmeren.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * MIME types of upload files by suffix.
 */
public class TypeDict {
    private static final Map<String, String> types = new HashMap<>();

    static {
        types.put("jpg", "image/jpeg");
        types.put("jpeg", "image/jpeg");
        types.put("png", "image/png");
        types.put("gif", "image/gif");
        types.put("webp", "image/webp");
        types.put("bmp", "image/bmp");
        types.put("mp3", "audio/mpeg");
        types.put("mp4", "video/mp4");
        types.put("txt", "text/plain");
        types.put("html", "text/html");
        types.put("json", "application/json");
        types.put("pdf", "application/pdf");
        types.put("zip", "application/zip");
        types.put("apk", "application/vnd.android.package-archive");
    }

    /**
     * Unknown suffixes give application/octet-stream.
     */
    public static String getType(File file) {
        String type = types.get(FileUtil.getSuffix(file).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }
}
