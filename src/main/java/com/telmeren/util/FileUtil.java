/*
 * Extract parts of a File's name after an O.cNN call: the text after the last separator, or the
 * text after the last dot.
 */
package com.telmeren.util;

import java.io.File;

/**
 * 文件工具
 */

public class FileUtil {


    /**
     * 获取真实的文件名
     */
    public static String getRealName(File file) {
        O.cNN(file);
        String fileName = file.getName();
        return fileName.substring(fileName.lastIndexOf(File.separator) + 1);
    }

    /**
     * 获取文件的后缀名
     */
    public static String getSuffix(File file) {
        O.cNN(file);
        String fileName = file.getName();
       // With no dot, lastIndexOf gives -1, so "README" returns "README".
       return fileName.substring(fileName.lastIndexOf(".") + 1);
    }
}
