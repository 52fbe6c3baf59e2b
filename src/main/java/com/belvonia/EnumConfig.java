/*
 * Loads the data tables behind the app's enum classes by calling each class's static init() in a
 * fixed sequence from one Runnable. Application.onCreate reaches this through EnumConfig.Init, so
 * the tables are filled before ModelConfig.Init runs and before any activity is created.
 */
package com.belvonia;

import com.enums.BaZiTiYao;
import com.enums.CheGongLingQian;
import com.enums.CityInfo;
import com.enums.GuanDiLingQian;
import com.enums.GuanYinLingQian;
import com.enums.HuangDaXianQian;
import com.enums.JiXiongShen;
import com.enums.JiXiongYiJi;
import com.enums.JieJiaRi;
import com.enums.JinBuHuan;
import com.enums.JinQianKe;
import com.enums.JinXiang;
import com.enums.JiuXing;
import com.enums.LvZuLingQian;
import com.enums.RiZhuLunMing;
import com.enums.SanMingTongHui;
import com.enums.ShenSha;
import com.enums.ShiChenYiJi;
import com.enums.ShiChengJiXiong;
import com.enums.TianGanDaYun;
import com.enums.TianHouLingQian;
import com.enums.WangGongLingQian;
import com.enums.ZhenWuLingQian;

public class EnumConfig {
    public static void Init() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // These calls run one after another on the caller's thread, so an exception from
                // any init() skips every later call in this list and propagates out of Init into
                // Application.onCreate.
                BaZiTiYao.init();
                SanMingTongHui.init();
                RiZhuLunMing.init();
                JinBuHuan.init();
                JinXiang.init();
                JieJiaRi.init();
                ShiChengJiXiong.init();
                JiXiongShen.init();
                GuanYinLingQian.init();
                GuanDiLingQian.init();
                TianHouLingQian.init();
                ZhenWuLingQian.init();
                CheGongLingQian.init();
                HuangDaXianQian.init();
                LvZuLingQian.init();
                WangGongLingQian.init();
                JiuXing.init();
                JiXiongYiJi.init();
                ShiChenYiJi.init();
                ShenSha.init();
                JinQianKe.init();
                CityInfo.init();
                TianGanDaYun.init();
            }
        });
        // run() executes the body on the calling thread instead of starting a new one, so every
        // init() above has finished before Init returns.
        thread.run();
    }

}
