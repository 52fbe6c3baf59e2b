/*
 * Renders one day's calendar summary from a DayInfo. It shows the solar date with the weekday and
 * the lunar date, the stem-branch year, month and day, and several day values looked up from the
 * month and day branches. render only reads from DayInfo and writes to the text views resolved in
 * onFinishInflate.
 */
package com.solverio.cell.zeji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enums.HuangHeiDao;
import com.enums.ShengXiao;
import com.enums.XingXiu;
import com.solverio.R;
import com.util.AppUtil;

import solar_term.DayInfo;

public class CellZeJi extends RelativeLayout {

    private TextView tvDay;
    private TextView tvGanzhi;
    private TextView tvChong;
    private TextView tvJianChu;
    private TextView tvHuangHeiDao;
    private TextView tvXingxiu;

    public CellZeJi(Context context) {
        super(context);
    }

    public CellZeJi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellZeJi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvDay = (TextView) findViewById(R.id.tv_day);
        tvGanzhi = (TextView) findViewById(R.id.tv_ganzhili);
        tvChong = (TextView) findViewById(R.id.tv_chongnian);
        tvJianChu = (TextView) findViewById(R.id.tv_jianchu);
        tvHuangHeiDao = (TextView) findViewById(R.id.tv_huangheidao);
        tvXingxiu = (TextView) findViewById(R.id.tv_xingxiu);
    }

    public void render(DayInfo info) {

        boolean isRed = info.isRed;

        int year = info.solar_year;
        int month = info.solar_month;
        int day = info.solar_day;
        String week = info.week_desc;
        String lunarYear = info.lunar_year_animal;
        String lunarMonth = info.lunar_yue_index_str;
        String lunarDay = info.lunar_day_index_str;

        // The text has three lines: the solar date, the weekday text, then the lunar year animal
        // with the lunar month and day strings.
        String dateStr = year + "年" + month + "月" + day + "日" + "\n" + week + "\n" + lunarYear + "年" + lunarMonth
                + "月" + lunarDay + "日";

        tvDay.setText(dateStr);
        // Only the date block follows the red or green palette; the other texts keep their layout
        // colors.
        tvDay.setTextColor(AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green));

        String ganzhiyeardesc = info.ganzhi_year_desc;
        String ganzhimonthdesc = info.ganzhi_month_desc;
        String ganzhidaydesc = info.ganzhi_day_desc;

        String ganzhiliDesc = ganzhiyeardesc + "年" + ganzhimonthdesc + "月" + ganzhidaydesc + "日";

        tvGanzhi.setText(ganzhiliDesc);

        // The second character of each stem-branch description is taken as the branch. Both
        // descriptions must therefore be at least two characters long, or substring throws.
        String day_zhi = info.ganzhi_day_desc.substring(1, 2);
        String month_zhi = info.ganzhi_month_desc.substring(1, 2);

        // The clash text is looked up from the full day stem-branch, not just its branch.
        String chong = ShengXiao.GetChong(info.ganzhi_day_desc);

        tvChong.setText(chong);

        // getJianChu and getXingShen both take the month branch first, then the day branch.
        String jianChu = HuangHeiDao.getJianChu(month_zhi, day_zhi);
        tvJianChu.setText("建除12神：" + jianChu);

        String xingshen = HuangHeiDao.getXingShen(month_zhi, day_zhi);
        tvHuangHeiDao.setText("黄黑道：" + xingshen);

        // The weekday index passed on is day_of_week minus one, paired with the day branch.
        String xiuxing = XingXiu.getXingXiu(info.day_of_week - 1, day_zhi);
        tvXingxiu.setText("廿八星宿：" + xiuxing);
    }
}
