/*
 * Renders one zodiac tile: an image for a branch value, its animal name, and a selection state
 * shown through the background drawable. render stores the branch so that getZhi can report which
 * value a tile holds.
 */
package com.solverio.cell.shengxiaochongsha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.ShengXiao;
import com.solverio.R;
import com.util.ShengXiaoHelper;

public class CellShengxiao extends LinearLayout {

    private ImageView iv;
    private TextView tv;

    public CellShengxiao(Context context) {
        super(context);
    }

    public CellShengxiao(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellShengxiao(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {

        iv = (ImageView) findViewById(R.id.iv);
        tv = (TextView) findViewById(R.id.tv);

        super.onFinishInflate();
    }

    /**
     * Selection is expressed only through the background drawable. render calls this last, so the
     * background follows its isSelected argument.
     */
    @Override
    public void setSelected(boolean selected) {
        setBackgroundResource(selected ? R.drawable.bg_bg : R.drawable.bg_side_main);
    }

    /**
     * The last branch passed to render; it stays null until render is first called.
     */
    private String zhi;

    public void render(boolean isRed, String shengxiaoZhi, boolean isSelected) {

        zhi = shengxiaoZhi;
        iv.setImageResource(ShengXiaoHelper.getId(isRed, shengxiaoZhi));

        // Selected tiles put a fixed label before the animal name and use the palette color. Other
        // tiles show the plain name in the main text color.
        tv.setText(isSelected ? ("今日属" + ShengXiao.getShenXiao(shengxiaoZhi)) : ShengXiao.getShenXiao(shengxiaoZhi));
        tv.setTextColor(getContext().getResources().getColor(isSelected ? (isRed ? R.color.main_red : R.color.main_green) : R.color.text_main));

        setSelected(isSelected);
    }

    public String getZhi() {
        return zhi;
    }
}
