/*
 * Shows a card for one zhi value with two panels that share one red or green background and title
 * colour. One sentence is built from ShengXiao.getsanhe and the other from ShengXiao.getliuhe.
 * Arguments go from newInstance through the Bundle to onCreate, and onCreateView sizes the window
 * before init fills the text. The close view dismisses the dialog.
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

import com.enums.ShengXiao;
import com.solverio.R;
import com.util.DisplayUtil;

public class XingYunShengXiaoDialog extends DialogFragment implements View.OnClickListener {

    private String zhi;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, zhi stays null and is passed to ShengXiao unchanged.
            zhi = args.getString("zhi");
            isRed = args.getBoolean("isRed");
        }
    }

    public static XingYunShengXiaoDialog newInstance(String zhi,boolean isRed){
        XingYunShengXiaoDialog fragment = new XingYunShengXiaoDialog();
        Bundle args = new Bundle();
        args.putString("zhi",zhi);
        args.putBoolean("isRed",isRed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ViewGroup containerview = (ViewGroup) window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_xingyunshengxiao,containerview, false);

        // The width is the screen width less dp2px(50) and the height the screen height less
        // dp2px(200); for example, if the width is 1080 and dp2px(50) is 150, the window is 930
        // wide.
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50),
                DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200));

        view.findViewById(R.id.close).setOnClickListener(this);

        init(view);
        return view;
    }

    private void init(View view){
        ImageView iv_doc0 = (ImageView) view.findViewById(R.id.iv_doc0);
        ImageView iv_doc1 = (ImageView) view.findViewById(R.id.iv_doc1);

        TextView tv_title0 = (TextView) view.findViewById(R.id.tv_title0);
        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);

        TextView tv_sanhe = (TextView) view.findViewById(R.id.tv_sanhe);
        TextView tv_liuhe = (TextView) view.findViewById(R.id.tv_liuhe);

        //각 색갈 문서 불러오기
        int res = isRed ? R.drawable.bg_o_r : R.drawable.bg_o_g;
        iv_doc0.setImageResource(res);
        iv_doc1.setImageResource(res);

        int color = getActivity().getResources().getColor(isRed? R.color.main_red: R.color.main_green);
        tv_title0.setTextColor(color);
        tv_title1.setTextColor(color);

        String s = ShengXiao.getsanhe(zhi);
        // substring(1,2) needs getsanhe to return at least two characters; characters 0 and 1 each
        // go into their own slot in the sentence.
        tv_sanhe.setText("今日与生肖" + s.substring(0,1) +"，生肖" + s.substring(1,2)+ "三合，三合是种『明合』，光明正大的合。");
        // Unlike the sanhe result, the getliuhe result is inserted whole.
        tv_liuhe.setText("今日与生肖" + ShengXiao.getliuhe(zhi) +"六合，六合是种『暗合』，暗中帮助你的贵人。");
    }

    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
