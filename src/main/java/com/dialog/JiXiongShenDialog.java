/*
 * Shows a dialog that lists the names passed in as a string array, each followed by its annotation
 * when ShenSha has one. newInstance stores the array in the arguments and onCreate reads it back.
 * onCreateView sizes the window and hands the inflated layout to init, which builds the rows at
 * runtime. The close view is the only way to dismiss it.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ShenSha;
import com.solverio.Application;
import com.solverio.R;
import com.util.AppUtil;
import com.util.DisplayUtil;

/*
 * 吉凶神
 */
public class JiXiongShenDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This stays null when there are no arguments, and init then fails when it reads the length;
     * an empty array leaves the list empty.
     */
    private String[] shens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shens = bundle.getStringArray("shens");
        }
    }

    public static JiXiongShenDialog newInstance(String[] shens) {
        JiXiongShenDialog jiXiongShenDialog = new JiXiongShenDialog();
        Bundle arg = new Bundle();
        arg.putStringArray("shens", shens);
        jiXiongShenDialog.setArguments(arg);
        return jiXiongShenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        View v = inflater.inflate(R.layout.dialog_jixiongshen, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        int w = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50);
        int h = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200);
        dialogWindow.setLayout(w, h);

        v.findViewById(R.id.close).setOnClickListener(this);

        init(v);
        return v;
    }

    private void init(View v) {
        LinearLayout group = (LinearLayout) v.findViewById(R.id.group);
        // Rows are added in array order, one name TextView per entry plus at most one annotation
        // TextView after it, so three names with one annotation give four children.
        for (int i = 0; i < shens.length; i++) {
            String shen = shens[i];
            TextView name = new TextView(getActivity());
            // getDimension already returns pixels, so the size is set with the pixel unit to avoid
            // scaling it a second time.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Application.getInstance().getResources().getDimension(R.dimen.text_size_15));
            name.setTextColor(AppUtil.getColor(R.color.text_1));
            name.setText(shen);
            group.addView(name);

            String annotation = ShenSha.getAnnotationByName(shen);
            // A null annotation means ShenSha has nothing for this name, so only the name row is
            // shown.
            if (annotation != null) {
                TextView text = new TextView(getActivity());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Application.getInstance().getResources().getDimension(R.dimen.text_size_12));
                text.setTextColor(AppUtil.getColor(R.color.gray_text_333333));
                text.setText(annotation);
                group.addView(text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses even after the activity has saved its state, instead of throwing.
        dismissAllowingStateLoss();
    }
}
