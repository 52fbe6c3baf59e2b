/*
 * Shows a dialog with four pillars passed in as strings, plus a colour flag. newInstance stores
 * them in the arguments, onCreate reads them into fields, and onCreateView sizes the window and
 * calls init. init colours five bullets and titles according to isRed and writes the year, month
 * and day pillars. For the hour pillar it adds a description taken from today's DayInfo for the
 * two-hour slot that the device clock falls in.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverio.R;
import com.util.DisplayUtil;

import java.util.Calendar;
import java.util.Date;

import solar_term.DayInfo;

/*
 * 今日八字
 */
public class JinRiBaZiDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are read from the arguments; a missing one is null and shows as the text "null" after
     * its label.
     */
    private String nianzhu, yuezhu, rizhu, shizhu;
    private boolean isRed;

    /**
     * A missing bundle leaves all four strings null and isRed false, which selects the green
     * scheme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            nianzhu = bundle.getString("nianzhu");
            yuezhu = bundle.getString("yuezhu");
            rizhu = bundle.getString("rizhu");
            shizhu = bundle.getString("shizhu");
            isRed = bundle.getBoolean("isRed");
        }
    }

    public static JinRiBaZiDialog newInstance(String nianzhu, String yuezhu, String rizhu, String shizhu, boolean isRed) {
        JinRiBaZiDialog jinRiBaZiDialog = new JinRiBaZiDialog();
        Bundle arg = new Bundle();
        arg.putString("nianzhu", nianzhu);
        arg.putString("yuezhu", yuezhu);
        arg.putString("rizhu", rizhu);
        arg.putString("shizhu", shizhu);
        arg.putBoolean("isRed", isRed);
        jinRiBaZiDialog.setArguments(arg);
        return jinRiBaZiDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The layout is inflated without attaching it, and the window is set to the screen size
        // minus 50dp across and 200dp down.
        View v = inflater.inflate(R.layout.dialog_jinribazi, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        int w = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50);
        int h = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200);
        dialogWindow.setLayout(w, h);

        v.findViewById(R.id.close).setOnClickListener(this);

        init(v);
        return v;
    }


    private static final String[] yue = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private void init(View v) {
        TextView tv_title0 = (TextView) v.findViewById(R.id.tv_title0);
        TextView tv_title1 = (TextView) v.findViewById(R.id.tv_title1);
        TextView tv_title2 = (TextView) v.findViewById(R.id.tv_title2);
        TextView tv_title3 = (TextView) v.findViewById(R.id.tv_title3);
        TextView tv_title4 = (TextView) v.findViewById(R.id.tv_title4);

        // Green is the default; isRed switches all five bullets and titles to red together.
        int res = R.drawable.bg_o_g;
        if (isRed) {
            res = R.drawable.bg_o_r;
        }
        ((ImageView) v.findViewById(R.id.iv_doc0)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc1)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc2)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc3)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc4)).setImageResource(res);

        int color = getActivity().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tv_title0.setTextColor(color);
        tv_title1.setTextColor(color);
        tv_title1.setText("年柱：" + nianzhu);
        tv_title2.setTextColor(color);
        tv_title2.setText("月柱：" + yuezhu);
        tv_title3.setTextColor(color);
        tv_title3.setText("日柱：" + rizhu);

        tv_title4.setTextColor(color);
        // The slot comes from the clock at the moment init runs, not from a time passed in, so
        // reopening the dialog later can show a different slot while shizhu stays the same.
        Calendar calendar = Calendar.getInstance();
        // Shifting by one hour makes each slot start at an odd hour: 23:00 gives 0 and index 0,
        // 00:30 gives 1 and index 0, 01:00 gives 2 and index 1, and 13:00 gives 14 and index 7, so
        // index always lies between 0 and 11.
        int shi = (calendar.get(Calendar.HOUR_OF_DAY) + 1) % 24;
        int index = shi / 2;
        DayInfo info = DayInfo.GetDayInfo(new Date());
        tv_title4.setText("时柱：" + shizhu +  "(当前时辰:" + info.get_ganzhi_hour_desc(index) + ")");
    }

    @Override
    public void onClick(View v) {
        // Dismisses even after the activity has saved its state, instead of throwing.
        dismissAllowingStateLoss();
    }
}
