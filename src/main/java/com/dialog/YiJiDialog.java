/*
 * Shows a passed-in text in a fixed-height dialog with a close control and a second control that
 * opens ZeJiActivity. newInstance stores the text in the arguments, onCreate reads it back, and
 * init puts it into tv_text when the view is built.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.ZeJiActivity;
import com.util.DisplayUtil;
import com.util.JumpUtil;

public class YiJiDialog extends DialogFragment implements View.OnClickListener {

    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, content stays null and init passes it to setText
            // unchanged.
            content = args.getString("content");
        }
    }

    public static YiJiDialog newInstance(String content){
        YiJiDialog fragment = new YiJiDialog();
        Bundle args = new Bundle();
        args.putString("content",content);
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
        View view = inflater.inflate(R.layout.dialog_yiji,containerview, false);

        // The height is a fixed dp2px(200) rather than derived from the screen, so it does not
        // grow with screen height or with the content.
        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50), DisplayUtil.dp2px(200));

        view.findViewById(R.id.close).setOnClickListener(this);
        // Only the close view dismisses the dialog; onZeJi opens the activity and leaves this
        // dialog showing.
        view.findViewById(R.id.ze_ji).setOnClickListener(onZeJi);
        init(view);
        return view;
    }

    private void init(View view){
        TextView text = (TextView)view.findViewById(R.id.tv_text);
        text.setText(content);
    }

    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }

    private View.OnClickListener onZeJi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 跳转择日
            JumpUtil.toActivity(getActivity(),ZeJiActivity.class, null);
        }
    };
}
