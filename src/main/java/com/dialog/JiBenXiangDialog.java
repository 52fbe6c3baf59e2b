/*
 * Shows a fixed-size dialog that fills five titled sections from values passed in when the dialog
 * is created. newInstance packs six values into the argument bundle, onCreate reads them back into
 * fields, and onCreateView styles the window, inflates the layout and calls init to fill it. The
 * isRed flag picks one of two colour schemes for every bullet image and title. ganzhi_index is
 * turned into both a gua name and a ganzhi text for the last section. The close view is the only
 * way to dismiss the dialog, because touches outside it are ignored.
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
 * 基本象
 */
public class JiBenXiangDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These fields are set only from the argument bundle in onCreate; a missing key leaves a
     * String null, the index 0 and the flag false.
     */
    private String gongli, nongli, ganzhili, jiuxingshen;
    private int ganzhi_index;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gongli = bundle.getString("gongli");
            nongli = bundle.getString("nongli");
            ganzhili = bundle.getString("ganzhili");
            jiuxingshen = bundle.getString("jiuxingshen");
            ganzhi_index = bundle.getInt("ganzhi_index");
            isRed = bundle.getBoolean("isRed");
        }
    }

    /**
     * Values go through setArguments rather than a constructor, so the framework can restore them
     * when it re-creates the fragment.
     */
    public static JiBenXiangDialog newInstance(String gongli, String nongli, String ganzhili, String jiuxingshen, int ganzhi_index, boolean isRed) {
        JiBenXiangDialog jiBenXiangDialog = new JiBenXiangDialog();
        Bundle arg = new Bundle();
        arg.putString("gongli", gongli);
        arg.putString("nongli", nongli);
        arg.putString("ganzhili", ganzhili);
        arg.putString("jiuxingshen", jiuxingshen);
        arg.putInt("ganzhi_index", ganzhi_index);
        arg.putBoolean("isRed", isRed);
        jiBenXiangDialog.setArguments(arg);
        return jiBenXiangDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This call must run before the dialog's content is set, which is why it comes first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Passing the content view as parent with attachToRoot false lets the layout params
        // resolve without attaching the view; the fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_jibenxiang, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        // Width and height are the screen size minus fixed dp margins; for example, on a
        // 1080-pixel-wide screen where 50dp converts to 150 pixels, the dialog is 930 pixels wide.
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
        TextView tv_title4 = (TextView) v.findViewById(R.id.tv_title4);
        TextView tv_title5 = (TextView) v.findViewById(R.id.tv_title5);
        TextView tv_text1 = (TextView) v.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) v.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) v.findViewById(R.id.tv_text3);
        TextView tv_text4 = (TextView) v.findViewById(R.id.tv_text4);
        TextView tv_text5 = (TextView) v.findViewById(R.id.tv_text5);

        int res = R.drawable.bg_o_g;
        if (isRed) {
            res = R.drawable.bg_o_r;
        }
        ((ImageView) v.findViewById(R.id.iv_doc1)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc2)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc3)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc4)).setImageResource(res);
        ((ImageView) v.findViewById(R.id.iv_doc5)).setImageResource(res);

        int color = getActivity().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tv_title1.setTextColor(color);
        tv_title2.setTextColor(color);
        tv_title3.setTextColor(color);
        tv_title4.setTextColor(color);
        tv_title5.setTextColor(color);

        tv_title4.setText(jiuxingshen);

        // The same index feeds GetJiaZiGua here and ToGanZhi below, so the gua and the ganzhi in
        // the last section always come from one value.
        String gua = GanZhiGua.GetJiaZiGua(ganzhi_index);
        // The suffix is added once here, so both the title and the sentence in tv_text5 carry it.
        gua += "卦";
        tv_title5.setText(gua);

        tv_text1.setText(gongli);
        tv_text2.setText(nongli);
        tv_text3.setText(ganzhili);
        tv_text4.setText("表示本日入主中宫的九星是" + jiuxingshen + "，其今天里力量最大，对人影响最强。");
        String ganzhi = GanZhi.ToGanZhi(ganzhi_index);
        tv_text5.setText("表示今日" + ganzhi + "日对应的卦为" + gua + "。");
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the close tap dismiss the dialog even after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
