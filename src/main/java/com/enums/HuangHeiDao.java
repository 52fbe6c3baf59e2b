/*
 * Works out, from a month branch and a day branch, which of twelve jianchu officers and which of
 * twelve xingshen gods rule the day, and returns fixed Chinese descriptions for them. Both getters
 * look up each branch's position in yue, which starts at 寅, and turn the gap between the two
 * positions into an array index mod 12. Static initializers fill the detail maps once, keyed by
 * the same names the getters return, so a result can be passed straight to the three lookup
 * methods.
 */
package com.enums;

import java.util.HashMap;

public class HuangHeiDao {

    /**
     * 十二地支
     */
    private static final String[] yue = {"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};
    /**
     * 十二建除
     */
    private static final String[] jianchu = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};

    /**
     * 十二星神
     */
    private static final String[] xingshen = {"天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈", "青龙", "明堂"};


    /**
     * Keyed by the twelve jianchu names; getDetail returns null for any other key.
     */
    private static final HashMap<String, String> jianchuDetail = new HashMap<>();

    private static final HashMap<String, String> huangheidaoDetail;

    /**
     * Splits the twelve xingshen names into two groups of six, 黄道 and 黑道.
     */
    private static final HashMap<String, String> huangheidaoType;

    static {
        jianchuDetail.put("建", "建日：健旺之气。行军、外出、求财、谒贵、上书都是好日子，如寄履历表求职，或到上司家拜访，找亲朋好友周转一下，选此建日即对了。建日为该月最吉祥的日子。本日不可动土、开仓。");
        jianchuDetail.put("除", "除日：为除旧布新之象。除服、疗病、避邪、出行、嫁娶都是好日子，如有久病想找个日子换医生试试不妨选择除日，效果甚佳。不可求官、上任、开张、搬家。逢除日不到上司家，以免吃力不讨好，新官上任更不可选在除日，以免官运受阻，断送前程。");
        jianchuDetail.put("满", "满日：为丰收圆满之意。祈福、结亲、开市都是好日子，如好友想结拜成兄弟，或准备替小孩认干爹，选择满日最好。不可服药、栽种、下葬、求医疗病、上官赴任。");
        jianchuDetail.put("平", "平日：平者平常也，无凶无吉之日。一般修屋、求福、外出、求财、嫁娶都可以用平日。");
        jianchuDetail.put("定", "定日：按定为不动，不动则为死气。因此定日诸事不宜，只可做计划性的工作，尤其打官司如逢定日必不妙。");
        jianchuDetail.put("执", "执日：为固执之意，执持操守也。司法警察人员，选择执日抓人最好不过了，十拿九稳。一般执日宜祈福、祭祀、求子、结婚、立约。忌搬家、远行。");
        jianchuDetail.put("破", "破日：为刚旺破败之日，万事皆忘，婚姻不谐。惟宜求医疗病及赴考求名。逢破日，不宜多管闲事。");
        jianchuDetail.put("危", "危日：为危险之意。最忌登高、冒险，喜登山踏青的朋友，逢危日就应该特别小心。");
        jianchuDetail.put("成", "成日：为成功、成就、结果之意。凡事皆有成，祈福、入学、开市、嫁娶、求医、远行、移徙、上任都是好日子。但不宜打官司，否则必定赢不了。");
        jianchuDetail.put("收", "收日：为收成之意。经商开市、外出求财，买屋签约、嫁娶订盟诸事吉利。");
        jianchuDetail.put("开", "开日：为开放、开心之意。除了埋葬主大凶外，凡事求财、求子、求缘、求职、求名都是好日子。");
        jianchuDetail.put("闭", "闭日：坚固之意。最宜埋葬，代表能富贵大吉大利。逢闭日不宜看眼睛及求医问学。外出经商，上任就职，逢闭日也不理想。");
    }


