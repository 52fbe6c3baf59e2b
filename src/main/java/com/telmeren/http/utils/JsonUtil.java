package com.telmeren.http.utils;

public class JsonUtil {
    /**
     * 格式化Json
     *
     * @param jsonString json字符串
     * @return String
     */
    public static String formatJson(final String jsonString) {
        if ((jsonString == null) || ("".equals(jsonString))) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        char current;
        char lastValue = '\u0000';
        int level = 0;

        for (int i = 0; i < jsonString.length(); i++) {
            current = jsonString.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    level++;
                    addIndentBlank(sb, level);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    level--;
                    addIndentBlank(sb, level);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);

                    if (lastValue != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, level);
                    }
                    break;
                default:
                    sb.append(current);
            }

            lastValue = current;
        }

        return sb.toString();
    }

    /**
     * 一个缩进为一个制表符 (添加缩进的空白符)
     *
     * @param sb    sb
     * @param level level
     */
    private static void addIndentBlank(StringBuilder sb, int level) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
    }

    /**
     * unicode编码转中文
     */
    public static String decodeUnicode(final String dataStr) {
        int length = dataStr.length();
        StringBuffer buffer = new StringBuffer(length);
        int index = 0;
        while (index < length) {
            char current = dataStr.charAt(index++);
            if (current == '\\') {
                char escaped = dataStr.charAt(index++);
                if (escaped == 'u') {
                    // 读取4位16进制数
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        char hex = dataStr.charAt(index++);
                        switch (hex) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + hex - '0';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + hex - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + hex - 'a';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    buffer.append((char) value);
                    continue;
                }
                if (escaped == 't') {
                    escaped = '\t';
                } else if (escaped == 'r') {
                    escaped = '\r';
                } else if (escaped == 'n') {
                    escaped = '\n';
                } else if (escaped == 'f') {
                    escaped = '\f';
                }
                buffer.append(escaped);
                continue;
            }
            buffer.append(current);
        }
        return buffer.toString();
    }
}
