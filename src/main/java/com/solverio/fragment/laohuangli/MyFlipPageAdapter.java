/*
 * Pages through 401 consecutive dates centred on today or on a given date, reusing three inflated
 * card views. The constructor fills the date list and inflates the cards. The first
 * instantiateItem adds all three cards to the pager at once, and each later call only rebinds the
 * card at position % 3 to that position's date.
 */
package com.solverio.fragment.laohuangli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solverio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 可循环的FlipPage适配器
 *
 */
public class MyFlipPageAdapter extends PagerAdapter {
    //前后各显示的天数
    public static final int Extend = 200;
    private LayoutInflater inflater;

    /**
     * Index i holds the date i - Extend days from the start date, so index 200 is the start date
     * itself.
     */
    private List<Date> dayCard = new ArrayList<>();
    private boolean unShowed = true;

    protected List<View> list = new ArrayList<View>();

    public MyFlipPageAdapter(Context context) {
        Calendar cal;
        for (int i = -Extend; i <= Extend; i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, i);
            dayCard.add(cal.getTime());
        }
        initViews(context);
    }

    /**
     * month is 1-based, hence month - 1 for Calendar; the time of day comes from the current
     * clock.
     */
    public MyFlipPageAdapter(Context context, int year, int month, int day) {
        Calendar calendar;
        for (int i = -Extend; i <= Extend; i++) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            dayCard.add(calendar.getTime());
        }
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        list.add(inflater.inflate(R.layout.card_huangli, null));
        list.add(inflater.inflate(R.layout.card_huangli, null));
        list.add(inflater.inflate(R.layout.card_huangli, null));
    }

    @Override
    public int getCount() {
        return Extend * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (unShowed) {
            for (View view : list) {
                container.addView(view);
            }
            unShowed = false;
        }

        // Adjacent positions never share a card because they differ modulo 3; for example,
        // positions 199, 200 and 201 use cards 1, 2 and 0.
        int myPosition = position % 3;
        CardLaoHuangLi card = (CardLaoHuangLi) list.get(myPosition);

        Date date = dayCard.get(position);
        card.showDay(date);
        return card;
    }

    /**
     * Left empty because the three cards stay attached to the container and are rebound rather
     * than removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
