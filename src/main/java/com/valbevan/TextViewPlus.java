/*
 * Extends a text view so its compound icons can be given fixed pixel sizes from layout attributes,
 * and so taps on the left or right icon can be routed to callbacks. During construction up to
 * eight width and height attributes are read into per-side fields. Each existing compound drawable
 * is then resized and all four are set again so the new bounds take effect. At touch time an
 * ACTION_UP over the right icon, or else over the left one, goes to the matching listener and is
 * consumed, and every other event reaches the superclass.
 */
package com.valbevan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solverio.R;

/**
 * 功能模块:
 *      能实现文字左右两边添加图标
 *      还可以控制图标的大小
 */
public class TextViewPlus extends AppCompatTextView {
    /**
     * 左 图标高度， 如果没有高度就是 -1
     */
    private int leftHeight = -1;
    /**左 图标宽度， 如果没有宽度就是 -1*/
    private int leftWidth = -1;
    /**
     * 右 图标高度， 如果没有高度就是 -1
     */
    private int rightHeight = -1;
    /**
     * 右图标宽度， 如果没有宽度就是 -1
     */
    private int rightWidth = -1;
    /**上 图标高度， 如果没有高度就是 -1*/
    private int topHeight = -1;
    /**上 图标宽度， 如果没有宽度就是 -1*/
    private int topWidth = -1;
    /**下 图标高度， 如果没有高度就是 -1*/
    private int bottomHeight = -1;
    /**下 图标宽度， 如果没有宽度就是 -1*/
    private int bottomWidth = -1;
    /**
     * Called when a release lands over the left icon; while null, left-icon taps fall through to
     * normal touch handling.
     */
    private DrawableLeftListener mLeftListener;
    /**
     * Same as the left listener but for the right icon, which is checked first.
     */
    private DrawableRightListener mRightListener;

    public TextViewPlus(Context context) {
        // Delegates with null attributes, so no size attribute is read and every size field stays
        // -1.
        this(context, null);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init receives 0 as the default style attribute here.
        init(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //obtainStyledAttributes() 方法用于实现枚举所有属性名称和值的功能
        //获取自定义属性列表
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyleAttr, 0);
        if (array != null) {
            //获取数量
            int size = array.getIndexCount();
            //遍历获取对应属性
            for (int i = 0; i < size; i++) {
                //获得属性的索引
                int attrIndex = array.getIndex(i);
                // getIndex only yields attributes that have a value, so any side or dimension left
                // out of the XML keeps -1.
                switch (attrIndex) {
                    case R.styleable.TextViewPlus_bottomHeight:
                        // getDimensionPixelSize turns dp into whole pixels, e.g. 24dp on a
                        // density-2.0 screen gives 48.
                        bottomHeight = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_bottomWidth:
                        bottomWidth = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_leftHeight:
                        leftHeight = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_leftWidth:
                        leftWidth = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_rightHeight:
                        rightHeight = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_rightWidth:
                        rightWidth = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_topHeight:
                        topHeight = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                    case R.styleable.TextViewPlus_topWidth:
                        topWidth = array.getDimensionPixelSize(attrIndex, -1);
                        break;
                }
            }
            //设置图片的大小
            Drawable[] drawables = getCompoundDrawables();
            int index = 0;
            for (Drawable drawable : drawables) {
                //对资源进行设置
                setImageSize(drawable, index++);
            }
            // Setting the drawables again makes the view use the bounds just changed, since
            // setCompoundDrawables takes each drawable's current bounds rather than its intrinsic
            // size.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        array.recycle();
    }

    /**
     *
     * 根据索引设置大小
     * @param drawable
     * @param index    上下左右的索引
     */
    private void setImageSize(Drawable drawable, int index) {
        // A side without an icon is skipped, so size attributes for it have no effect.
        if (drawable == null) {
            return;
        }
        //根据索引设置高度，宽度
        int height = -1;
        int width = -1;
        switch (index) {
            case DRAWABLE_LEFT://左
                height = leftHeight;
                width = leftWidth;
                break;
            case DRAWABLE_RIGHT://右
                height = rightHeight;
                width = rightWidth;
                break;
            case DRAWABLE_TOP://上
                height = topHeight;
                width = topWidth;
                break;
            case DRAWABLE_BOTTOM://底部
                height = bottomHeight;
                width = bottomWidth;
                break;
        }
        //宽高都已设置时才修改图标边界
        if (width != -1 && height != -1) {
            // Runs only when both sizes are set: leftWidth=48 with leftHeight=-1 leaves the icon
            // at its existing bounds, while 48 and 48 give a 48 by 48 pixel icon anchored at the
            // origin.
            drawable.setBounds(0, 0, width, height);
        }

    }

    public void setDrawableLeftListener(DrawableLeftListener leftListener) {
        this.mLeftListener = leftListener;
    }

    public void setDrawableRightListener(DrawableRightListener rightListener) {
        this.mRightListener = rightListener;
    }

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    /**
     * Indices into the array from getCompoundDrawables, following its left, top, right, bottom
     * order.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is tested, so down and move events always go to the
        // superclass, and the right icon wins if both checks could match.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //右边
            if (mRightListener != null) {
                // The hit test uses the icon's bounds width measured from the view's right edge:
                // in a 300 px wide view with a 48 px icon, a release at x >= 252 counts as a
                // right-icon tap.
                Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                //如果右边没有图片，不再处理
                if (drawable != null) {
                    //计算按下的位置是否落在图标所在的区域，是:处理，否:不再处理
                    if (event.getX() >= (getWidth() - drawable.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        // Returning true consumes the release, so the superclass does not see this
                        // ACTION_UP.
                        return true;
                    }
                }
            }
            //左边
            if (mLeftListener != null) {
                // Left hit test mirrors the right one from the left edge: with a 48 px icon, a
                // release at x <= 48 counts.
                Drawable drawable = getCompoundDrawables()[DRAWABLE_LEFT];
                //如果左边没有图片，不再处理
                if (drawable != null) {
                    //计算按下的位置是否落在图标所在的区域，是:处理，否:不再处理
                    if (event.getX() <= drawable.getBounds().width()) {
                        mLeftListener.onDrawableLeftClick(this);
                        return true;
                    }
                }
            }
        }
        // Events not claimed by an icon listener keep the standard text view touch behaviour.
        return super.onTouchEvent(event);
    }
}
