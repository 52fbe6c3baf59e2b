package com.enums;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 八字神煞: each rule gives, from the chart's year or day stem, year or day branch, or month branch,
 * the stems and branches that carry the sha; a pillar holding one of them gets its name.
 */
public class BaZiShenSha {
    private static final String Gan = "甲乙丙丁戊己庚辛壬癸";
    private static final String Zhi = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] ZhuName = {"年柱", "月柱", "日柱", "时柱"};

    // By stem, 甲 to 癸.
    private static final String[] TianYi = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "寅午", "寅午", "卯巳", "卯巳"};
    private static final String[] TaiJi = {"子午", "子午", "卯酉", "卯酉", "辰戌丑未", "辰戌丑未", "寅亥", "寅亥", "巳申", "巳申"};
    private static final String WenChang = "巳午申酉申酉亥子寅卯";
    private static final String LuShen = "寅卯巳午巳午申酉亥子";
    private static final String YangRen = "卯辰午未午未酉戌子丑";
    private static final String JinYu = "辰巳未申未申戌亥丑寅";
    private static final String HongYan = "午申寅未辰辰戌酉子申";

    // By the 三合 group of a branch (branch index % 4): 申子辰, 巳酉丑, 寅午戌, 亥卯未.
    private static final String YiMa = "寅亥申巳";
    private static final String TaoHua = "酉午卯子";
    private static final String HuaGai = "辰丑戌未";
    private static final String JiangXing = "子酉午卯";
    private static final String JieSha = "巳寅亥申";
    private static final String WangShen = "亥申巳寅";
    private static final String YueDe = "壬庚丙甲";

    // By branch, 子 to 亥.
    private static final String GuChen = "寅寅巳巳巳申申申亥亥亥寅";
    private static final String GuaSu = "戌戌丑丑丑辰辰辰未未未戌";
    private static final String HongLuan = "卯寅丑子亥戌酉申未午巳辰";
    private static final String TianXi = "酉申未午巳辰卯寅丑子亥戌";
    private static final String TianDe = "巳庚丁申壬辛亥甲癸寅丙乙";

    private static final String KuiGang = "庚辰 庚戌 壬辰 戊戌";

    private static String at(String table, int i) {
        return String.valueOf(table.charAt(i));
    }

    /**
     * s holds "" then 年干, 年支, 月干, 月支, 日干, 日支, 时干, 时支. Returns one line per pillar, e.g.
     * "日柱：天乙贵人 驿马", with 无 for a pillar that has none.
     */
    public static String shengsha(String[] s, boolean isMan) {
        int ng = Gan.indexOf(s[1]), nz = Zhi.indexOf(s[2]), yz = Zhi.indexOf(s[4]);
        int rg = Gan.indexOf(s[5]), rz = Zhi.indexOf(s[6]);

        // Name of the sha -> the stems and branches that carry it.
        Map<String, String> rules = new LinkedHashMap<>();
        rules.put("天乙贵人", TianYi[ng] + TianYi[rg]);
        rules.put("太极贵人", TaiJi[ng] + TaiJi[rg]);
        rules.put("文昌贵人", at(WenChang, ng) + at(WenChang, rg));
        rules.put("天德贵人", at(TianDe, yz));
        rules.put("月德贵人", at(YueDe, yz % 4));
        rules.put("天医", at(Zhi, (yz + 11) % 12));
        rules.put("禄神", at(LuShen, rg));
        rules.put("羊刃", at(YangRen, rg));
        rules.put("金舆", at(JinYu, rg));
        rules.put("红艳", at(HongYan, rg));
        rules.put("驿马", at(YiMa, nz % 4) + at(YiMa, rz % 4));
        rules.put("桃花", at(TaoHua, nz % 4) + at(TaoHua, rz % 4));
        rules.put("华盖", at(HuaGai, nz % 4) + at(HuaGai, rz % 4));
        rules.put("将星", at(JiangXing, nz % 4) + at(JiangXing, rz % 4));
        rules.put("劫煞", at(JieSha, nz % 4) + at(JieSha, rz % 4));
        rules.put("亡神", at(WangShen, nz % 4) + at(WangShen, rz % 4));
        rules.put("孤辰", at(GuChen, nz));
        rules.put("寡宿", at(GuaSu, nz));
        rules.put("红鸾", at(HongLuan, nz));
        rules.put("天喜", at(TianXi, nz));
        // 元辰: a yang year for a man or a yin year for a woman takes the branch after the clash,
        // the other two take the one before it.
        rules.put("元辰", at(Zhi, (nz + ((ng % 2 == 0) == isMan ? 7 : 5)) % 12));
        // 空亡: the two branches left over by the day pillar's ten-day week.
        rules.put("空亡", at(Zhi, (rz - rg + 22) % 12) + at(Zhi, (rz - rg + 23) % 12));

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String gan = s[i * 2 + 1], zhi = s[i * 2 + 2];
            StringBuilder line = new StringBuilder();
            for (Map.Entry<String, String> rule : rules.entrySet()) {
                if (rule.getValue().contains(gan) || rule.getValue().contains(zhi))
                    line.append(" ").append(rule.getKey());
            }
            if (i == 2 && KuiGang.contains(gan + zhi)) line.append(" 魁罡");
            if (i > 0) sb.append("\n");
            sb.append(ZhuName[i]).append("：").append(line.length() == 0 ? "无" : line.substring(1));
        }
        return sb.toString();
    }
}
