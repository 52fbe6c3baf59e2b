package com.eldaren.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solverio.R;
import com.solverio.WanNianLiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.YearMonth;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalenderViewTest {
    private WanNianLiActivity a;

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private CalendarCard card() {
        ViewPager vp = a.findViewById(R.id.vp_calendar);
        return ((CalendarViewAdapter<CalendarCard>) vp.getAdapter()).getAllItems()[vp.getCurrentItem() % 3];
    }

    // Taps a cell of the shown card, counted row by row from 0; the grid is centred across the card.
    private void tap(int cell) {
        float x = (card().getWidth() - 7 * card().getCellSpace()) / 2 + (cell % 7 + 0.5f) * card().getCellSpace(), y = (cell / 7 + 0.5f) * card().getCellSpace();
        card().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    // Moves a month with the button, then checks the label, that an unused sixth row is cut off,
    // that the month's last cell is its last day and that the last cell (next month's) ignores taps.
    private void move(int button, YearMonth m) {
        a.findViewById(button).performClick();
        assertEquals(m.getMonthValue() + "月", text(R.id.tvCurrentMonth));
        int first = m.atDay(1).getDayOfWeek().getValue() % 7, days = m.lengthOfMonth();
        assertEquals(first + days > 35 ? 0 : -card().getCellSpace(), a.findViewById(R.id.rVpGroup).getPaddingBottom());
        String last = m.getYear() + "年" + m.getMonthValue() + "月" + days + "日";
        tap(first + days - 1);
        assertTrue(text(R.id.tv).contains(last));
        tap(41);
        assertTrue(text(R.id.tv).contains(last));
    }

    // On its side the card is wider than seven cells, so the grid is centred with a margin.
    @Test
    @Config(qualifiers = "land")
    public void monthsRollOverTheYearBothWays() {
        a = Robolectric.buildActivity(WanNianLiActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(card().getWidth() > 8 * card().getCellSpace());
        // A card built without a listener, as from a layout, fills its grid as well.
        new CalendarCard(a);
        YearMonth m = YearMonth.now();
        for (int i = 1; i <= 13; i++) move(R.id.btnNextMonth, m.plusMonths(i));
        for (int i = 12; i >= -13; i--) move(R.id.btnPreMonth, m.plusMonths(i));
    }
}
