/*
 * A fixed twelve-entry map, built once by the private constructor and shared through bmf; several
 * keys map to the same text.
 */
package com.enums;

import java.util.HashMap;

public class BenMingFo extends HashMap<String, String> {

    private BenMingFo() {
        put("鼠", "千手观音菩萨");
        put("牛", "虚空藏菩萨");
        put("虎", "虚空藏菩萨");
        put("兔", "文殊菩萨");
        put("龙", "普贤菩萨");
        put("蛇", "普贤菩萨");
        put("马", "大势至菩萨");
        put("羊", "大日如来");
        put("猴", "大日如来");
        put("鸡", "不动尊菩萨");
        put("狗", "阿弥陀佛");
        put("猪", "阿弥陀佛");
    }

    public static BenMingFo bmf = new BenMingFo();
}
