/*
 * A month calendar widget that pages through a ViewPager whose adapter holds three reusable
 * CalendarCard views, with each selected page index taken modulo three to pick the card to update.
 * Page changes come from swipes or from the previous and next buttons, and each selection first
 * sets a slide direction by comparing the new index with the last stored one, then slides the
 * matching card. The cards call back into this view to update the month label, to pass a tapped
 * date on to the registered CalendarSelected, and to report their cell size so the pager can be
 * sized. onFinishInflate binds every child view and must run before any click or page change.
 */
package com.eldaren.calendar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solverio.R;

public class CalenderView extends RelativeLayout implements View.OnClickListener, CalendarCard.OnCellClickListener {

    /**
     * Starts at the page the pager settles on after inflation, so later positions are compared
     * against it; for example 499 is greater than 498 and gives RIGHT.
     */
    private int mCurrentIndex = 498; // 当前视图的下标

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private SildeDirection mDirection = SildeDirection.NO_SILDE; // 滑动的方向

    private TextView monthText;

    private View preImgBtn;

    private View nextImgBtn;

    private ViewPager mViewPager;

    private CalendarViewAdapter<CalendarCard> adapter; // 日历卡的适配器

    private CalendarCard[] mShowViews;

    private int calendarHeight;

    private CalendarSelected selected;

    public CalenderView(Context context) {
        super(context);
    }

    public CalenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarSelecter(CalendarSelected selected) {
        this.selected = selected;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
        preImgBtn = findViewById(R.id.btnPreMonth);
        nextImgBtn = findViewById(R.id.btnNextMonth);
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        dayText = (TextView) findViewById(R.id.tvCurrentDay);
        preImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);
        rVpGroup = (RelativeLayout) findViewById(R.id.rVpGroup);

        // Only three cards are reused for every page; with position % 3, neighbouring pages 497,
        // 498 and 499 map to cards 2, 0 and 1.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(getContext(), this);
        }
        adapter = new CalendarViewAdapter<CalendarCard>(views);

        setViewPager();
    }

    private RelativeLayout rVpGroup;

    private void setViewPager() {
        mViewPager.setAdapter(adapter);

        // The immediate move to 497 happens before the listener is set, so only this delayed move
        // to 498 can reach onPageSelected; 498 equals the starting mCurrentIndex, so that first
        // selection sets no direction and slides no card.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(498);
            }
        }, 100);

        mViewPager.setCurrentItem(497);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
    }

    private Handler handler = new Handler();

    @Override
    /**
     * 点击事件监听
     */
    public void onClick(View v) {
        // The buttons only step the pager by one page; the page listener then does the direction
        // and card update, the same as for a swipe.
        switch (v.getId()) {
            case R.id.btnPreMonth:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.btnNextMonth:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
        }

    }

    /**
     * 日历卡点击事件接口
     */
    @Override
    public void clickDate(CustomDate date) {
        // A tap is ignored unless setCalendarSelecter was called first, and the date is passed on
        // as its string form.
        if (this.selected != null)
            this.selected.onSelected(date.toString());
    }

    /**
     * 更新月份显示，并按 CalendarCard 是否隐藏调整底部间距
     */
    @Override
    public void changeDate(CalendarCard card, CustomDate date) {
        monthText.setText(date.month + "月");

        // A negative bottom padding of one cell height pulls the group's bottom edge up, cropping
        // one row when the card reports it is hidden.
        int gvpadding = 0;
        if (card.isHidden()) { // 如果 CalendarCard 是隐藏的,那么会被切割掉 cellHeight 的高度
            gvpadding = -cellHeight;
        }
        rVpGroup.setPadding(0, 0, 0, gvpadding);
    }

    private int cellHeight;

    /**
     * 以左侧为起点，判断滑动方向(和此次滑动的目标坐标和上次坐标的大小判断)
     */
    private void measureDirection(int position) {
        // An equal position leaves mDirection as it is; updateCalendarView resets it to NO_SILDE
        // after every selection.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;
        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }

    /**
     * 更新日历视图
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();

        // 向右滑动
        if (mDirection == SildeDirection.RIGHT) {
            // For example, position 499 gives 499 % 3 = 1, so card 1 slides right.
            mShowViews[position % mShowViews.length].rightSlide();
        }
        // 向左滑动
        else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        // Reset so that a later selection at the same index does not repeat the last slide.
        mDirection = SildeDirection.NO_SILDE;
    }

    @Override
    public void onGetCellSpace(CalendarCard card, int cellSpace) {
        cellHeight = card.getCellSpace();
        ViewGroup.LayoutParams vpLayoutParams = mViewPager.getLayoutParams();
        // Room for six rows of cells plus 2 px; a cell height of 40 gives a pager 242 px tall.
        vpLayoutParams.height = cellHeight * 6 + 2;
        mViewPager.setLayoutParams(vpLayoutParams);
        rVpGroup.setPadding(0, 0, 0, card.isHidden() ? -cellHeight : 0); // 高度改变后，刷新布局，隐藏掉超出部分
    }

    private TextView dayText;


}
