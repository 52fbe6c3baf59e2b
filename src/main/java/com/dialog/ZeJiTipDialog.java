/*
 * Shows a fixed tip layout that has no arguments or state; its only wiring is a close control that
 * dismisses the dialog. The width is the screen width less dp2px(50) and the height a fixed
 * dp2px(240).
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
import com.util.DisplayUtil;

public class ZeJiTipDialog extends DialogFragment implements View.OnClickListener {

    public static ZeJiTipDialog newInstance(){
        return new ZeJiTipDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ViewGroup containerview = (ViewGroup) window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_zeji_tip,containerview, false);

        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50),
                DisplayUtil.dp2px(240));

        // Outside touches are disabled above, so this close view and the back key remain the ways
        // out.
        view.findViewById(R.id.close).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Allowing state loss lets the close work even after the activity has saved its state.
        dismissAllowingStateLoss();
    }
}
