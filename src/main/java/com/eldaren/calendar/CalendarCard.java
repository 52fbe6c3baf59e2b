/*
 * Draws a month grid of 6 rows by 7 columns as a custom View and lets the user tap a day to select
 * it. fillDate builds the Row and Cell objects for the month held in the static mShowDate, and
 * each Cell looks up its lunar text, tip and rest-or-work flag through DayInfo. onSizeChanged
 * fixes the square cell size and the horizontal margin that every drawing and hit-test step uses.
 * onDraw paints backgrounds, then the selection circle, then each cell's text and badges, while
 * onTouchEvent turns a tap into a row and column, stores the selection and calls the listener.
 * leftSlide, rightSlide and update move the month and rebuild the grid.
 */
package com.eldaren.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solverio.R;
import com.util.DisplayUtil;
import com.telmeren.util.O;

import solar_term.DayInfo;

/**
 * <p/>
 * 自定义日历卡
 *
 */
public class CalendarCard extends View {

    private static final int TOTAL_COL = 7; // 7列
    private static final int TOTAL_ROW = 6; // 6行

    private Paint mCirclePaint; // 绘制圆形点击背景画笔
    private Paint mTouchPaint;
    private Paint mTextPaint; // 绘制日期画笔
    private Paint mXiuBanPaint;
    private Paint mBgPaint;
    //休班图标
    private Paint xiu;
    private Paint ban;
    /**
     * Side length in pixels of the square 休 badge, also used to centre both badge glyphs
     * horizontally.
     */
    private float mXiuBanWidth;
    private int mViewWidth; // 视图宽度
    private int mViewHeight; // 视图高度
    private int mCellSpace; // 单元格间距  行和列的间距
    /**
     * Horizontal pixel offset that centres the 7 columns inside the view width; it is added to
     * every drawn x coordinate and subtracted in hit testing.
     */
    private int mCellFix;
    private Row rows[] = new Row[TOTAL_ROW]; // 行数组，每个元素代表一行
    /**
     * Static, so every CalendarCard instance reads and moves the same month, and constructing any
     * card resets it through initDate.
     */
    private static CustomDate mShowDate; // 自定义的日期，包括year,month,day
    private OnCellClickListener mCellClickListener; // 单元格点击回调事件
    /**
     * Largest finger movement, in pixels, for a down/up pair to still count as a tap.
     */
    private int touchSlop;
    private boolean callBackCellSpace;
    /**
     * Row and column of the selected cell; -1 means nothing is selected yet, which lets fillDate
     * preselect today the first time it fills the current month.
     */
    private int touchRow = -1;
    private int touchCol = -1;
    private Paint mNongLiPaint;
    private Paint mLinePaint;
    /**
     * True when the sixth row begins with a next-month day, meaning the month fits in five rows.
     */
    private boolean isHidden;//是否隐藏或显示

    /**
     * Coordinates of the last ACTION_DOWN; the tapped cell is found from these, not from the up
     * position.
     */
    private float mDownX;
    private float mDownY;

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    /**
     * The listener is stored before init, so the first fillDate already reports the month through
     * changeDate; the other constructors leave it null and report nothing.
     */
    public CalendarCard(Context context, OnCellClickListener listener) {
        super(context);
        this.mCellClickListener = listener;
        init(context);
    }

    public int getCellSpace() {
        return mCellSpace;
    }

    private void init(Context context) {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNongLiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xiu = new Paint(Paint.ANTI_ALIAS_FLAG);
        ban = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXiuBanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStyle(Paint.Style.FILL);
        mXiuBanPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(getContext().getResources().getColor(R.color.calendar_pink));
        mBgPaint.setColor(getContext().getResources().getColor(R.color.app_bg_f));
        mTouchPaint.setColor(getContext().getResources().getColor(R.color.gold));
        mLinePaint.setColor(getContext().getResources().getColor(R.color.text_1));
        mLinePaint.setTextSize(getResources().getDimension(R.dimen.text_size_2));
        mNongLiPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
        xiu.setTextSize(getResources().getDimension(R.dimen.text_size_10));
        xiu.setColor(getContext().getResources().getColor(R.color.full_yellow));
        ban.setTextSize(getResources().getDimension(R.dimen.text_size_10));
        ban.setColor(getContext().getResources().getColor(R.color.full_white));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mXiuBanWidth = getResources().getDimension(R.dimen.text_size_15);
        initDate();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        Log.i("Calendar", "---------- initDate ----------");
        // Replaces the shared date, so creating another card also changes the month that existing
        // cards use on their next fill.
        mShowDate = new CustomDate();
        fillDate();
    }

