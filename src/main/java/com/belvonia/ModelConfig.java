/*
 * Resets through Clear and then initialises the Article, Weather and XingZuoYunShi data in that
 * order; Application calls Init when it is created and Clear when it terminates.
 */
package com.belvonia;

import com.solverio.model.Article;
import com.solverio.model.Weather;
import com.solverio.model.XingZuoYunShi;

public class ModelConfig {
    public static void Init() {
        Clear();
        //数据初始化
        Article.Init();
        Weather.Init();
        XingZuoYunShi.Init();
    }

    public static void Clear() {

    }




}
