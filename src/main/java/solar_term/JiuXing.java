/*
 * Maps a term number and a day index in a 60-step cycle to a number from 1 to 9, then turns such a
 * number into a short or long label. GetJiuXing picks a row of Data by dayIndex and one of six
 * columns by the range the possibly shifted term number falls in. GetJiuXingText and
 * GetJiuXingName index the two label arrays with that result. All state is static and read-only.
 */
package solar_term;

public class JiuXing {
    // 60 entries, the pattern repeats every nine entries
    private static final JiuXing[] Data = new JiuXing[]{
            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
            new JiuXing(7, 4, 1, 3, 6, 9),
            new JiuXing(8, 5, 2, 2, 5, 8),
            new JiuXing(9, 6, 3, 1, 4, 7),

            new JiuXing(1, 7, 4, 9, 3, 6),
            new JiuXing(2, 8, 5, 8, 2, 5),
            new JiuXing(3, 9, 6, 7, 1, 4),
            new JiuXing(4, 1, 7, 6, 9, 3),
            new JiuXing(5, 2, 8, 5, 8, 2),
            new JiuXing(6, 3, 9, 4, 7, 1),
    };
    /**
     * Both label arrays have nine entries in the same order, so a value v from Data selects entry
     * v - 1 in each.
     */
    private static final String[] JiuXingText = new String[]{"一白", "二黑",
            "三碧", "四绿", "五黄", "六白", "七赤", "八白", "九紫"};
    private static final String[] JiuXingName = new String[]{"一白贪狼星", "二黑巨门星",
            "三碧禄存星", "四绿文曲星", "五黄廉贞星", "六白武曲星", "七赤破军星", "八白左辅星",
            "九紫右弼星"};

    /**
     * Each field holds a number from 1 to 9. In every row of Data the three shun values step down
     * by 3 modulo 9, as in 1, 7, 4, and each ni value is 10 minus the matching shun value, as in
     * 9, 3, 6.
     */
    private final int shun_shangyuan;
    private final int shun_zhongyuan;
    private final int shun_xiayuan;
    private final int ni_shangyuan;
    private final int ni_zhongyuan;
    private final int ni_xiayuan;

    /**
     * 九星飞盘数组顺序
     *
     * @param shun_shangyuan 顺上元
     * @param shun_zhongyuan 顺中元
     * @param shun_xiayuan   顺下元
     * @param ni_shangyuan   逆上元
     * @param ni_zhongyuan   逆中元
     * @param ni_xiayuan     逆下元
     */
    public JiuXing(int shun_shangyuan, int shun_zhongyuan, int shun_xiayuan,
                   int ni_shangyuan, int ni_zhongyuan, int ni_xiayuan) {
        this.shun_shangyuan = shun_shangyuan;
        this.shun_zhongyuan = shun_zhongyuan;
        this.shun_xiayuan = shun_xiayuan;
        this.ni_shangyuan = ni_shangyuan;
        this.ni_zhongyuan = ni_zhongyuan;
        this.ni_xiayuan = ni_xiayuan;
    }

    /**
     * 按年、节气、干支获取飞星代号
     *
     * @param number 第几个节气
     * @param dayIndex  日干支序号
     * @param daysAfter 节气后天数
     * @return 飞星代号
     */
    public static int GetJiuXing(int number, int dayIndex, int daysAfter) {
        // Every branch below assigns xing, so the initial 0 is never returned.
        int xing = 0;
        // When daysAfter is 60 or more, the shift is skipped whatever dayIndex is.
        if (daysAfter < 60) {
            // Only when daysAfter < 60 and dayIndex > daysAfter is the term number moved back four
            // places on a 24-step circle. For example, (number + 20) % 24 turns 4 into 0, 1 into
            // 21 and 10 into 6. Otherwise number is used unchanged.
            int over = (dayIndex - daysAfter);
            int temp = number + 20;
            temp %= 24;
            if (over > 0) {
                number = temp;
            }
        }
        // The number picks a column in blocks of four: 21 to 23 and 0 use shun_shangyuan, 1 to 4
        // shun_zhongyuan, 5 to 8 shun_xiayuan, 9 to 12 ni_shangyuan, 13 to 16 ni_zhongyuan and 17
        // to 20 ni_xiayuan. An unshifted 24 or more also lands here. For example, number 10,
        // dayIndex 5 and daysAfter 3 shift to 6 and return Data[5].shun_xiayuan, which is 9.
        if (number >= 21 || number == 0) {
            // dayIndex indexes Data directly, so it must lie in 0 to 59.
            xing = Data[dayIndex].shun_shangyuan;
        } else {
            if (number >= 1 && number <= 4) {
                xing = Data[dayIndex].shun_zhongyuan;
            } else if (number >= 5 && number <= 8) {
                xing = Data[dayIndex].shun_xiayuan;
            } else if (number >= 9 && number <= 12) {
                xing = Data[dayIndex].ni_shangyuan;
            } else if (number >= 13 && number <= 16) {
                xing = Data[dayIndex].ni_zhongyuan;
            } else if (number >= 17 && number <= 20) {
                xing = Data[dayIndex].ni_xiayuan;
            } else {
                // Only negative numbers reach this branch, and they share the ni_xiayuan column.
                xing = Data[dayIndex].ni_xiayuan;
            }
        }

        return xing;
    }

    public static String GetJiuXingText(int number) {
        // number must be at least 1. Values 1 to 9 map to entries 0 to 8 and larger values wrap,
        // so 10 gives 一白 again, while 0 gives index -1 and throws.
        return JiuXingText[(number - 1) % 9];
    }

    /**
     * Indexes the same way as GetJiuXingText, with the same wrap above 9 and the same failure
     * below 1.
     */
    public static String GetJiuXingName(int number) {
        return JiuXingName[(number - 1) % 9];
    }
}
