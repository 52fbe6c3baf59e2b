/*
 * Shows several attributes of one day: the day stem and branch with their kinds, the nayin of the
 * day ganzhi, the xingxiu and the twelve-shen entry. A tap opens a ZaXiangDialog. The views are
 * bound once in onFinishInflate, so render relies on inflation having finished. render first
 * recolours the main values to red or green, then derives each field from the two ganzhi
 * descriptions and the day's indices.
 */
package com.solverio.fragment.laohuangli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dialog.ZaXiangDialog;
import com.enums.GanZhi;
import com.enums.HuangHeiDao;
import com.enums.XingXiu;
import com.solverio.R;
import com.util.AppUtil;

import solar_term.DayInfo;

public class CellZaXiang extends LinearLayout implements OnDayInfo {
    //日干
    private TextView rigan, riganKind;
    //日支
    private TextView rizhi, rizhiKind;
    //纳音
    private TextView nayin;

    //星宿
    private TextView xingxiu;
    //十二神
    private TextView shiershen;

    public CellZaXiang(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CellZaXiang(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellZaXiang(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rigan = (TextView) findViewById(R.id.rigan);
        riganKind = (TextView) findViewById(R.id.rigan_kind);
        rizhi = (TextView) findViewById(R.id.rizhi);
        rizhiKind = (TextView) findViewById(R.id.rizhi_kind);
        nayin = (TextView) findViewById(R.id.nayin);
        xingxiu = (TextView) findViewById(R.id.xingxiu);
        shiershen = (TextView) findViewById(R.id.shiershen);
    }

    @Override
    public void render(final DayInfo dayInfo) {
        //设置字体颜色
        changeTextColors(dayInfo.isRed);

        // The stem is the first character of ganzhi_day_desc and the branch the second, so a
        // description shorter than two characters makes substring throw.
        String rigan_str = dayInfo.ganzhi_day_desc.substring(0, 1);
        //干
        rigan.setText(rigan_str);
        riganKind.setText("属" + GanZhi.getGanKind(rigan_str));
        //支
        String rizhi_str = dayInfo.ganzhi_day_desc.substring(1, 2);
        rizhi.setText(rizhi_str);
        rizhiKind.setText("属" + GanZhi.getZhiKind(rizhi_str));
        //纳音
        nayin.setText(GanZhi.getNaYin(dayInfo.ganzhi_day_desc));
        //星宿
        xingxiu.setText(XingXiu.getXingXiu(dayInfo.day_zhi_index, dayInfo.day_of_week - 1));
        //十二神
        shiershen.setText(HuangHeiDao.getJianChu(dayInfo.ganzhi_month_desc.substring(1, 2), rizhi_str));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) getContext();
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
                        ZaXiangDialog dialog = ZaXiangDialog.newInstance(dayInfo.ganzhi_month_desc, dayInfo.ganzhi_day_desc, dayInfo.day_of_week);
                        dialog.show(activity.getFragmentManager(), "ZaXiangDialog");
                    }
                }
            }
        });
    }

    /**
     * Only the five main value views follow the red/green colour; riganKind and rizhiKind keep
     * whatever colour the layout gives them.
     */
    private void changeTextColors(boolean isRed) {
        int textColor = AppUtil.getColor(isRed ? R.color.main_red : R.color.main_green);
        rigan.setTextColor(textColor);
        rizhi.setTextColor(textColor);
        nayin.setTextColor(textColor);
        xingxiu.setTextColor(textColor);
        shiershen.setTextColor(textColor);
    }
}
