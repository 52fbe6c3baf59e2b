/*
 * Shows a dialog with three sections for a year, a month and a day, each built from one integer
 * index. newInstance stores the three indices and the colour flag in the arguments, onCreate
 * copies them into fields, and onCreateView styles and sizes the window before init fills the
 * views. Each index goes through GanZhi.ToGanZhi for its ganzhi text and through
 * GanZhiGua.GetJiaZiGua for its gua name. isRed picks red or green bullets and title colours.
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

import com.enums.GanZhiGua;
import com.solverio.R;
import com.util.DisplayUtil;

import solar_term.GanZhi;

/*
 * 甲子卦
 */
public class JiaZiGuaDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Missing keys read back as 0, so a dialog built without arguments shows the results for index
     * 0 in all three sections.
     */
    private int year_index, month_index, day_index;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            year_index = bundle.getInt("year_index");
            month_index = bundle.getInt("month_index");
            day_index = bundle.getInt("day_index");
            isRed = bundle.getBoolean("isRed");
        }
    }

    public static JiaZiGuaDialog newInstance(int year_index, int month_index, int day_index, boolean isRed) {
        JiaZiGuaDialog jiaZiGuaDialog = new JiaZiGuaDialog();
        Bundle arg = new Bundle();
        arg.putInt("year_index", year_index);
        arg.putInt("month_index", month_index);
        arg.putInt("day_index", day_index);
        arg.putBoolean("isRed", isRed);
        jiaZiGuaDialog.setArguments(arg);
        return jiaZiGuaDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        View v = inflater.inflate(R.layout.dialog_jiazigua, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        int w = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50);
        int h = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200);
        dialogWindow.setLayout(w, h);

        v.findViewById(R.id.close).setOnClickListener(this);

        init(v);
        return v;
    }

    private void init(View v) {
        TextView tv_title1 = (TextView) v.findViewById(R.id.tv_title1);
        TextView tv_title2 = (TextView) v.findViewById(R.id.tv_title2);
        TextView tv_title3 = (TextView) v.findViewById(R.id.tv_title3);
        TextView tv_text1 = (TextView) v.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) v.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) v.findViewById(R.id.tv_text3);

        // Green is the default; the red drawable and the red title colour are used together only
        // when isRed is set.
        int res = R.drawable.bg_o_g;
        if (isRed) {
            res = R.drawable.bg_o_r;
        }
        ((ImageView) v.findViewById(R.id.iv_doc1)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc2)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc3)).setImageResource(res);

        int color = getActivity().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tv_title1.setTextColor(color);
        tv_title2.setTextColor(color);
        tv_title3.setTextColor(color);

        String year_ganzhi = GanZhi.ToGanZhi(year_index);
        String month_ganzhi = GanZhi.ToGanZhi(month_index);
        String day_ganzhi = GanZhi.ToGanZhi(day_index);

        // Each gua is looked up once and reused, so the title and the sentence for a section
        // always agree.
        String year_gua = GanZhiGua.GetJiaZiGua(year_index);
        String month_gua = GanZhiGua.GetJiaZiGua(month_index);
        String day_gua = GanZhiGua.GetJiaZiGua(day_index);

        // The titles show the gua name bare, while the sentences below add the 卦 suffix
        // themselves.
        tv_title1.setText("年卦为" + year_gua);
        tv_title2.setText("月卦为" + month_gua);
        tv_title3.setText("日卦为" + day_gua);

        // Each sentence shows the ganzhi twice and pairs it with the gua from the same index, so
        // the year line never mixes in month or day values.
        tv_text1.setText("本年是" + year_ganzhi + "年，干支" + year_ganzhi + "对应的卦象为"+ year_gua + "卦。");
        tv_text2.setText("本月是" + month_ganzhi + "月，干支" + month_ganzhi + "对应的卦象为"+ month_gua + "卦。");
        tv_text3.setText("本日是" + day_ganzhi + "日，干支" + day_ganzhi + "对应的卦象为"+ day_gua + "卦。");
    }

    @Override
    public void onClick(View v) {
        // Dismisses even after the activity has saved its state, instead of throwing.
        dismissAllowingStateLoss();
    }
}