    /**
     * 填充日期数据
     */
    private void fillDate() {
        Log.i("Calendar", "---------- fillDate ----------");
        int lastMonthDays;
        int currentMonthDays;
        int firstDayWeek;
        // Grid positions run from 0 to 41, row by row; firstDayWeek is used as the count of
        // leading previous-month cells, so day 1 sits at position firstDayWeek.
        firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month);
        lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);
        currentMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        boolean _isCurrent = DateUtil.isCurrentMonth(mShowDate);
        int currentMonthDay = DateUtil.getCurrentMonthDay();
        int p = 0;
        for (int i = 0; i < TOTAL_ROW; i++) {
            rows[i] = new Row(i);
            for (int j = 0; j < TOTAL_COL; j++) {
                int position = i * TOTAL_COL + j; // 单元格位置
                // Example: with firstDayWeek 3, 30 days this month and 31 last month, positions 0
                // to 2 show days 29, 30 and 31 of the previous month, positions 3 to 32 show days
                // 1 to 30 as p counts up, and positions 33 to 41 show next-month days 1 to 9.
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    p++;
                    // Each in-month cell starts as CURRENT_MONTH_DAY; when the shown month
                    // contains today, the checks below replace today's cell with TODAY and every
                    // later day with UNREACH_DAY.
                    rows[i].cells[j] = new Cell(CustomDate.modifiDayForObject(mShowDate, p),
                            State.CURRENT_MONTH_DAY, j, i);
                /* 今天 */
                    if (_isCurrent && p == currentMonthDay) {
                        CustomDate _date = CustomDate.modifiDayForObject(mShowDate, p);
                        // The selection moves to today only while nothing is selected, so a later
                        // refill keeps the day the user chose.
                        if (touchCol == -1 && touchRow == -1) {
                            touchRow = i;
                            touchCol = j;
                        }
                        rows[i].cells[j] = new Cell(_date, State.TODAY, j, i);
                    }
                /* 今天以后的日期 */
                    if (_isCurrent && p > currentMonthDay) {
                        rows[i].cells[j] = new Cell(CustomDate.modifiDayForObject(mShowDate, p),
                                State.UNREACH_DAY, j, i);
                    }
                } else if (position < firstDayWeek) {
                    // 前一个月
                    rows[i].cells[j] = new Cell(new CustomDate(mShowDate.year, mShowDate.month - 1,
                            lastMonthDays - (firstDayWeek - position - 1)),
                            State.PAST_MONTH_DAY, j, i);

                } else if (position >= firstDayWeek + currentMonthDays) {
                    // 下一个月
                    rows[i].cells[j] = new Cell(new CustomDate(mShowDate.year, mShowDate.month + 1,
                            position - firstDayWeek - currentMonthDays + 1),
                            State.NEXT_MONTH_DAY, j, i);
                }
            }
        }
        // Row 6 starts at position 35, so this is true exactly when firstDayWeek +
        // currentMonthDays is 35 or less.
        isHidden = rows[TOTAL_ROW - 1].cells[0].state == State.NEXT_MONTH_DAY;
        // Fires on every refill, including the one from the constructor and the one after each
        // slide.
        if (mCellClickListener != null) mCellClickListener.changeDate(this, mShowDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Backgrounds come first, then the gold selection circle, then the text, so the numbers
        // stay on top of the circle.
        for (int i = 0; i < TOTAL_ROW; i++) {
            if (rows[i] != null) {
                rows[i].drawCellsBg(canvas);
            }
        }

        // The selection is drawn only when DateUtil.isTouchMonth accepts the shown month, and only
        // if the stored row and column lie inside the 6 by 7 grid.
        if (DateUtil.isTouchMonth(mShowDate)) {
            if (touchRow < 0 || touchRow >= TOTAL_ROW || touchCol < 0 || touchCol >= TOTAL_COL) {
                Log.e("Calendar", "-----------onDraw --invalid col or row------");
            } else {
                rows[touchRow].cells[touchCol].drawSelected(canvas);
            }

        }

        for (int i = 0; i < TOTAL_ROW; i++) {
            if (rows[i] != null) {
                rows[i].drawCells(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mViewWidth = w;
        this.mViewHeight = h;
        // Cells are square and limited by the smaller of height / 6 and width / 7. Example: 1080
        // by 900 gives min(150, 154) = 150, and mCellFix = (1080 - 1050) / 2 = 15.
        mCellSpace = Math.min(mViewHeight / TOTAL_ROW, mViewWidth / TOTAL_COL);
        mCellFix = (mViewWidth - mCellSpace * TOTAL_COL) / 2;
        if (!callBackCellSpace) {

            callBackCellSpace = true;
        }
        // Integer division runs first, so a 149 px cell gives 149 / 5 * 2 = 58 rather than 59.6.
        mTextPaint.setTextSize(mCellSpace / 5 * 2);
        // Called on every size change, not only the first one.
        if (mCellClickListener != null) mCellClickListener.onGetCellSpace(this, mCellSpace);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float _lenX = event.getX() - mDownX;
                float _lenY = event.getY() - mDownY;
                // The gesture counts as a tap only if the finger moved less than touchSlop on both
                // axes.
                if (Math.abs(_lenX) < touchSlop && Math.abs(_lenY) < touchSlop) {
                    // The column subtracts the centring margin and uses floor, so a tap in the
                    // left margin gives -1 and is rejected below. Example: downX 320 with margin
                    // 15 and cell 150 gives floor(2.03) = 2.
                    int col = (int) Math.floor((mDownX - mCellFix) / mCellSpace);
                    int row = (int) (mDownY / mCellSpace);
                    Log.e("Calendar", "---------------------------onTouchEvent up-----------------");
                    Log.e("Calendar", "-- col = " + col);
                    Log.e("Calendar", "-- row = " + row);
                    if (row < 0 || row >= TOTAL_ROW || col < 0 || col >= TOTAL_COL) {
                        break;
                    }
                    Cell _cell = rows[row].cells[col];
                    Log.e("Calendar", "-- _cell.state = " + _cell.state);
                    // Only days of the shown month can be selected; previous-month and next-month
                    // cells ignore taps.
                    if (_cell.state == State.TODAY
                            || _cell.state == State.CURRENT_MONTH_DAY
                            || _cell.state == State.UNREACH_DAY) {
                        touchRow = row;
                        touchCol = col;
                        // The selected date is built from the shown year and month plus the cell's
                        // day, and it is stored before the redraw and the listener call.
                        DateUtil.setTouchDate(mShowDate.year, mShowDate.month, _cell.date.day);
                        invalidate();
                        if (mCellClickListener != null) mCellClickListener.clickDate(_cell.date);

                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view receive the
        // matching ACTION_UP.
        return true;
    }

    /**
     * 画线
     *
     * @param canvas 画布
     */
    private void drawLine(Canvas canvas) {
        for (int i = 0; i <= TOTAL_ROW; i++) {
            canvas.drawLine(0, i * mCellSpace, TOTAL_COL * mCellSpace + 5, i * mCellSpace, mLinePaint);
        }
    }

    /**
     * 单元格点击的回调接口
     */
    public interface OnCellClickListener {
        /**
         * 回调点击的日期
         *
         * @param clickedDate
         */
        void clickDate(CustomDate clickedDate);

        /**
         * 回调改变的日期
         *
         * @param changeDate
         */
        void changeDate(CalendarCard view, CustomDate changeDate);

        /**
         * @param self  自身
         * @param width cell宽
         */
        void onGetCellSpace(CalendarCard self, int width);
    }

    /**
     * 代表一个月中的某一天
     */
    enum State {
        TODAY, // 今天
        CURRENT_MONTH_DAY, // 当前月
        PAST_MONTH_DAY, // 前一个月
        NEXT_MONTH_DAY, // 下一个月
        /**
         * Days after today within today's month; they are assigned only when the shown month is
         * the current one.
         */
        UNREACH_DAY;
    }

    /**
     * 日历单元格
     */
    class Cell {
        public CustomDate date;
        public State state;
        public int i; // 单元格位于第几列
        public int j; // 单元格位于第几行

        /**
         * Note the argument order: i is the column and j the row, and fillDate passes its loop
         * indexes as (j, i).
         */
        public Cell(CustomDate date, State state, int i, int j) {
            super();
            this.date = date;
            this.state = state;
            this.i = i;
            this.j = j;
            // The constructor writes the lunar text, tip and rest/work type straight into the
            // CustomDate it is given, so that date object carries the display data drawSelf reads.
            DayInfo day = DayInfo.FindDayInfo(date.year, date.month, date.day);
            date.isJieQi = day.is_jieQi != null;
            // A solar term name, when there is one, replaces the lunar day text.
            date.lunar_day = (date.isJieQi) ? day.is_jieQi : day.day_lunar_str;
            date.tip = DayInfo.TipSpecial(day);
            date.xiuban = day.jiejiari_type;
        }

        /**
         * 绘制自身背景
         *
         * @param canvas 画布
         */
        public void drawSelfBg(Canvas canvas) {
            Path path = new Path();
            // The rectangle is inset by 1 dp on every side, so neighbouring rounded backgrounds
            // leave a visible gap.
            RectF rect = new RectF(mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix, mCellSpace * j + DisplayUtil.dp2px(1),
                    mCellSpace * (i + 1) - DisplayUtil.dp2px(1) + mCellFix, mCellSpace * (j + 1) - DisplayUtil.dp2px(1));
            path.addRoundRect(rect, DisplayUtil.dp2px(4), DisplayUtil.dp2px(4), Path.Direction.CW);
            canvas.drawPath(path, mBgPaint);
        }

        /**
         * 绘制自身
         *
         * @param canvas 画布
         */
        public void drawSelf(Canvas canvas, boolean isEdge) {
            String text = "" + date.day;
            // mTextPaint and mNongLiPaint are shared by all cells, so each switch arm sets both
            // colours before this cell draws; the switch covers every State value.
            switch (state) {
                case CURRENT_MONTH_DAY: // 当前月日期
                case UNREACH_DAY: // 当前月以后的日期
                    // isEdge marks the first and last columns, whose day numbers get the focus
                    // colour.
                    mTextPaint.setColor(getContext().getResources().getColor(isEdge ? R.color.calendar_focus : R.color.full_black));
                    mNongLiPaint.setColor(getContext().getResources().getColor(date.isJieQi ? R.color.calendar_focus : R.color.full_black));
                    break;
                case PAST_MONTH_DAY: // 过去一个月
                case NEXT_MONTH_DAY: // 下个月
                    mTextPaint.setColor(Color.parseColor("#888888"));
                    mNongLiPaint.setColor(Color.parseColor("#888888"));
                    break;
                case TODAY: // 今天
                    mTextPaint.setColor(getContext().getResources().getColor(R.color.full_white));
                    mNongLiPaint.setColor(getContext().getResources().getColor(R.color.full_white));
                    // Today's pink circle has the same radius as the gold selection circle and is
                    // drawn later in onDraw, so it covers the selection when today is selected.
                    canvas.drawCircle((float) (mCellSpace * (i + 0.5) + mCellFix), (float) ((j + 0.5)
                            * mCellSpace), mCellSpace / 2 - 9, mCirclePaint);
                    break;
            }
            // The day number is centred horizontally, and half the width of its first character is
            // used as a vertical correction.
            canvas.drawText(text, (float) ((i + 0.5) * mCellSpace - mTextPaint.measureText(text)
                    / 2 + mCellFix), (float) ((j + 0.57) * mCellSpace - mTextPaint.measureText(text, 0, 1) / 2), mTextPaint);
            text = "" + date.lunar_day;
            String tip = date.tip;
            int xiuban = date.xiuban;
            // 非节气且有特殊提示时，显示提示代替农历
            if (!date.isJieQi && O.iNN(tip)) {
                // Previous-month, next-month and today cells keep the colour set above; other
                // in-month cells show the tip in the focus colour.
                if (state == State.PAST_MONTH_DAY
                        || state == State.NEXT_MONTH_DAY
                        || state == State.TODAY) {
                    //nop
                } else {
                    mNongLiPaint.setColor(getContext().getResources().getColor(R.color.calendar_focus));
                }
                text = tip;
            }
            // The second line is placed about one cell lower than the top edge, near the bottom of
            // the cell, with a vertical offset measured using mTextPaint.
            canvas.drawText(text, (float) ((i + 0.5) * mCellSpace - mNongLiPaint.measureText(text)
                    / 2 + mCellFix), (float) ((j + 1.01) * mCellSpace - mTextPaint.measureText(text, 0, 1) / 2), mNongLiPaint);
            // Type 1 draws a pink square badge of side mXiuBanWidth with 休 in the top-left corner,
            // and type 2 draws a gray badge sized by text_size_16 with 班; any other value draws no
            // badge.
            if (xiuban == 1) {
                mXiuBanPaint.setColor(getContext().getResources().getColor(R.color.calendar_pink));
                RectF _rectF = new RectF(mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix, mCellSpace * j + DisplayUtil.dp2px(1),
                        mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix + mXiuBanWidth, mCellSpace * j + DisplayUtil.dp2px(1) + mXiuBanWidth);
                canvas.drawRoundRect(_rectF, DisplayUtil.dp2px(4), DisplayUtil.dp2px(4), mXiuBanPaint);
                canvas.drawText("休", mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix + mXiuBanWidth / 2 - xiu.measureText("休", 0, 1) / 2, (float) ((j + 0.45) * mCellSpace - mTextPaint.measureText("休", 0, 1) / 2), xiu);
            } else if (xiuban == 2) {
                mXiuBanPaint.setColor(getContext().getResources().getColor(R.color.app_gray));
                RectF _rectF = new RectF(mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix, mCellSpace * j + DisplayUtil.dp2px(1),
                        mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix + getResources().getDimension(R.dimen.text_size_16), mCellSpace * j + DisplayUtil.dp2px(1) + getResources().getDimension(R.dimen.text_size_16));
                canvas.drawRoundRect(_rectF, DisplayUtil.dp2px(4), DisplayUtil.dp2px(4), mXiuBanPaint);
                canvas.drawText("班", mCellSpace * i + DisplayUtil.dp2px(1) + mCellFix + mXiuBanWidth / 2 - ban.measureText("班", 0, 1) / 2, (float) ((j + 0.45) * mCellSpace - mTextPaint.measureText("班", 0, 1) / 2), ban);
            }
        }

        /**
         * 绘制选中状态
         *
         * @param canvas 画布
         */
        public void drawSelected(Canvas canvas) {
            // Only in-month cells get the gold circle; the other states draw nothing.
            switch (state) {
                case CURRENT_MONTH_DAY: // 当前月日期
                case UNREACH_DAY: // 当前月以后的日期
                case TODAY: // 今天
                    canvas.drawCircle((float) (mCellSpace * (i + 0.5) + mCellFix), (float) ((j + 0.5)
                            * mCellSpace), mCellSpace / 2 - 9, mTouchPaint);
                    break;
            }
        }
    }

    /**
     * 日历中的每一行
     */
    class Row {
        public int j;
        public Cell[] cells = new Cell[TOTAL_COL];

        Row(int j) {
            super();
            this.j = j;
        }

        /**
         * Passes true for columns 0 and 6, so drawSelf can colour them differently.
         */
        public void drawCells(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null) {
                    cells[i].drawSelf(canvas, (i == 0 || i == cells.length - 1));
                }
            }
        }

        public void drawCellsBg(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                // Checks the row's first cell: positions rise from left to right, so a row that
                // starts in the next month holds only next-month days and gets no backgrounds.
                if (cells[i] != null && cells[0].state != State.NEXT_MONTH_DAY) {
                    cells[i].drawSelfBg(canvas);
                }
            }
        }
    }

    /**
     * 从左往右划，上一个月
     */
    public void leftSlide() {

        // Wraps January back to December of the previous year; because mShowDate is static, every
        // card moves with it.
        if (mShowDate.month == 1) {
            mShowDate.month = 12;
            mShowDate.year -= 1;
        } else {
            mShowDate.month -= 1;
        }
        update();
    }

    /**
     * 从右往左划，下一个月
     */
    public void rightSlide() {
        // Wraps December forward to January of the next year.
        if (mShowDate.month == 12) {
            mShowDate.month = 1;
            mShowDate.year += 1;
        } else {
            mShowDate.month += 1;
        }
        update();
    }

    /**
     * Rebuilds every Cell, which also fires changeDate, and then requests a redraw.
     */
    public void update() {
        fillDate();
        invalidate();
    }

    public boolean isHidden() {
        return isHidden;
    }

}
