/*
 * Shows a card for one ganzhi value, with a title and an intro both looked up from JiXiongShen and
 * a red or green theme chosen by isRed. newInstance stores both values in the argument Bundle,
 * onCreate reads them back, and onCreateView sizes the window before init fills the views. The
 * close view dismisses it.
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

import com.enums.JiXiongShen;
import com.solverio.R;
import com.util.DisplayUtil;

public class TaiShenDialog extends DialogFragment implements View.OnClickListener {

    private String ganzhi;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, ganzhi stays null and isRed stays false, so init picks
            // the green drawable and colour.
            ganzhi = args.getString("ganzhi");
            isRed = args.getBoolean("isRed");
        }
    }

    public static TaiShenDialog newInstance(String ganzhi,boolean isRed){
        // The values go through setArguments so the framework can restore them when it recreates
        // the fragment with its no-argument constructor.
        TaiShenDialog fragment = new TaiShenDialog();
        Bundle args = new Bundle();
        args.putString("ganzhi",ganzhi);
        args.putBoolean("isRed",isRed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, and DialogFragment sets the content
        // only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ViewGroup containerview = (ViewGroup) window.findViewById(android.R.id.content);
        // Passing the content frame with attachToRoot false gives the view layout params without
        // adding it; DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_taishen,containerview, false);

        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50),
                DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200));

        view.findViewById(R.id.close).setOnClickListener(this);

        init(view);
        return view;
    }

    private void init(View view){
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        ImageView iv_doc = (ImageView) view.findViewById(R.id.iv_doc);

        //각 색갈 문서 불러오기
        iv_doc.setImageResource(isRed ? R.drawable.bg_o_r : R.drawable.bg_o_g);

        tv_title.setTextColor(getActivity().getResources().getColor(isRed? R.color.main_red: R.color.main_green));
        tv_title.setText(JiXiongShen.getTaiShen(ganzhi));

        tv_text.setText(JiXiongShen.getTaiShenIntro(ganzhi));
    }

    @Override
    public void onClick(View view) {
        // Allowing state loss lets the close work even after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
