/*
 * Android RelativeLayout container that puts a fixed feedback and customer-service contact message
 * into its child text view once it is attached to a window.
 */
package com.solverio.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverio.R;

public class WeChatContainer extends RelativeLayout{

    public WeChatContainer(Context context) {
        super(context);
    }

    public WeChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout must contain a child with id tip. The lookup runs on every attach, so the
        // text is reset each time.
        TextView tvTip = (TextView) findViewById(R.id.tip);
        tvTip.setText("意见与反馈请联系客服微信：example_service");
    }
}
