/*
 * Loads twelve JSON assets, one per branch in yue, into a nested map: branch, then day pair taken
 * from each record's jiazi field, then that record's fields. getStrByYueAndRiZhuWithField reads
 * this map and returns "" at any missing level. Static blocks fill the asset names, the
 * opposing-branch table and a per-stem pair table at class load, but lookups find content only
 * after init(). The private checks build on these tables and on the lookup.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class JiXiongYiJi
{

    /**
     * These constants are field names inside each day record and can be passed as checkJiXiong.
     * jiazi is also the key under which init() files each record.
     */
    public static final String ji = "ji";

    public static final String jishen = "jishen";

    public static final String xiongshen = "xiongshen";

    public static final String yi = "yi";

    public static final String jiazi = "jiazi";

    private static final Map<String, String> MAP = new HashMap<>();

    /**
     * Branch, then jiazi value, then the record's field map.
     */
    private static final Map<String, Map<String, Map<String, String>>> jixiongyiji = new HashMap<>();

    /**
     * Order matters: chongMap pairs index i with i+6, and MAP assigns assets by index.
     */
    private static final String[] yue = new String[] { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };

    private static final HashMap<String, String> chongMap;
    static
    {

        MAP.put(yue[0], "lhl_a.webp");
        MAP.put(yue[1], "lhl_b.webp");
        MAP.put(yue[2], "lhl_c.webp");
        MAP.put(yue[3], "lhl_d.webp");
        MAP.put(yue[4], "lhl_e.webp");
        MAP.put(yue[5], "lhl_f.webp");
        MAP.put(yue[6], "lhl_g.webp");
        MAP.put(yue[7], "lhl_h.webp");
        MAP.put(yue[8], "lhl_i.webp");
        MAP.put(yue[9], "lhl_j.webp");
        MAP.put(yue[10], "lhl_k.webp");
        MAP.put(yue[11], "lhl_l.webp");
        chongMap = new HashMap<>();
        // Maps each branch to the one six places away, symmetrically. For example, 子 maps to 午 and
        // 午 maps back to 子.
        chongMap.put(yue[0], yue[6]);
        chongMap.put(yue[1], yue[7]);
        chongMap.put(yue[2], yue[8]);
        chongMap.put(yue[3], yue[9]);
        chongMap.put(yue[4], yue[10]);
        chongMap.put(yue[5], yue[11]);
        chongMap.put(yue[6], yue[0]);
        chongMap.put(yue[7], yue[1]);
        chongMap.put(yue[8], yue[2]);
        chongMap.put(yue[9], yue[3]);
        chongMap.put(yue[10], yue[4]);
        chongMap.put(yue[11], yue[5]);
    }

    private static final HashMap<String, String> shangsuo;
    static
    {
        shangsuo = new HashMap<>();
        // One two-character pair per stem; checkShangSu compares a day pair against it.
        shangsuo.put("甲", "癸亥");
        shangsuo.put("乙", "己巳");
        shangsuo.put("丙", "乙亥");
        shangsuo.put("丁", "辛巳");
        shangsuo.put("戊", "丁亥");
        shangsuo.put("己", "癸巳");
        shangsuo.put("庚", "己亥");
        shangsuo.put("辛", "乙巳");
        shangsuo.put("壬", "辛亥");
        shangsuo.put("癸", "丁巳");
    }

    public static void init()
    {
        // 解析json文件
        for (int i = 0; i < yue.length; i++)
        {
            // The month map is registered before its asset is read. If a later read throws, months
            // already loaded stay usable.
            Map<String, Map<String, String>> days = new HashMap<>();
            jixiongyiji.put(yue[i], days);
            String str = AppUtil.getStringFromAssets(Application.getInstance(), MAP.get(yue[i]));
            Map<String, String> map = GsonUtil.exchange(str);
            int j1 = 1;
            // Reads exactly records 1 to 60 per month. A repeated jiazi value overwrites the
            // earlier record.
            while (j1 <= 60)
            {
                Map<String, String> m = GsonUtil.exchange(map.get(String.valueOf(j1)));
                days.put(m.get(jiazi), m);
                j1++;
            }
        }
    }

    /**
     * Returns "" rather than null at every missing level, so checkYuePo can call contains on the
     * result directly.
     */
    public static String getStrByYueAndRiZhuWithField(String yue, String riZhu, String checkJiXiong)
    {
        Map<String, Map<String, String>> m = jixiongyiji.get(yue);
        if (m == null)
        {
            return "";
        }
        Map<String, String> m1 = m.get(riZhu);
        if (m1 == null)
        {
            return "";
        }
        if (m1.get(checkJiXiong) == null)
        {
            return "";
        }
        return m1.get(checkJiXiong);
    }

    private static boolean checkSuiPo(String yueZhi, String riZhi)
    {
        // True only for the opposing branch, for example "子" with "午". An unknown yueZhi gives
        // null, so the result is false.
        return riZhi.equals(chongMap.get(yueZhi));
    }

    private static boolean checkYuePo(String yue, String riZhu)
    {
        // Matches any xiongshen text that contains the substring, and is false when the lookup
        // found nothing ("").
        String ret = getStrByYueAndRiZhuWithField(yue, riZhu, xiongshen);
        return ret.contains("月破");
    }

    private static boolean checkShangSu(String year, String riZhu)
    {
        // An unknown year stem gives null, and equals(null) is false.
        String sszz = shangsuo.get(year);
        return riZhu.equals(sszz);
    }

    /**
     * 四绝
     */
    private static boolean checkSiJue(String jieQi, int day)
    {
        // True only on day 1 when jieQi is one of the four listed names.
        if (jieQi.equals("立春") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("立夏") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("立秋") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("立冬") && day == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * 四离
     */
    private static boolean checkSiLi(String jieQi, int day)
    {
        // Same shape as checkSiJue, with a different set of four names.
        if (jieQi.equals("春分") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("夏至") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("秋分") && day == 1)
        {
            return true;
        }
        else if (jieQi.equals("冬至") && day == 1)
        {
            return true;
        }
        return false;
    }

}
