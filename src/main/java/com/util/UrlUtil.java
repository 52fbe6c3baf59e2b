/*
 * Builds URL query strings and percent-encodes single values as UTF-8 with URLEncoder.
 */
package com.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtil {
    /**
     * Example: {a="x y", b=null} gives "?a=x+y&b=", with pairs in keySet iteration order and keys
     * left unencoded. The final substring drops the trailing &, and for an empty map it drops the
     * lone ?, returning "".
     */
    public static String mapToString(Map<String, String> param) {
        StringBuilder sbParams = new StringBuilder("?");

        String value = null;
        for (Object key : param.keySet()) {
            try {
                value = param.get(key);
                // A null value becomes NULL_STRING (empty), so the key still appears with an empty
                // value.
                if (value == null) value = NULL_STRING;
                value = URLEncoder.encode(value, "UTF-8");//加utf-8对中文编码
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sbParams.append(key).append("=").append(value).append("&");
        }
        return sbParams.substring(0, sbParams.length() - 1);//去掉最后一个字符
    }

    /**
     * Returns the input unchanged if encoding fails. A null content makes encode throw, which the
     * Throwable branch catches, so null in gives null out.
     */
    public static String encodeStr(String content) {
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return content;
        } catch (Throwable e) {
            return content;
        }
    }

    private static final String NULL_STRING = "";
}
