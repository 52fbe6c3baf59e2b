/*
 * Holds fixed lookup tables indexed by the strings in Gan and Zhi. The To methods reduce a
 * sequence number modulo 10, 12 or 60. ToGanZhi joins one Gan and one Zhi string into the
 * two-character key that getNaYin expects. The other lookups take single strings and find rows and
 * columns by exact string comparison, mostly through indexOf. All tables are static and filled
 * once when the class loads.
 */
package solar_term;

import java.util.HashMap;
import java.util.Map;

public class GanZhi {
    /**
     * GanType[i] is the element for Gan[i], and ZhiType does the same for Zhi, so each pair of
     * arrays must keep the same length and order.
     */
    public final static String[] Gan = {"甲", "乙", "丙", "丁", "戊", "己", "庚",
            "辛", "壬", "癸"};
    public final static String[] GanType = {"木", "木", "火", "火", "土", "土", "金", "金", "水", "水"};
    public final static String[] Zhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申",
            "酉", "戌", "亥"};
    public final static String[] ZhiType = {"水", "土", "木", "木", "土", "火", "火", "土", "金", "金", "土", "水"};

    /**
     * Because 10 and 12 share a factor of 2, the result repeats every 60 steps: seq 0 gives 甲子, 11
     * gives 乙亥, and 60 gives 甲子 again. A negative seq gives a negative remainder and an
     * out-of-bounds index.
     */
    public static String ToGanZhi(int seq) {
        int gan = seq % 10;
        int zhi = seq % 12;
        return Gan[gan] + Zhi[zhi];
    }

    public static int ToGanZhiIndex(int seq) {
        return seq % 60;
    }

    public static int ToGanIndex(int seq) {
        return seq % 10;
    }

    public static int ToZhiIndex(int seq) {
        return seq % 12;
    }

    // 纳音
    private static Map<String, String> naYin = new HashMap<>();

    /**
     * Returns null for any key other than the 60 two-character strings that ToGanZhi builds.
     */
    public static String getNaYin(String ganZhi) {
        return naYin.get(ganZhi);
    }

    /**
     * The first group holds the even positions of Gan and the second the odd ones. A string
     * outside Gan matches neither group and yields the empty string.
     */
    public static String ganYinYang(String gan) {
        String str = "";
        switch (gan) {
            case "甲":
            case "丙":
            case "戊":
            case "庚":
            case "壬":
                str = "阳";
                break;
            case "乙":
            case "丁":
            case "己":
            case "辛":
            case "癸":
                str = "阴";
                break;
        }
        return str;
    }

    static {
        // Static initializers run in textual order, so the naYin map declared above already exists
        // here. Each value is shared by two consecutive positions of the 60-step cycle.
        naYin.put("丙戌", "屋上土");
        naYin.put("乙酉", "泉中水");
        naYin.put("甲申", "泉中水");
        naYin.put("癸未", "杨柳木");
        naYin.put("壬午", "杨柳木");
        naYin.put("辛巳", "白蜡金");
        naYin.put("庚辰", "白蜡金");
        naYin.put("己卯", "城墙土");
        naYin.put("戊寅", "城墙土");
        naYin.put("丁丑", "涧下水");
        naYin.put("丙子", "涧下水");
        naYin.put("乙亥", "山头火");
        naYin.put("甲戌", "山头火");
        naYin.put("癸酉", "剑锋金");
        naYin.put("壬申", "剑锋金");
        naYin.put("辛未", "路旁土");
        naYin.put("庚午", "路旁土");
        naYin.put("己巳", "大林木");
        naYin.put("戊辰", "大林木");
        naYin.put("丁卯", "炉中火");
        naYin.put("丙寅", "炉中火");
        naYin.put("乙丑", "海中金");
        naYin.put("甲子", "海中金");
        naYin.put("癸亥", "大海水");
        naYin.put("壬戌", "大海水");
        naYin.put("辛酉", "石榴木");
        naYin.put("庚申", "石榴木");
        naYin.put("己未", "天上火");
        naYin.put("戊午", "天上火");
        naYin.put("丁巳", "沙中土");
        naYin.put("丙辰", "沙中土");
        naYin.put("乙卯", "大溪水");
        naYin.put("甲寅", "大溪水");
        naYin.put("癸丑", "桑松木");
        naYin.put("壬子", "桑松木");
        naYin.put("辛亥", "钗钏金");
        naYin.put("庚戌", "钗钏金");
        naYin.put("己酉", "大驿土");
        naYin.put("戊申", "大驿土");
        naYin.put("丁未", "天河水");
        naYin.put("丙午", "天河水");
        naYin.put("乙巳", "佛灯火");
        naYin.put("甲辰", "佛灯火");
        naYin.put("癸卯", "金箔金");
        naYin.put("壬寅", "金箔金");
        naYin.put("辛丑", "壁上土");
        naYin.put("庚子", "壁上土");
        naYin.put("己亥", "平地木");
        naYin.put("戊戌", "平地木");
        naYin.put("丁酉", "山下火");
        naYin.put("丙申", "山下火");
        naYin.put("乙未", "沙中金");
        naYin.put("甲午", "沙中金");
        naYin.put("癸巳", "长流水");
        naYin.put("壬辰", "长流水");
        naYin.put("辛卯", "松柏木");
        naYin.put("庚寅", "松柏木");
        naYin.put("己丑", "霹雳火");
        naYin.put("戊子", "霹雳火");
        naYin.put("丁亥", "屋上土");
    }

    /**
     * Returns the first index whose entry equals str, or -1 when none does. It is also used on
     * table rows whose slot 0 is a label rather than data.
     */
    public static int indexOf(String array[], String str) {
        for (int i = 0; i < array.length; i++) {
            if (str.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Row 0 is a header with a label in slot 0 and the Gan strings in slots 1 to 10. Rows 1 to 10
     * follow Gan order, with their own Gan string in slot 0.
     */
    private final static String[][] shisheng = {{"日/干", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"},
            {"甲", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"},
            {"乙", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印"},
            {"丙", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官"},
            {"丁", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀"},
            {"戊", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财"},
            {"己", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财"},
            {"庚", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官"},
            {"辛", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神"},
            {"壬", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财"},
            {"癸", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩"},};

    public static String getShiShen(String riGan, String ganStr) {
        // Adding one to riGan's Gan position skips the header row, and the header's label slot
        // shifts the column by one in the same way. For example, riGan 丙 gives row 3, ganStr 庚
        // gives column 7, and the result is 偏财. A ganStr outside Gan gives column -1 and throws.
        return shisheng[indexOf(Gan, riGan) + 1][indexOf(shisheng[0], ganStr)];
    }

    /**
     * Rows are ordered 甲丙戊庚壬乙丁己辛癸 under a header of twelve labels. The 丙 and 戊 rows are identical,
     * as are the 丁 and 己 rows.
     */
    private final static String[][] shengwang = {{"天干", "长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"},
            {"甲", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"},
            {"丙", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"},
            {"戊", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"},
            {"庚", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"},
            {"壬", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未"},
            {"乙", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未"},
            {"丁", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"},
            {"己", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"},
            {"辛", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑"},
            {"癸", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰"}};

    public static String getShengWang(String riGan, String zhi) {
        // rows are not in Gan order, so find the row by its stem label
        int row = 0;
        for (int i = 1; i < shengwang.length; i++) {
            if (shengwang[i][0].equals(riGan)) {
                row = i;
                break;
            }
        }
        // Slot 0 of each row holds a Gan string, so a valid zhi lands in columns 1 to 12. For
        // example, 丙 with 午 finds column 5 and returns 帝旺. If riGan matches no row, row stays 0,
        // zhi is not found in the header, and the -1 index throws.
        return shengwang[0][indexOf(shengwang[row], zhi)];
    }

    /**
     * Slots fill from 0 upward and unused ones stay null: 子 gives one entry, 午 two and 寅 three,
     * while any string outside Zhi gives three nulls.
     */
    public static String[] getCanGan(String zhi) {
        String s[] = new String[3];
        if (zhi.equals("子"))
            s[0] = "癸";
        if (zhi.equals("卯"))
            s[0] = "乙";
        if (zhi.equals("午")) {
            s[0] = "丁";
            s[1] = "己";
        }
        if (zhi.equals("酉"))
            s[0] = "辛";
        if (zhi.equals("寅")) {
            s[0] = "甲";
            s[1] = "丙";
            s[2] = "戊";
        }
        if (zhi.equals("巳")) {
            s[0] = "丙";
            s[1] = "庚";
            s[2] = "戊";
        }
        if (zhi.equals("申")) {
            s[0] = "庚";
            s[1] = "壬";
            s[2] = "戊";
        }
        if (zhi.equals("亥")) {
            s[0] = "甲";
            s[1] = "壬";
        }
        if (zhi.equals("丑")) {
            s[0] = "辛";
            s[1] = "癸";
            s[2] = "己";
        }
        if (zhi.equals("辰")) {
            s[0] = "癸";
            s[1] = "乙";
            s[2] = "戊";
        }
        if (zhi.equals("未")) {
            s[0] = "乙";
            s[1] = "丁";
            s[2] = "己";
        }
        if (zhi.equals("戌")) {
            s[0] = "丁";
            s[1] = "辛";
            s[2] = "戊";
        }
        return s;
    }
}
