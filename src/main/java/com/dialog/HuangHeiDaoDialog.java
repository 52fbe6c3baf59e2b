/*
 * Shows a fixed-size information dialog for one value, with a title and detail text looked up
 * through HuangHeiDao and a red or green color scheme. newInstance puts the value and the color
 * flag into the arguments, onCreate restores them, and onCreateView sizes the window and hands off
 * to init to fill the views. The only click handler is on the close view, and it dismisses the
 * dialog.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.enums.HuangHeiDao;
import com.solverio.R;
import com.util.DisplayUtil;

public class HuangHeiDaoDialog  extends DialogFragment implements View.OnClickListener{
    private String huangheidao;
    /**
     * True selects the red drawable and color, false the green ones; false when no arguments were
     * given.
     */
    private boolean isRed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            huangheidao = args.getString("huangheidao");
            isRed = args.getBoolean("isRed");
        }
    }

    public static HuangHeiDaoDialog newInstance(String huangheidao,boolean isRed) {
        HuangHeiDaoDialog instance = new HuangHeiDaoDialog();
        Bundle args = new Bundle();
        args.putString("huangheidao", huangheidao);
        args.putBoolean("isRed", isRed);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.dialog_huangheidao, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Fixed size of screen width less 50dp by screen height less 200dp, unlike the picker
        // dialogs, which wrap their content height.
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50), DisplayUtil.getScreenHeight(getActivity())-DisplayUtil.dp2px(200));
        rootView.findViewById(R.id.close).setOnClickListener(this);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        ImageView ivDoc0=rootView.findViewById(R.id.iv_doc0);
        ImageView ivDoc1=rootView.findViewById(R.id.iv_doc1);
        TextView tvTitle0=rootView.findViewById(R.id.tv_title0);
        TextView tvTitle1=rootView.findViewById(R.id.tv_title1);
        TextView tvText=rootView.findViewById(R.id.tv_text);
        ivDoc0.setImageResource(isRed?R.drawable.bg_o_r:R.drawable.bg_o_g);
        ivDoc1.setImageResource(isRed?R.drawable.bg_o_r:R.drawable.bg_o_g);
        // One color is resolved once and applied to both titles, matching the dot images chosen
        // just above.
        int color=getActivity().getResources().getColor(isRed?R.color.main_red:R.color.main_green);
        tvTitle0.setTextColor(color);
        tvTitle1.setTextColor(color);
        // Both texts come from the same huangheidao string through HuangHeiDao lookups.
        tvTitle1.setText(HuangHeiDao.getHuangheidaoType(huangheidao));
        tvText.setText(HuangHeiDao.getHuangheidaoDetail(huangheidao));
    }

    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
