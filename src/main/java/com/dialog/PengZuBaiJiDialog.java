/*
 * Shows a dialog that splits one ganzhi string into its first and second characters and looks each
 * one up in the PengZuBaiJi tables. newInstance stores the string and a colour flag in the
 * arguments, and onCreate reads them back. onCreateView sizes the window before init fills a title
 * and two text views. isRed picks the red or green bullet and title colour.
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

import com.enums.PengZuBaiJi;
import com.solverio.R;
import com.util.DisplayUtil;

/*
 * 彭祖百忌
 */
public class PengZuBaiJiDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This must hold at least two characters when init runs; null or shorter input throws in
     * substring.
     */
    private String ganzhi;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ganzhi = bundle.getString("ganzhi");
            isRed = bundle.getBoolean("isRed");
        }
    }

    public static PengZuBaiJiDialog newInstance(String ganzhi, boolean isRed) {
        PengZuBaiJiDialog pengZuBaiJiDialog = new PengZuBaiJiDialog();
        Bundle arg = new Bundle();
        arg.putString("ganzhi", ganzhi);
        arg.putBoolean("isRed", isRed);
        pengZuBaiJiDialog.setArguments(arg);
        return pengZuBaiJiDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        View v = inflater.inflate(R.layout.dialog_pengzubaiji, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        int w = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50);
        int h = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200);
        dialogWindow.setLayout(w, h);

        v.findViewById(R.id.close).setOnClickListener(this);

        init(v);
        return v;
    }

    private void init(View v) {
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_text0 = (TextView) v.findViewById(R.id.tv_text0);
        TextView tv_text1 = (TextView) v.findViewById(R.id.tv_text1);

        // Green is the default, and the single bullet switches to red only with isRed.
        int res = R.drawable.bg_o_g;
        if (isRed) {
            res = R.drawable.bg_o_r;
        }
        ((ImageView) v.findViewById(R.id.iv_doc)).setImageResource(res);

        int color = getActivity().getResources().getColor(isRed ? R.color.main_red : R.color.main_green);
        tv_title.setTextColor(color);

        // Only the first two characters are used, so for 甲子 the first lookup key is 甲 and the
        // second is 子; anything after the second character is ignored.
        String ganStr = ganzhi.substring(0, 1);
        String zhiStr = ganzhi.substring(1, 2);

        // The title joins the jianhua entries for both characters, while the two text lines use
        // the separate TianGan and DiZhi tables.
        String title = PengZuBaiJi.jianhua.get(ganStr) + PengZuBaiJi.jianhua.get(zhiStr);
        tv_title.setText(title);
        tv_text0.setText(PengZuBaiJi.TianGan.get(ganStr));
        tv_text1.setText(PengZuBaiJi.DiZhi.get(zhiStr));
    }

    @Override
    public void onClick(View v) {
        // Dismisses even after the activity has saved its state, instead of throwing.
        dismissAllowingStateLoss();
    }
}
