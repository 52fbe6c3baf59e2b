/*
 * Defines one tab cell, a frame holding a text label and an indicator view whose look follows the
 * selected state. Create inflates a cell, attaches it to the given parent, fixes its size and sets
 * its title from the position; setSelected switches between a larger bold label with a visible
 * indicator and a smaller plain label with the indicator gone.
 */
package com.valbevan.text_tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.enums.ZiXun;
import com.solverio.R;
import com.util.DisplayUtil;

public class ItemTextTab extends FrameLayout {
    private View indicator;
    private TextView text;
    public ItemTextTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must be found before setSelected runs, since it dereferences them.
        text = findViewById(R.id.text);
        indicator = findViewById(R.id.indicator);

        //默认不选中
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // setTextSize with a plain float uses sp, so selected is 20sp and unselected 16sp.
        text.setTextSize(selected?20f:16f);//根据状态是否选中，修改字体大小
        text.getPaint().setFakeBoldText(selected);//根据状态是否选中，修改字体大小(加粗)
        indicator.setVisibility(selected?VISIBLE:GONE);//根据状态是否选中，修改指示灯状态
    }

    /**
     * 创建当前的ItemView
     * @param parent
     * @param position
     * @return
     */
    static ItemTextTab Create(ViewGroup parent, int position){
        // Inflating with a null root gives the view no layout params; addView then supplies the
        // parent's defaults, which are edited right after.
        ItemTextTab itemTextTab = (ItemTextTab) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_tab, null);
        parent.addView(itemTextTab);
        ViewGroup.LayoutParams layoutParams = itemTextTab.getLayoutParams();
        // Sizes are set in pixels converted from dp, 38 high by 50 wide.
        layoutParams.height = DisplayUtil.dp2px(38);
        layoutParams.width = DisplayUtil.dp2px(50);

        itemTextTab.text.setText(ZiXun.GetTitleByIndex(position));

        //首个itemView默认选中
        if(position == 0){
            // Position 0 starts selected, matching ViewTextTab's initial selectedIndex of 0.
            itemTextTab.setSelected(true);
        }
        return itemTextTab;
    }
}
