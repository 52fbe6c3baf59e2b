/*
 * Fills the day-header cell from a DayInfo with the solar year-month, a 黄帝纪元 year, the
 * JieJiaRiUtil texts, the solar-term block, the day number and the FuJiuUtil text. Child views are
 * bound once in onFinishInflate, and render, the OnDayInfo callback, rewrites them on each call,
 * so render must not run before inflation finishes. The single isRed flag picks red or green for
 * the text colours and for the digit and picture drawable names. The day number is shown either as
 * a text plus a named picture when need_pic is set, or as two digit images otherwise.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverio.R;
import com.util.AppUtil;
import com.util.FuJiuUtil;
import com.util.JieJiaRiUtil;
import com.telmeren.util.O;

import java.util.HashMap;
import java.util.Map;

import solar_term.DayInfo;

public class CellDayNum extends RelativeLayout implements OnDayInfo
{
    private TextView		yearAndMonth;
    private TextView		huangDi;
    private TextView		jieRi;
    private TextView		jieQi;
    private TextView		jieQiDetail;
    private TextView		jieqi_tip_1;
    private TextView		jieqi_tip_2;
    private TextView		shenDan;
    private ImageView		iv1, iv2;
    private TextView		shu_jiu_shu_fu;
    private View			numGroup;
    private TextView		dayOfMonth;
    private ImageView		pic;
    /**
     * Drawable names for digits 0 to 9, indexed directly by digit value. render picks this array
     * or greens below by isRed.
     */
    private String[]		reds		= {
                                                "no_0_re",
                                                "no_1_re",
                                                "no_2_re",
                                                "no_3_re",
                                                "no_4_re",
                                                "no_5_re",
                                                "no_6_re",
                                                "no_7_re",
                                                "no_8_re",
                                                "no_9_re"
    };
    private String[]		greens		= {
                                                "no_0_gr",
                                                "no_1_gr",
                                                "no_2_gr",
                                                "no_3_gr",
                                                "no_4_gr",
                                                "no_5_gr",
                                                "no_6_gr",
                                                "no_7_gr",
                                                "no_8_gr",
                                                "no_9_gr"
    };

    /**
     * Maps a solar-term or festival name, as carried in need_pic, to a drawable-name stem. render
     * prefixes it with r_ or g_, so 立春 on a red day becomes r_lichun.
     */
    private static Map<String, String>	PicKey	= new HashMap<>();

    /**
     * Holds a two-phrase tip for each of the 24 solar terms, with the halves joined by a
     * full-width comma that render splits on.
     */
    private static Map<String, String> JieQiTip = new HashMap<>();

    static
    {
        PicKey.put("立春", "lichun");
        PicKey.put("雨水", "yushui");
        PicKey.put("惊蛰", "jingzhe");
        PicKey.put("春分", "chunfen");
        PicKey.put("清明", "qingming");
        PicKey.put("谷雨", "guyu");
        PicKey.put("立夏", "lixia");
        PicKey.put("小满", "xiaoman");
        PicKey.put("芒种", "mangzhong");
        PicKey.put("夏至", "xiazhi");
        PicKey.put("小暑", "xiaoshu");
        PicKey.put("大暑", "dashu");
        PicKey.put("立秋", "liqiu");
        PicKey.put("处暑", "chushu");
        PicKey.put("白露", "bailu");
        PicKey.put("秋分", "qiufen");
        PicKey.put("寒露", "hanlu");
        PicKey.put("霜降", "shuangjiang");
        PicKey.put("立冬", "lidong");
        PicKey.put("小雪", "xiaoxue");
        PicKey.put("大雪", "daxue");
        PicKey.put("冬至", "dongzhi");
        PicKey.put("小寒", "xiaohan");
        PicKey.put("大寒", "dahan");
        PicKey.put("寒食节", "hanshijie");
        PicKey.put("劳动节", "laodongjie");
        PicKey.put("儿童节", "ertongjie");
        PicKey.put("建军节", "jianjunjie");
        PicKey.put("教师节", "jiaoshijie");
        PicKey.put("七夕节", "qixijie");
        PicKey.put("元旦", "yuandan");
        PicKey.put("除夕", "chuxi");
        PicKey.put("正月初一", "danianchuyi");
        PicKey.put("正月初二", "danianchuer");
        PicKey.put("正月初三", "danianchusan");
        PicKey.put("元宵节", "yuanxiaojie");
        PicKey.put("端午节", "duanwujie");
        PicKey.put("中元节", "zhongyuanjie");
        PicKey.put("中秋节", "zhongqiujie");
        PicKey.put("重阳节", "chongyangjie");
        PicKey.put("国庆节", "guoqingjie");
        PicKey.put("寒衣节", "hanyijie");
        PicKey.put("腊八节", "labajie");
        PicKey.put("上巳节", "shangsijie");
        PicKey.put("植树节", "zhishujie");
        PicKey.put("妇女节", "funvjie");
        PicKey.put("父亲节", "fuqinjie");
        PicKey.put("母亲节", "muqinjie");
        PicKey.put("平安夜", "pinganye");
        PicKey.put("圣诞节", "shengdanjie");
    }

    static
    {
        JieQiTip.put("立春", "东风解冻，鱼上冰");
        JieQiTip.put("雨水", "冰雪融化，桃花开");
        JieQiTip.put("惊蛰", "草木萌动，鸿雁来");
        JieQiTip.put("春分", "芽茶播种，燕飞舞");
        JieQiTip.put("清明", "风筝高飞，柳飘絮");
        JieQiTip.put("谷雨", "雨生百谷，种大田");
        JieQiTip.put("立夏", "桑蚕灌溉，遍地锄");
        JieQiTip.put("小满", "蚕丝畜养，麦起身");
        JieQiTip.put("芒种", "收割播种，田间忙");
        JieQiTip.put("夏至", "艳阳高照，白昼长");
        JieQiTip.put("小暑", "知了风轻，汗如雨");
        JieQiTip.put("大暑", "暴雨如注，赏红莲");
        JieQiTip.put("立秋", "凉风初始，看牵牛");
        JieQiTip.put("处暑", "万物肃然，落叶飘");
        JieQiTip.put("白露", "秋雨降露，白如银");
        JieQiTip.put("秋分", "桂花飘香，遍地金");
        JieQiTip.put("寒露", "鸿雁南飞，菊花黄");
        JieQiTip.put("霜降", "芙蓉花落，叶飞舞");
        JieQiTip.put("立冬", "收葱修剪，地始冻");
        JieQiTip.put("小雪", "残菊飘雪，柿正红");
        JieQiTip.put("大雪", "冰封大地，红梅开");
        JieQiTip.put("冬至", "北风呼啸，黑夜长");
        JieQiTip.put("小寒", "瑞雪丰年，迎腊月");
        JieQiTip.put("大寒", "辞旧迎新，大年到");
    }




    public CellDayNum(Context context)
    {
        super(context);
    }

    public CellDayNum(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CellDayNum(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up every child once after XML inflation. Until this runs the view fields are null, and
     * render would fail on them.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        yearAndMonth = findViewById(R.id.year_month);
        huangDi = findViewById(R.id.huang_di);
        jieRi = findViewById(R.id.jiejiari);
        jieQi = findViewById(R.id.jieqi);
        jieQiDetail = findViewById(R.id.jieqi_detail);
        jieqi_tip_1 = findViewById(R.id.jieqi_tip_1);
        jieqi_tip_2 = findViewById(R.id.jieqi_tip_2);
        shenDan = findViewById(R.id.shendan);
        iv1 = findViewById(R.id.num_1);
        iv2 = findViewById(R.id.num_2);
        shu_jiu_shu_fu = findViewById(R.id.shu_jiu_shu_fu);
        numGroup = findViewById(R.id.num_group);
        dayOfMonth = findViewById(R.id.day_of_month);
        pic = findViewById(R.id.need_pic);
    }

    @Override
    public void render(DayInfo dayInfo)
    {
        boolean isRed = dayInfo.isRed;
        int year = dayInfo.solar_year;
        int month = dayInfo.solar_month;
        // The month is not zero-padded, so month 3 appears as 3, not 03.
        yearAndMonth.setText(year + "-" + month);
        yearAndMonth.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
        // Adds 2697 to lunar_year, so a lunar_year of 2000 displays as 黄帝纪元4697年.
        huangDi.setText("黄帝纪元" + (dayInfo.lunar_year + 2697) + "年");
        String jieJiaRi = JieJiaRiUtil.getJieJiaRi(dayInfo);
        jieRi.setText(jieJiaRi);
        jieRi.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
        String shenDanStr = JieJiaRiUtil.getShenDan(dayInfo);
        shenDan.setText(shenDanStr);

        String jieQiStr = dayInfo.is_jieQi;
        // The term block is shown only when O.iNE accepts is_jieQi. Otherwise the four term views
        // become INVISIBLE, which hides them but keeps their layout space.
        if (O.iNE(jieQiStr))
        {
            jieQi.setVisibility(VISIBLE);
            jieQi.setText(jieQiStr);
            jieQi.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
            jieQiDetail.setVisibility(VISIBLE);
            jieQiDetail.setText(dayInfo.getJieQiDetail());
            jieQiDetail.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));

            // A term missing from JieQiTip falls back to "", which splits into one empty element,
            // so both tips end up empty. For 立春 the split gives 东风解冻 and 鱼上冰.
            String[] tips = JieQiTip.getOrDefault(jieQiStr, "").split("，");
            String tip1 = tips.length > 0 ? tips[0] : "";
            String tip2 = tips.length > 1 ? tips[1] : "";
            jieqi_tip_1.setVisibility(VISIBLE);
            jieqi_tip_1.setText(tip1);
            jieqi_tip_1.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
            jieqi_tip_2.setVisibility(VISIBLE);
            jieqi_tip_2.setText(tip2);
            jieqi_tip_2.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
        }
        else
        {
            jieQi.setVisibility(INVISIBLE);
            jieQiDetail.setVisibility(INVISIBLE);
            jieqi_tip_1.setVisibility(INVISIBLE);
            jieqi_tip_2.setVisibility(INVISIBLE);
        }

        // With need_pic set, the plain day text and the picture replace the digit images.
        // Otherwise the reverse happens, so exactly one of the two displays is visible after each
        // call.
        if (O.iNE(dayInfo.need_pic))
        {
            dayOfMonth.setVisibility(VISIBLE);
            pic.setVisibility(VISIBLE);
            numGroup.setVisibility(INVISIBLE);
            dayOfMonth.setText(String.valueOf(dayInfo.solar_day));
            dayOfMonth.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
            // The drawable name is the colour prefix plus the PicKey stem, for example
            // g_zhongqiujie for 中秋节 on a green day.
            pic.setImageResource(AppUtil.getDrawableId((isRed ? "r_" : "g_") + PicKey.get(dayInfo.need_pic)));
        }
        else
        {
            dayOfMonth.setVisibility(INVISIBLE);
            pic.setVisibility(INVISIBLE);
            numGroup.setVisibility(VISIBLE);

            // GONE, unlike INVISIBLE, releases the space of the tens image, so a single-digit day
            // such as 7 shows only the singles image.
            iv1.setVisibility(dayInfo.solar_day < 10 ? GONE : VISIBLE);

            String[] digitNames = isRed ? reds : greens;
            // tens and singles index the 10-entry array directly and must be 0 to 9, or the lookup
            // throws ArrayIndexOutOfBoundsException. With tens 2 and singles 5 on a red day this
            // loads no_2_re and no_5_re.
            iv1.setImageResource(AppUtil.getDrawableId(digitNames[dayInfo.tens]));
            iv2.setImageResource(AppUtil.getDrawableId(digitNames[dayInfo.singles]));
        }

        // Set on every render regardless of which branches ran above.
        shu_jiu_shu_fu.setText(FuJiuUtil.GetFuJiu(dayInfo));
    }
}
