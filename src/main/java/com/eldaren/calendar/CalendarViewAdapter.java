/*
 * Pages through a fixed array of views in a ViewPager with no end, reusing the same views in
 * rotation.
 */
package com.eldaren.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    public static final String TAG="CalendarViewAdapter" ;

    /**
     * 界面列表
     */
    private V[] views;


    public CalendarViewAdapter(V[] views) {
        super();
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so when the pager already holds every view, this
        // position's view is detached before it is added again.
        if(((ViewPager) container).getChildCount() == views.length){
            ((ViewPager) container).removeView(views[position % views.length]);
        }
        ((ViewPager) container).addView(views[position % views.length], 0);
        // Positions map by modulo: with 3 views, position 4 yields views[1], and the view itself
        // serves as the page key.
        return views[position % views.length];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(container);
    }

    @Override
    public int getCount() {
        // This very large count lets the pager keep paging while the same views cycle.
        return Integer.MAX_VALUE;
    }

    /**
     * 获取所有界面
     *
     * @return
     */
    public V[] getAllItems() {
        return views;
    }
}
