/*
 * Lays out the almanac cells for one date and themes the card red or green. onFinishInflate caches
 * the fourteen cells, the pengzubaiji text, the group view and the numbered divider lines, sorting
 * the lines into dark and light lists. showDay must only be called after that: it builds a
 * DayInfo, renders every cell through OnDayInfo, recolors the lines and backgrounds, and sets the
 * pengzubaiji text plus a click that opens a dialog.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dialog.PengZuBaiJiDialog;
import com.enums.PengZuBaiJi;
import com.solverio.R;
import com.solverio.fragment.wannianli.CellJiuXingFeiGongTu;
import com.util.AppUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import solar_term.DayInfo;

public class CardLaoHuangLi extends LinearLayout {
    public CardLaoHuangLi(Context context) {
        super(context);
    }

    public CardLaoHuangLi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardLaoHuangLi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CellDayNum dayNum;
    private CellBaseLhlInfo baseLhlInfo;
    private CellJiShen jiShen;
    private CellTaiShen taiShen;
    private CellHuangHeiDao huangHeiDao;
    private CellYi yi;
    private CellFangWei fangWei;
    private CellJiuXingFeiGongTu jiuXingFeiGongTu;
    private CellZaXiang zaXiang;
    private CellJi ji;
    private CellXiangChong xiangChong;
    private CellXiongShen xiongShen;
    private CellBaZi baZi;
    private CellXinYunShengXiao xinYunShengXiao;

    private TextView pengzubaiji;

    /**
     * Ids whose lines take the main color; every other numbered line takes the lighter line color.
     */
    private static List<Integer> darkLineIds = new ArrayList<>();

    static {
        darkLineIds.add(R.id.line1);
        darkLineIds.add(R.id.line2);
        darkLineIds.add(R.id.line3);
        darkLineIds.add(R.id.line6);
        darkLineIds.add(R.id.line18);
        darkLineIds.add(R.id.line19);
    }

    private final List<View> darkLines = new ArrayList<>();
    private final List<View> lightLines = new ArrayList<>();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dayNum = (CellDayNum) this.findViewById(R.id.dayNum);
        baseLhlInfo = (CellBaseLhlInfo) this.findViewById(R.id.baseLhlInfo);
        jiShen = (CellJiShen) this.findViewById(R.id.jiShen);
        taiShen = (CellTaiShen) this.findViewById(R.id.taiShen);
        huangHeiDao = (CellHuangHeiDao) this.findViewById(R.id.huangHeiDao);
        yi = (CellYi) this.findViewById(R.id.yi);
        fangWei = (CellFangWei) this.findViewById(R.id.fangwei);
        jiuXingFeiGongTu = (CellJiuXingFeiGongTu) this.findViewById(R.id.jiuxingfeigong);
        zaXiang = (CellZaXiang) this.findViewById(R.id.zaxiang);
        ji = (CellJi) this.findViewById(R.id.ji);
        xiangChong = (CellXiangChong) this.findViewById(R.id.xiangchong);
        xiongShen = (CellXiongShen) this.findViewById(R.id.xiongshen);
        baZi = (CellBaZi) this.findViewById(R.id.bazi);
        xinYunShengXiao = (CellXinYunShengXiao) this.findViewById(R.id.xinyun);
        pengzubaiji = (TextView) this.findViewById(R.id.lhl_pengzubaiji);
        // Walks line1 to line19 inclusive; for example, line6 goes to darkLines and line7 goes to
        // lightLines.
        for (int index = 1; index < 20; index++) {
            int id = AppUtil.getId("line" + index);
            if (darkLineIds.contains(id)) {
                darkLines.add(this.findViewById(id));
            } else {
                lightLines.add(this.findViewById(id));
            }
        }
        // group is declared further down and is only set here.
        group = this.findViewById(R.id.group);
    }

    public CardLaoHuangLi showDay(Date date) {
        final DayInfo dayInfo = DayInfo.GetDayInfo(date);
        // Every cell receives the same DayInfo, in the order listed.
        renderAll(dayInfo, dayNum, baseLhlInfo, jiShen, taiShen, huangHeiDao, yi, fangWei, jiuXingFeiGongTu, zaXiang, ji, xiangChong, xiongShen, baZi, xinYunShengXiao);
        final boolean isRed = dayInfo.isRed;
        changeLine(isRed);
        final String gan_zhi = dayInfo.ganzhi_day_desc;
        // Looks up the first two characters of the day's stem-branch text separately in
        // PengZuBaiJi.jianhua and joins the results; text shorter than two characters throws, and
        // a missing key is concatenated as "null".
        pengzubaiji.setText(PengZuBaiJi.jianhua.get(gan_zhi.substring(0, 1)) + PengZuBaiJi.jianhua.get(gan_zhi.substring(1, 2)));
        // Replaced on every showDay, so the click always captures the current day's gan_zhi and
        // isRed.
        pengzubaiji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() must be an Activity; the loop climbs to the top-level parent, and
                // the dialog is skipped if that activity is finishing or destroyed, with
                // isDestroyed checked only where the platform has it.
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    return;
                }
                PengZuBaiJiDialog dialog = PengZuBaiJiDialog.newInstance(gan_zhi, isRed);
                dialog.show(activity.getFragmentManager(), "PengZuBaiJiDialog");
            }
        });
        return this;
    }

    private View group;

    /**
     * Dark lines get the main color and light lines the softer line color; group and pengzubaiji
     * switch drawable backgrounds to match.
     */
    private void changeLine(boolean isRed) {
        int color = AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green);
        for (View v : darkLines) {
            v.setBackgroundColor(color);
        }
        color = AppUtil.getColor(isRed ? R.color.line_red : R.color.line_green);
        for (View v : lightLines) {
            v.setBackgroundColor(color);
        }
        group.setBackgroundResource(isRed ? R.drawable.bg_s_r : R.drawable.bg_s_g);
        pengzubaiji.setBackgroundResource(isRed ? R.drawable.bg_pengzubaiji_r : R.drawable.bg_pengzubaiji_g);
    }

    /**
     * Varargs lets showDay pass all the cells in one call, rendering them in argument order.
     */
    private void renderAll(DayInfo dayInfo, OnDayInfo... infos) {
        for (OnDayInfo info : infos) info.render(dayInfo);
    }
}
