/*
 * Shows a dialog that hands one string value and a colour flag to the CellJiuXingFeiGongTu view in
 * its layout. newInstance stores both in the arguments and onCreate reads them back. onCreateView
 * makes a transparent, title-less window of fixed size, then init passes both values on and picks
 * the matching background for the grid image.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solverio.R;
import com.solverio.fragment.wannianli.CellJiuXingFeiGongTu;
import com.util.DisplayUtil;

public class JiuXingDialog extends DialogFragment implements View.OnClickListener {
    /**
     * This is null when the arguments lack it, and it is passed to showJiuXing unchanged.
     */
    private String jiuxing;
    private boolean isRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            jiuxing = bundle.getString("jiuxing");
            isRed = bundle.getBoolean("isRed");
        }
    }

    public static JiuXingDialog newInstance(String jiuxing, boolean isRed) {
        JiuXingDialog dialog = new JiuXingDialog();
        Bundle arg = new Bundle();
        arg.putString("jiuxing", jiuxing);
        arg.putBoolean("isRed", isRed);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        View v = inflater.inflate(R.layout.dialog_jiuxingfeigong, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        int w = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50);
        int h = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200);
        dialogWindow.setLayout(w, h);

        v.findViewById(R.id.close).setOnClickListener(this);

        init(v);
        return v;
    }

    private void init(View v) {
        ((CellJiuXingFeiGongTu) v.findViewById(R.id.jiuxingfeigong)).showJiuXing(jiuxing, isRed);
        // Uses the red background when isRed is set and the green one otherwise, matching the flag
        // given to showJiuXing.
        v.findViewById(R.id.iv_jiugongtu).setBackgroundResource(isRed ? R.drawable.red_feixing : R.drawable.green_feixing);
    }

    @Override
    public void onClick(View v) {
        // The close view is the only way out, because touches outside were turned off in
        // onCreateView.
        dismissAllowingStateLoss();
    }
}
