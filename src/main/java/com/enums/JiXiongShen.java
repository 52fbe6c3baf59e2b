/*
 * Builds lookup tables of deity text keyed by stem-branch strings and answers queries against
 * them. init() reads two JSON assets. The first gives ten records, each split into four per-value
 * maps plus one combined four-line string. The second gives sixty records, each a tab-prefixed
 * line per name. A static block fills three fixed tables at class load, so getTaiShen and
 * getTaiShenIntro work without init(). The other getters find nothing until init() has run.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class JiXiongShen
{

    /**
     * Keyed by the record name from the ten-record asset. Each value has four lines, one per
     * value, each with its label. getJiShen and getJiXiongShen look it up with only the first
     * character of their argument, so those lookups hit only when the stored names are single
     * characters.
     */
    private static final Map<String, String> fuxicaigui = new HashMap<>();

    /**
     * Keyed by the full name from the sixty-record asset and read with the whole argument in
     * getJiXiongShen.
     */
    private static final Map<String, String> he = new HashMap<>();

    /**
     * fu, xi, cai and gui share the keys of fuxicaigui, but their getters look them up with the
     * whole argument rather than its first character.
     */
    private static final Map<String, String> fu = new HashMap<>();

    private static final Map<String, String> xi = new HashMap<>();

    private static final Map<String, String> cai = new HashMap<>();

    private static final Map<String, String> gui = new HashMap<>();

    public static void init()
    {
        // 福喜财贵
        String str = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_fxcg.webp");
        // Each value under the keys "1" to "10" is passed through the same exchange call again to
        // get that record's fields.
        Map<String, String> map = GsonUtil.exchange(str);
        // Exactly keys 1 to 10 are read, and any further entries in the asset are ignored. A later
        // record with a repeated name overwrites the earlier one in all five maps.
        for (int i = 1; i <= 10; i++)
        {
            Map<String, String> m = GsonUtil.exchange(map.get(String.valueOf(i)));
            String ganzhi = m.get("name");
            String fushen = m.get("fushen");
            String xishen = m.get("xishen");
            String caishen = m.get("caishen");
            String guishen = m.get("guishen");
            fuxicaigui.put(ganzhi, "福神 " + fushen + "\n" + "喜神 " + xishen + "\n" + "财神 " + caishen + "\n"
                    + "贵神 " + guishen);
            fu.put(ganzhi, fushen);
            xi.put(ganzhi, xishen);
            cai.put(ganzhi, caishen);
            gui.put(ganzhi, guishen);
        }
        // 鹤神
        str = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_ht.webp");
        map = GsonUtil.exchange(str);
        // Reads keys 1 to 60 the same way. Each record contributes only its name and heshen
        // fields.
        for (int i = 1; i <= 60; i++)
        {
            Map<String, String> m = GsonUtil.exchange(map.get(String.valueOf(i)));
            // The stored value starts with two tab characters, and the label is joined to the
            // value with no space.
            he.put(m.get("name"), "		鹤神" + m.get("heshen"));
        }
    }

    /**
     * Combines two lookups keyed differently. For "甲子" it returns fuxicaigui.get("甲") + "\n" +
     * he.get("甲子"). A missing entry is concatenated as the text "null". An empty argument throws
     * StringIndexOutOfBoundsException.
     */
    public static String getJiXiongShen(String ganzhi)
    {
        String g = ganzhi.substring(0, 1);
        return fuxicaigui.get(g) + "\n" + he.get(ganzhi);
    }

    /**
     * Same first-character lookup as getJiXiongShen, without the he line. It returns null when the
     * character has no entry.
     */
    public static String getJiShen(String ganzhi)
    {
        String g = ganzhi.substring(0, 1);
        return fuxicaigui.get(g);
    }

    /**
     * Uses the whole argument as the key. It returns null before init() or for unknown names, like
     * getXi, getFu and getGui.
     */
    public static String getCai(String ganzhi)
    {
        return cai.get(ganzhi);
    }

    public static String getXi(String ganzhi)
    {
        return xi.get(ganzhi);
    }

    public static String getFu(String ganzhi)
    {
        return fu.get(ganzhi);
    }

    public static String getGui(String ganzhi)
    {
        return gui.get(ganzhi);
    }

    /**
     * Holds both stems and branches in one map, keyed by single characters. Characters are paired
     * so that two of them share each location.
     */
    private static final HashMap<String, String> taiLoc = new HashMap<>();

    /**
     * Same single-character keys as taiLoc, each with a longer wording of the location.
     */
    private static final HashMap<String, String> taiLocExplain;

    /**
     * Direction for each of the sixty two-character pairs, keyed by the full pair.
     */
    private static final HashMap<String, String> taiDirection;

    /**
     * Runs once at class load, before any method call, independent of init().
     */
    static
    {
        taiLoc.put("甲", "房门");
        taiLoc.put("己", "房门");
        taiLoc.put("乙", "碓磨");
        taiLoc.put("庚", "碓磨");
        taiLoc.put("丙", "厨灶");
        taiLoc.put("辛", "厨灶");
        taiLoc.put("丁", "仓库");
        taiLoc.put("壬", "仓库");
        taiLoc.put("戊", "房床");
        taiLoc.put("癸", "房床");
        taiLoc.put("子", "碓");
        taiLoc.put("午", "碓");
        taiLoc.put("丑", "厕");
        taiLoc.put("未", "厕");
        taiLoc.put("寅", "火炉");
        taiLoc.put("申", "火炉");
        taiLoc.put("卯", "大门");
        taiLoc.put("酉", "大门");
        taiLoc.put("辰", "鸡栖");
        taiLoc.put("戌", "鸡栖");
        taiLoc.put("巳", "床");
        taiLoc.put("亥", "床");
        taiLocExplain = new HashMap<>();
        taiLocExplain.put("甲", "孕妇的房门");
        taiLocExplain.put("己", "孕妇的房门");
        taiLocExplain.put("乙", "捣米器具、石磨");
        taiLocExplain.put("庚", "捣米器具、石磨");
        taiLocExplain.put("丙", "厨房灶台");
        taiLocExplain.put("辛", "厨房灶台");
        taiLocExplain.put("丁", "储藏室");
        taiLocExplain.put("壬", "储藏室");
        taiLocExplain.put("戊", "房间和床");
        taiLocExplain.put("癸", "房间和床");
        taiLocExplain.put("子", "捣米器具");
        taiLocExplain.put("午", "捣米器具");
        taiLocExplain.put("丑", "厕所");
        taiLocExplain.put("未", "厕所");
        taiLocExplain.put("寅", "火炉");
        taiLocExplain.put("申", "火炉");
        taiLocExplain.put("卯", "房子大门");
        taiLocExplain.put("酉", "房子大门");
        taiLocExplain.put("辰", "鸡窝");
        taiLocExplain.put("戌", "鸡窝");
        taiLocExplain.put("巳", "孕妇所睡的床");
        taiLocExplain.put("亥", "孕妇所睡的床");
        taiDirection = new HashMap<>();
        // Consecutive pairs in sixty-cycle order share a direction. The groups start at 辛未 and
        // wrap through 甲子 to end at 庚午, covering all sixty pairs.
        taiDirection.put("辛未", "外西南");
        taiDirection.put("壬申", "外西南");
        taiDirection.put("癸酉", "外西南");
        taiDirection.put("甲戌", "外西南");
        taiDirection.put("乙亥", "外西南");
        taiDirection.put("丙子", "外西南");
        taiDirection.put("丁丑", "外西南");

        taiDirection.put("戊寅", "外正西");
        taiDirection.put("己卯", "外正西");
        taiDirection.put("庚辰", "外正西");
        taiDirection.put("辛巳", "外正西");

        taiDirection.put("壬午", "外西北");
        taiDirection.put("癸未", "外西北");
        taiDirection.put("甲申", "外西北");
        taiDirection.put("乙酉", "外西北");
        taiDirection.put("丙戌", "外西北");
        taiDirection.put("丁亥", "外西北");

        taiDirection.put("戊子", "外正北");
        taiDirection.put("己丑", "外正北");
        taiDirection.put("庚寅", "外正北");
        taiDirection.put("辛卯", "外正北");
        taiDirection.put("壬辰", "外正北");

        taiDirection.put("癸巳", "房内北");
        taiDirection.put("甲午", "房内北");
        taiDirection.put("乙未", "房内北");
        taiDirection.put("丙申", "房内北");
        taiDirection.put("丁酉", "房内北");

        taiDirection.put("戊戌", "房内南");
        taiDirection.put("己亥", "房内南");
        taiDirection.put("庚子", "房内南");
        taiDirection.put("辛丑", "房内南");
        taiDirection.put("壬寅", "房内南");
        taiDirection.put("癸卯", "房内南");

        taiDirection.put("甲辰", "房内东");
        taiDirection.put("乙巳", "房内东");
        taiDirection.put("丙午", "房内东");
        taiDirection.put("丁未", "房内东");
        taiDirection.put("戊申", "房内东");

        taiDirection.put("己酉", "外东北");
        taiDirection.put("庚戌", "外东北");
        taiDirection.put("辛亥", "外东北");
        taiDirection.put("壬子", "外东北");
        taiDirection.put("癸丑", "外东北");
        taiDirection.put("甲寅", "外东北");

        taiDirection.put("乙卯", "外正东");
        taiDirection.put("丙辰", "外正东");
        taiDirection.put("丁巳", "外正东");
        taiDirection.put("戊午", "外正东");
        taiDirection.put("己未", "外正东");

        taiDirection.put("庚申", "外东南");
        taiDirection.put("辛酉", "外东南");
        taiDirection.put("壬戌", "外东南");
        taiDirection.put("癸亥", "外东南");
        taiDirection.put("甲子", "外东南");
        taiDirection.put("乙丑", "外东南");

        taiDirection.put("丙寅", "外正南");
        taiDirection.put("丁卯", "外正南");
        taiDirection.put("戊辰", "外正南");
        taiDirection.put("己巳", "外正南");
        taiDirection.put("庚午", "外正南");
    }

    public static String getTaiShen(String ganzhi)
    {
        // Concatenates the first character's location, the second character's location and the
        // pair's direction. For "甲子" that is "房门" + "碓" + "外东南". Arguments shorter than two
        // characters throw StringIndexOutOfBoundsException.
        return taiLoc.get(ganzhi.substring(0, 1)) + taiLoc.get(ganzhi.substring(1, 2)) + taiDirection.get(ganzhi);
    }

    public static String getTaiShenIntro(String ganzhi)
    {
        // Uses the same three lookups as getTaiShen inside a fixed sentence, inserting "和" between
        // the two locations. An unknown pair shows as "null".
        return "指的是在" + taiLoc.get(ganzhi.substring(0, 1)) + "和" + taiLoc.get(ganzhi.substring(1, 2))
                + taiDirection.get(ganzhi) + "方向处有胎神，不宜在此处动工敲打，或者动刀剪，以免对孕妇和胎儿不利。" + "现代科技发达，孕妇胎儿基本都能健康成长，所以不必太在意此禁忌。";
    }
}
