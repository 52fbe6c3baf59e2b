/*
 * Shows a horizontally scrolling row of tabs, one per ZiXun entry, and tracks which one is
 * selected. After inflation it fills the inner LinearLayout through ItemTextTab.Create and listens
 * for clicks on each item; a click moves the selection and reports the new index to an optional
 * listener.
 */
package com.valbevan.text_tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.enums.ZiXun;
import com.solverio.R;

import java.util.ArrayList;
import java.util.List;

public class ViewTextTab extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout ll;
    private List<View> items = new ArrayList<>();
    /**
     * Starts at 0 because Create selects the first item; it is used as an index into items.
     */
    private int selectedIndex = 0;

    public ViewTextTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ll = findViewById(R.id.ll);

        //Tab数量与ZiXun的数量一致
        for (int i = 0; i < ZiXun.GetCount() ; i++) {
            items.add(ItemTextTab.Create(ll, i));
        }
        for (View item : items) {//为每一个itemView设置点击事件
            item.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab's place in items equals its ZiXun index, because items are added in creation
        // order.
        int newIndex = items.indexOf(v);
        if(newIndex == selectedIndex){ return; }//点击的是已选中项，直接返回，无需其他操作

        items.get(selectedIndex).setSelected(false);
        items.get(newIndex).setSelected(true);
        // The listener fires before selectedIndex changes and only on a real change, never for the
        // initial tab or a repeat tap.
        if(this.listener!=null){
            this.listener.onSelected(newIndex);
        }
        selectedIndex = newIndex;
    }

    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(int index);
    }

    public ViewTextTab setOnSelectedListener(OnSelectedListener listener){
        this.listener = listener;
        // Returns this so the call can be chained.
        return this;
    }
}
