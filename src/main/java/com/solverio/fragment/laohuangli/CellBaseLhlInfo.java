/*
 * Shows one day's almanac data in a LinearLayout panel and opens detail screens or dialogs when
 * parts of it are tapped. onFinishInflate binds the child views and registers this object as the
 * click listener for seven of them. render fills the labels, hexagram blocks, twelve-hour labels
 * and red or green styling from a DayInfo, and caches strings and indices in fields. onClick reads
 * only those cached fields, so render must run before the first tap; otherwise tapping the day
 * animal reads a null rizhu and throws.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dialog.JiBenXiangDialog;
import com.dialog.JiaZiGuaDialog;
import com.enums.GanZhiGua;
import com.enums.ShiChengJiXiong;
import com.solverio.R;
import com.solverio.ShengXiaoChongShaActivity;
import com.solverio.ShiChenJiXiongActivity;
import com.util.AppUtil;
import com.util.JumpUtil;

import java.util.HashMap;
import java.util.Map;

import solar_term.DayInfo;

public class CellBaseLhlInfo extends LinearLayout implements OnDayInfo, View.OnClickListener {

    /**
     * Nine star names in order, read only by GetJiuXingName with a zero-based index.
     */
    private static final String[] JiuXingName = new String[]{"一白贪狼星", "二黑巨门星", "三碧禄存星", "四绿文曲星", "五黄廉贞星", "六白武曲星", "七赤破军星", "八白左辅星", "九紫右弼星"};

    private static final Map<String, String> redXingZuo = new HashMap<>();

    static {
        redXingZuo.put("白羊座", "aries_red");
        redXingZuo.put("金牛座", "taurus_red");
        redXingZuo.put("双子座", "gemini_red");
        redXingZuo.put("巨蟹座", "cancer_red");
        redXingZuo.put("狮子座", "leo_red");
        redXingZuo.put("处女座", "virgo_red");
        redXingZuo.put("天秤座", "libra_red");
        redXingZuo.put("天蝎座", "scorpio_red");
        redXingZuo.put("射手座", "sagittarius_red");
        redXingZuo.put("摩羯座", "capricorn_red");
        redXingZuo.put("水瓶座", "aquarius_red");
        redXingZuo.put("双鱼座", "pisces_red");
    }

    private static final Map<String, String> greenXingZuo = new HashMap<>();

    static {
        greenXingZuo.put("白羊座", "aries_green");
        greenXingZuo.put("金牛座", "taurus_green");
        greenXingZuo.put("双子座", "gemini_green");
        greenXingZuo.put("巨蟹座", "cancer_green");
        greenXingZuo.put("狮子座", "leo_green");
        greenXingZuo.put("处女座", "virgo_green");
        greenXingZuo.put("天秤座", "libra_green");
        greenXingZuo.put("天蝎座", "scorpio_green");
        greenXingZuo.put("射手座", "sagittarius_green");
        greenXingZuo.put("摩羯座", "capricorn_green");
        greenXingZuo.put("水瓶座", "aquarius_green");
        greenXingZuo.put("双鱼座", "pisces_green");
    }

    /**
     * Both maps are keyed by a single branch character and give a drawable resource name. render
     * picks one map by isRed and looks it up with the second character of the day's ganzhi
     * description.
     */
    private static final Map<String, String> redAnimal = new HashMap<>();
    private static final Map<String, String> greenAnimal = new HashMap<>();

    static {
        redAnimal.put("子", "zi_r");
        redAnimal.put("丑", "chou_r");
        redAnimal.put("寅", "yin_r");
        redAnimal.put("卯", "mao_r");
        redAnimal.put("辰", "chen_r");
        redAnimal.put("巳", "si_r");
        redAnimal.put("午", "wu_r");
        redAnimal.put("未", "wei_r");
        redAnimal.put("申", "shen_r");
        redAnimal.put("酉", "you_r");
        redAnimal.put("戌", "xu_r");
        redAnimal.put("亥", "hai_r");

        greenAnimal.put("子", "zi_g");
        greenAnimal.put("丑", "chou_g");
        greenAnimal.put("寅", "yin_g");
        greenAnimal.put("卯", "mao_g");
        greenAnimal.put("辰", "chen_g");
        greenAnimal.put("巳", "si_g");
        greenAnimal.put("午", "wu_g");
        greenAnimal.put("未", "wei_g");
        greenAnimal.put("申", "shen_g");
        greenAnimal.put("酉", "you_g");
        greenAnimal.put("戌", "xu_g");
        greenAnimal.put("亥", "hai_g");
    }

    private View groupShiChen;
    private TextView animalYear;
    private TextView yueFeng;
    private TextView week;
    private TextView lunarDay;
    private TextView tvJiaZiGua;
    /**
     * Twelve labels, one per two-hour period from 子 to 亥; render fills them in that order from a
     * twelve-character result.
     */
    private TextView zi, chou, yin, mao, chen, si, wu, wei, shen, you, xu, hai;
    private ImageView animalDay;

    private View groupJiaZiGua;
    /**
     * Six entries each, in layout-id order 0 to 5; render sets block visibility from a bit string
     * by position and tints every yao with the day's colour.
     */
    private View[] guaBlocks, guaYaos;

    //当前布局的公历格式日期
    private String gongli;
    //当前布局的农历格式日期
    private String nongli;
    //当前布局的干支历
    private String ganzhili;
    //当前布局的九星神
    private String jiuxingshen;
    //当前布局的干支纪日格式日期
    private String rizhu;
    /**
     * Set by render from DayInfo; it picks red or green resources and is passed on to the activity
     * and both dialogs.
     */
    private boolean isRed;
    //当前布局的日干支年、月、日
    private int year_index, month_index, day_index;
    /**
     * Always set to the same value as day_index; it is handed to JiBenXiangDialog.
     */
    private int ganzhi_index;

    public CellBaseLhlInfo(Context context) {
        super(context);
    }

    public CellBaseLhlInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellBaseLhlInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        animalYear = (TextView) findViewById(R.id.animal_year);
        yueFeng = (TextView) findViewById(R.id.yue_feng);
        week = (TextView) findViewById(R.id.week);
        lunarDay = (TextView) findViewById(R.id.lunarDay);
        tvJiaZiGua = (TextView) findViewById(R.id.tvXingZuo);
        zi = (TextView) findViewById(R.id.zi);
        chou = (TextView) findViewById(R.id.chou);
        yin = (TextView) findViewById(R.id.yin);
        mao = (TextView) findViewById(R.id.mao);
        chen = (TextView) findViewById(R.id.chen);
        si = (TextView) findViewById(R.id.si);
        wu = (TextView) findViewById(R.id.wu);
        wei = (TextView) findViewById(R.id.wei);
        shen = (TextView) findViewById(R.id.shen);
        you = (TextView) findViewById(R.id.you);
        xu = (TextView) findViewById(R.id.xu);
        hai = (TextView) findViewById(R.id.hai);
        animalDay = (ImageView) findViewById(R.id.animalDay);

        groupJiaZiGua = findViewById(R.id.jiazi_gua);
        // Array order must match the character positions of the hexagram bit string that render
        // reads.
        guaBlocks = new View[]{findViewById(R.id.block_0), findViewById(R.id.block_1), findViewById(R.id.block_2),
                findViewById(R.id.block_3), findViewById(R.id.block_4), findViewById(R.id.block_5)};
        guaYaos = new View[]{findViewById(R.id.yao_0), findViewById(R.id.yao_1), findViewById(R.id.yao_2),
                findViewById(R.id.yao_3), findViewById(R.id.yao_4), findViewById(R.id.yao_5)};
        groupShiChen = findViewById(R.id.group_shichen);
        //点击事件
        groupShiChen.setOnClickListener(this);
        animalDay.setOnClickListener(this);
        animalYear.setOnClickListener(this);
        yueFeng.setOnClickListener(this);
        week.setOnClickListener(this);
        lunarDay.setOnClickListener(this);
        groupJiaZiGua.setOnClickListener(this);
    }

    //点击十二时辰区域，跳转到十二时辰吉凶；点击其他区域，跳转或弹出对应的详情
    @Override
    public void onClick(View v) {
        // Identity comparison against the views bound in onFinishInflate decides which detail to
        // open.
        if (v == groupShiChen) {
            Bundle bundle = new Bundle();
            bundle.putString(ShiChenJiXiongActivity.RiZhu, rizhu);
            JumpUtil.toActivity(getContext(), ShiChenJiXiongActivity.class, bundle);
        } else if (v == animalDay) {
            Bundle bundle = new Bundle();
            // For a two-character day description such as 甲子, substring(1, 2) gives the branch 子,
            // which the target activity receives under the key "zhi".
            bundle.putString("zhi", rizhu.substring(1, 2));
            bundle.putBoolean("isRed", isRed);
            JumpUtil.toActivity(getContext(), ShengXiaoChongShaActivity.class, bundle);
        } else if (v == animalYear || v == yueFeng || v == week || v == lunarDay) {
            // The cast requires this view's context to be an Activity. The loop climbs to the
            // outermost parent so the dialog is shown through the top activity's fragment manager.
            Activity activity = (Activity) getContext();
            //找到最顶层的activity
            while (activity.getParent() != null) activity = activity.getParent();
            //当此activity未结束且未销毁时，再做弹窗操作
            if (!activity.isFinishing()) {
                boolean show = true;
                // isDestroyed only exists from API 17, so older devices rely on the isFinishing
                // check alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    if (activity.isDestroyed()) show = false;
                if (show)
                    JiBenXiangDialog.newInstance(gongli, nongli, ganzhili, jiuxingshen, ganzhi_index, isRed)
                            .show(activity.getFragmentManager(), "JiBenXiangDialog");
            }
        } else if (v == groupJiaZiGua) {
            // Same top-activity lookup and lifecycle checks as the branch above, but this branch
            // opens the hexagram dialog with the three cached ganzhi indices.
            Activity activity = (Activity) getContext();
            //找到最顶层的activity
            while (activity.getParent() != null) activity = activity.getParent();
            //当此activity未结束且未销毁时，再做弹窗操作
            if (!activity.isFinishing()) {
                boolean show = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    if (activity.isDestroyed()) show = false;
                if (show)
                    JiaZiGuaDialog.newInstance(year_index, month_index, day_index, isRed)
                            .show(activity.getFragmentManager(), "JiaZiGuaDialog");
            }
        }
    }

    public static String GetJiuXingName(int jiuxing) {
        // Star numbers run 1 to 9, so 1 gives 一白; the modulo wraps 10 back to 一白. 0 or below
        // gives a negative index and throws.
        return JiuXingName[(jiuxing - 1) % 9];
    }

    @Override
    public void render(DayInfo dayInfo) {
        // These three indices are kept only for the JiaZiGuaDialog opened from onClick.
        this.year_index = dayInfo.ganzhi_year_index;
        this.month_index = dayInfo.ganzhi_month_index;
        this.day_index = dayInfo.ganzhi_day_index;
        rizhu = dayInfo.ganzhi_day_desc;

        animalYear.setText(dayInfo.lunar_year_animal + "年");
        yueFeng.setText(dayInfo.lunar_yue_index_str + "月");
        week.setText(dayInfo.week_desc);//星期
        lunarDay.setText(dayInfo.lunar_day_index_str);
        //甲子卦
        ganzhi_index = dayInfo.ganzhi_day_index;
        // GetPic must return at least six characters. A '0' at position i shows block i, and any
        // other character hides it: for "010011", blocks 0, 2 and 3 show. INVISIBLE keeps each
        // block's space, so the layout does not shift between days.
        String gua = GanZhiGua.GetJiaZiGua(ganzhi_index);
        String bits = GanZhiGua.GetPic(gua);
        for (int i = 0; i < guaBlocks.length; i++)
            guaBlocks[i].setVisibility(bits.charAt(i) == '0' ? View.VISIBLE : View.INVISIBLE);

        tvJiaZiGua.setText(gua);
        //十二时辰
        String jixiong = ShiChengJiXiong.getJiXiongByRiZhu(dayInfo.ganzhi_day_desc);
        zi.setText("子" + jixiong.charAt(0));
        chou.setText("丑" + jixiong.charAt(1));
        yin.setText("寅" + jixiong.charAt(2));
        mao.setText("卯" + jixiong.charAt(3));
        chen.setText("辰" + jixiong.charAt(4));
        si.setText("巳" + jixiong.charAt(5));
        wu.setText("午" + jixiong.charAt(6));
        wei.setText("未" + jixiong.charAt(7));
        shen.setText("申" + jixiong.charAt(8));
        you.setText("酉" + jixiong.charAt(9));
        xu.setText("戌" + jixiong.charAt(10));
        hai.setText("亥" + jixiong.charAt(11));

        // Assigned here, after the labels and before all colour choices below, so the styling and
        // any later tap use this day's value.
        isRed = dayInfo.isRed;

        for (View v : guaYaos) {
            v.setBackgroundColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));
        }
        tvJiaZiGua.setBackgroundResource(isRed ? R.drawable.bg_lhl_right_top_r : R.drawable.bg_lhl_right_top_g);
        Map<String, String> map = isRed ? redAnimal : greenAnimal;
        // The key is the branch character of the day description, as in onClick, so the day animal
        // image always matches the branch passed to ShengXiaoChongShaActivity.
        animalDay.setImageResource(AppUtil.getDrawableId(map.get(dayInfo.ganzhi_day_desc.substring(1, 2))));

        // The strings built below are never displayed here; they are cached only so
        // JiBenXiangDialog can receive them on a later tap.
        animalYear.setBackgroundResource(isRed ? R.drawable.bg_lhl_left_top_r : R.drawable.bg_lhl_left_top_g);
        //当前属性的公历格式日期
        gongli = dayInfo.solar_year + "年" + dayInfo.solar_month + "月" + dayInfo.solar_day + "日\t\t" + dayInfo.week_desc;
        //当前属性的农历格式日期
        nongli = dayInfo.lunar_year_animal + "年" + dayInfo.lunar_yue_index_str + "月" + dayInfo.lunar_day_index_str + "日";
        //当前属性的干支历
        ganzhili = dayInfo.ganzhi_year_desc + "年" + dayInfo.ganzhi_month_desc + "月" + dayInfo.ganzhi_day_desc + "日";
        //当前属性的九星神
        jiuxingshen = GetJiuXingName(dayInfo.jiu_xing);
    }
}
