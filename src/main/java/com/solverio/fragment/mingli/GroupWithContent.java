/*
 * Collapsible group: after inflation the child with id content is hidden, and each click on the iv
 * child toggles it between GONE and VISIBLE.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solverio.R;

public class GroupWithContent extends LinearLayout implements View.OnClickListener {
    private View content;
    private View iv;
    private boolean show;

    public GroupWithContent(Context context) {
        super(context);
    }

    public GroupWithContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupWithContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv = findViewById(R.id.iv);
        content = findViewById(R.id.content);
        content.setVisibility(GONE);
        iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // show records whether content is visible. It starts false to match the GONE set in
        // onFinishInflate, and it is flipped after each toggle.
        content.setVisibility(show ? GONE : VISIBLE);
        show = !show;
    }
}
