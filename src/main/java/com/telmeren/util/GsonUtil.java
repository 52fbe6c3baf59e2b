/*
 * Converts JSON text through Gson into plain Java structures. toOptions sorts a response body into
 * null, string, list, map or error MapOptions, while toMap and toList recurse so that objects
 * become MapOptions, arrays become Lists and primitives become strings. exchange and
 * exchangeStringList flatten a single level and keep nested values as JSON text. The shared Gson
 * pretty-prints and leaves HTML characters unescaped.
 */
package com.telmeren.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.telmeren.event.MapOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonUtil {
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();


    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析json
     */
    public static JsonObject parseJson(String json) {
        // Throws JsonSyntaxException for malformed text; getAsJsonObject throws
        // IllegalStateException when the root is not an object.
        JsonParser parser = new JsonParser();        // json解析
        JsonElement element = parser.parse(json);    // json字符串转换为json实例
        return element.getAsJsonObject();
    }

    public static JsonArray parseJsonArray(String json) {
        JsonParser parser = new JsonParser();        // json解析
        JsonElement element = parser.parse(json);    // json字符串转换为json实例
        return element.getAsJsonArray();
    }

    public static MapOption toOptions(String json) {
        String string = json.trim();
        if (O.iN(string)) {
            return new MapOption(MapOption.kindNull);
        }
        else if (string.startsWith("<?xml") || string.contains("<![CDATA[")) {
            return new MapOption(MapOption.kindString).set(MapOption.KEY_IS_ONLY_STRING, string);
        }
        else if (string.startsWith("{") && string.endsWith("}")) {//map
            return toMap(parseJson(string));
        }
        else if (string.startsWith("[") && string.endsWith("]")) {//list
            return new MapOption(MapOption.kindList).set(MapOption.KEY_IS_ONLY_LIST, toList(parseJsonArray(string)));
        }
        else if(string.contains("{")&&string.contains("}")||string.contains("[")&&string.contains("]")){

            boolean isList=false;
            int listIndex = string.indexOf("[");
            int braceIndex = string.indexOf("{");
            // Whichever opener appears first decides; when only { is present, isList stays false.
            if(listIndex!=-1&&braceIndex!=-1)isList=listIndex<braceIndex;
            else if(listIndex!=-1) isList=true;

            String realStr = string.substring(string.indexOf((isList ? "[":"{")),//获取有效的字符串
                    string.lastIndexOf((isList ? "]":"}"))+1);
            L.e(realStr);
            if(isList){//集合
                return new MapOption(MapOption.kindList).set(MapOption.KEY_IS_ONLY_LIST, toList(parseJsonArray(realStr)));

            }else{
                return toMap(parseJson(realStr));
            }
        }
        else {//除此之外应该访问的是页面
            // Text that contains the exact tag <html> is treated as an error page with an empty
            // message; any other plain text becomes a string option.
            if(string.contains("<html>"))
                return new MapOption(MapOption.kindError).set(MapOption.KEY_IS_ONLY_ERROR, "");
            return new MapOption(MapOption.kindString).set(MapOption.KEY_IS_ONLY_STRING, string);
        }
    }

    /**
     * Primitives are stored in string form, so {"n":3,"b":true} maps n to "3" and b to "true";
     * JSON null members match no branch and are left out.
     */
    public static MapOption toMap(JsonObject obj) {
        MapOption outmap = new MapOption();
        Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet(); //此处实现了获取json对象所有节点
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String fieldName = entry.getKey();
            JsonElement ele = entry.getValue();
            if (ele instanceof JsonArray) {
                outmap.put(fieldName, toList((JsonArray) ele));
            }
            else if (ele instanceof JsonObject) {
                outmap.put(fieldName, toMap((JsonObject) ele));
            }
            else if (ele instanceof JsonPrimitive) {
                outmap.put(fieldName, ((JsonPrimitive) ele).getAsString());
            }
        }
        return outmap;
    }

    /**
     * Keeps element order; nested arrays and objects recurse through toList and toMap.
     */
    private static List toList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement element = jsonArray.get(i);
            if (element instanceof JsonArray) {
                list.add(toList((JsonArray) element));
            }
            else if (element instanceof JsonObject) {
                list.add(toMap((JsonObject) element));
            }
            else {
                // A JSON null element keeps its place as null.
                list.add(element.isJsonNull() ? null : ((JsonPrimitive) element).getAsString());
            }
        }
        return list;
    }


    /**
     * Handles top-level members only: primitives become their string, while objects, arrays and
     * null are kept as JSON text, e.g. {"a":1,"b":{"c":2}} gives a as "1" and b as {"c":2}.
     */
    public static Map<String, String> exchange(String source) {
        JsonObject obj = GsonUtil.parseJson(source);
        Map<String, String> outmap = new HashMap<>();

        Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet(); //此处实现了获取json对象所有节点
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String fieldName = entry.getKey();
            JsonElement ele = entry.getValue();

            if (ele instanceof JsonPrimitive) {
                outmap.put(fieldName, ele.getAsString());
            }
            else {
                outmap.put(fieldName, ele.toString().trim());
            }
        }
        return outmap;
    }

    /**
     * Applies the same rule to each element of a JSON array source, keeping order.
     */
    public static List<String> exchangeStringList(String source) {
        JsonArray obj = GsonUtil.parseJsonArray(source);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < obj.size(); i++) {
            JsonElement ele = obj.get(i);
            if (ele instanceof JsonPrimitive) {
                result.add(ele.getAsString());
            }
            else {
                result.add(ele.toString().trim());
            }
        }
        return result;
    }
}