    static {
        huangheidaoDetail = new HashMap<>();
        huangheidaoDetail.put("青龙", "宜祈福、嫁娶、订婚、造宅、造葬，百事皆吉。");
        huangheidaoDetail.put("明堂", "宜上官、安床、安灶、修宅、造宅、入宅吉。");
        huangheidaoDetail.put("天刑", "利于出师，战无不克，其它动作谋为皆不宜用，大忌词讼。");
        huangheidaoDetail.put("朱雀", "利用公事，常人凶，诸事忌用，谨防争讼。");
        huangheidaoDetail.put("金匮", "宜修宅、造宅、订婚、嫁娶、求嗣、入宅、开市吉。");
        huangheidaoDetail.put("天德", "宜祈福、修方、造葬、嫁娶、订婚，百事皆吉。");
        huangheidaoDetail.put("白虎", "宜出师畋猎祭祀，皆吉，其余都不利。");
        huangheidaoDetail.put("玉堂", "宜修宅、造宅、安床、开仓、作灶、入宅吉。");
        huangheidaoDetail.put("天牢", "阴人用事皆吉，其余都不利。");
        huangheidaoDetail.put("玄武", "君子用之吉，小人用之凶，忌词讼博戏。");
        huangheidaoDetail.put("司命", "宜起造、修作、修灶、造灶、祀灶、受封吉利。注：白天吉，晚上不利。");
        huangheidaoDetail.put("勾陈", "诸事不宜，所作一切事，有始无终，先喜后悲，不利攸往。注：大忌起造安葬。");
    }


    static {
        huangheidaoType = new HashMap<>();
        huangheidaoType.put("青龙", "黄道");
        huangheidaoType.put("明堂", "黄道");
        huangheidaoType.put("天刑", "黑道");
        huangheidaoType.put("朱雀", "黑道");
        huangheidaoType.put("金匮", "黄道");
        huangheidaoType.put("天德", "黄道");
        huangheidaoType.put("白虎", "黑道");
        huangheidaoType.put("玉堂", "黄道");
        huangheidaoType.put("天牢", "黑道");
        huangheidaoType.put("玄武", "黑道");
        huangheidaoType.put("司命", "黄道");
        huangheidaoType.put("勾陈", "黑道");
    }


    /**
     * 取建除
     *
     * @param yueLing 月令
     * @param ri      天地日
     * @return 建除
     */
    public static String getJianChu(String yueLing, String ri) {
        // 将月令和天地日转换为相对于寅月天地日的相对位置
        int _yueLing = getIndex(yueLing);
        int _ri = getIndex(ri);
        // Adding 12 keeps the difference non-negative, and a day equal to the month branch gives
        // 建. Example: month 卯 (1) and day 辰 (2) give (2+12-1)%12 = 1, which is 除.
        return jianchu[(_ri + 12 - _yueLing) % 12];
    }

    public static String getXingShen(String yueLing, String ri) {
        int _yueLing = getIndex(yueLing);
        int _ri = getIndex(ri);
        // The start offset is twice the month position mod 6, so months six apart, such as 寅 and
        // 申, share one sequence. Example: month 巳 (3) gives offset 6, and day 子 (10) gives
        // (10+12-6)%12 = 4, which is 白虎.
        return xingshen[(_ri + 12 - ((_yueLing % 6) * 2)) % 12];
    }


    /**
     * Returns the branch's position in yue; any string not in yue, including null, yields 0, the
     * same result as 寅.
     */
    private static int getIndex(String in) {
        int index = 0;
        for (int i = 0; i < yue.length; i++) {
            if (yue[i].equals(in)) {
                index = i;
            }
        }
        return index;
    }

    public static String getDetail(String in) {
        return jianchuDetail.get(in);
    }

    public static String getHuangheidaoDetail(String in) {
        return huangheidaoDetail.get(in);
    }

    public static String getHuangheidaoType(String in) {
        // Puts the name in front of its group, so 青龙 returns 青龙黄道.
        return in + huangheidaoType.get(in);
    }

}
