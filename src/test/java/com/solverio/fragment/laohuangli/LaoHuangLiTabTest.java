/*
 * Robolectric tests of the 老黄历 tab's flip-card pager in MainActivity, covering the day card's
 * lunar fields, a vertical swipe to the next day and back with the today button, the date picker,
 * and the dialog each card cell opens. Expected values are computed separately with the
 * com.nlf.calendar Lunar and Solar classes and with the app's JiXiongYiJi, ShenSha and JiXiongShen
 * tables, then compared with the shown text. Each test starts from a fresh MainActivity, with
 * agreement already stored.
 */
package com.solverio.fragment.laohuangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.enums.JiXiongShen;
import com.enums.JiXiongYiJi;
import com.enums.ShenSha;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.solverio.MainActivity;
import com.solverio.R;
import com.solverio.ZeJiActivity;
import com.util.SpHelper;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The 老黄历 tab: day card, date picker and the cells' dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LaoHuangLiTabTest {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void start() {
        // Written before the activity is built, so the agreement is already stored during setup.
        SpHelper.setSp("UserNote", "Agree", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // viewpage_show_img is the day-card pager, not the main tab pager vp.
        pager = main.findViewById(R.id.viewpage_show_img);
    }

    // MyFlipPageAdapter shows page p on its view p % 3, added to the pager in that order
    private View card() {
        // With three reused views, page 200 lives in child 200 % 3 = 2 and page 201 in child 0.
        return pager.getChildAt(pager.getCurrentItem() % 3);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // a cell's value text
    private static String cell(View card, int id) {
        return text(card.findViewById(id), R.id.tv);
    }

    private static Lunar lunar(Date d) {
        return Solar.fromDate(d).getLunar();
    }

    private static String pillars(Lunar l) {
        // The year pillar uses the 立春 boundary; the three pillars, each ended by a newline, must
        // open the bazi cell.
        return l.getYearInGanZhiByLiChun() + "\n" + l.getMonthInGanZhi() + "\n" + l.getDayInGanZhi() + "\n";
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysCardSwipesToNextDayAndBack() {
        // The tab is expected to open on today, so today's lunar values are the reference.
        Lunar today = lunar(new Date());
        View card = card();
        assertEquals(today.getMonthInChinese() + "月", text(card, R.id.yue_feng));
        assertEquals(today.getDayInChinese(), text(card, R.id.lunarDay));
        assertEquals("星期" + today.getWeekInChinese(), text(card, R.id.week));
        assertTrue(cell(card, R.id.bazi).startsWith(pillars(today)));
        String month = today.getMonthZhi(), day = today.getDayInGanZhi();
        // The cell lists names one per line while the table joins them with 、, so the separator is
        // swapped before comparing.
        assertEquals(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "jishen").replace("、", "\n"), cell(card, R.id.jiShen));
        assertEquals(JiXiongYiJi.getStrByYueAndRiZhuWithField(month, day, "xiongshen").replace("、", "\n"), cell(card, R.id.xiongshen));

        // drag upwards: the next day
        int h = pager.getHeight();
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom, moves up a tenth of the height in each of eight
        // steps, and lifts at y = 10, which turns to the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h - 10, 0));
        for (int i = 1; i <= 8; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, h - 10 - i * h / 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100, 10, 0));
        // Idling a full second lets the settling scroll finish before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The pager starts today at item 200, so the next day is 201.
        assertEquals(201, pager.getCurrentItem());
        Lunar next = today.next(1);
        assertEquals(next.getDayInChinese(), text(card(), R.id.lunarDay));
        assertTrue(cell(card(), R.id.bazi).startsWith(pillars(next)));

        // iv_today jumps back to item 200 and today's card.
        main.findViewById(R.id.iv_today).performClick();
        idle();
        assertEquals(200, pager.getCurrentItem());
        assertEquals(today.getDayInChinese(), text(card(), R.id.lunarDay));
    }

    @Test
    public void pickedDateShowsItsCard() {
        main.findViewById(R.id.shalou).performClick();
        idle();
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("DateDialog")).getView();
        WheelView year = dialog.findViewById(R.id.id_year), day = dialog.findViewById(R.id.id_day);
        // The year index is the year minus 1004; month index 1 is February and day index 28 is the
        // 29th.
        year.setCurrentItem(2024 - 1004);
        ((WheelView) dialog.findViewById(R.id.id_month)).setCurrentItem(1);
        day.setCurrentItem(28);
        // 29 February moved to a year without it becomes the 28th
        year.setCurrentItem(2023 - 1004);
        // With 2023 the day wheel shrinks to 28 entries, maximum index 27, and the selected 29th
        // is clamped to index 27.
        assertEquals(27, day.getMaxValue());
        assertEquals(27, day.getCurrentItem());
        // Back to 2024, and day index 9 picks 10 February 2024.
        year.setCurrentItem(2024 - 1004);
        day.setCurrentItem(9);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();

        View card = card();
        assertEquals("2024-2", text(card, R.id.year_month));
        assertEquals("10", text(card, R.id.day_of_month));
        // That date must show 春节, 正月 初一 and 龙年.
        assertEquals("春节", text(card, R.id.jiejiari));
        assertEquals("龙年", text(card, R.id.animal_year));
        assertEquals("正月", text(card, R.id.yue_feng));
        assertEquals("初一", text(card, R.id.lunarDay));
        // Its pillars are 甲辰 year, 丙寅 month and 甲辰 day, so month branch 寅 and day 甲辰 are the table
        // keys below.
        assertTrue(cell(card, R.id.bazi).startsWith("甲辰\n丙寅\n甲辰\n"));
        // The cell separates items with spaces or newlines; turning both into 、 rebuilds the
        // table's string.
        assertEquals(JiXiongYiJi.getStrByYueAndRiZhuWithField("寅", "甲辰", "yi"), cell(card, R.id.yi).replaceAll("[ \n]", "、"));
        assertEquals(JiXiongYiJi.getStrByYueAndRiZhuWithField("寅", "甲辰", "ji"), cell(card, R.id.ji).replaceAll("[ \n]", "、"));
    }

    /**
     * Returns the dialog's view found by tag after idling; if no fragment with that tag was added,
     * getView is called on null and throws.
     */
    private View open(View card, int id, String tag) {
        card.findViewById(id).performClick();
        idle();
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    // each name row of the 吉神/凶神 dialog is followed by its annotation
    private static void assertAnnotated(View dialog, String cellText) {
        ViewGroup group = dialog.findViewById(R.id.group);
        String[] names = cellText.split("\n");
        // Rows alternate name and annotation, so there are exactly two children per name.
        assertEquals(names.length * 2, group.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) group.getChildAt(2 * i)).getText().toString());
            assertEquals(ShenSha.getAnnotationByName(names[i]), ((TextView) group.getChildAt(2 * i + 1)).getText().toString());
        }
    }

    @Test
    public void eachCellOpensItsDialogWithTheDaysValues() {
        View card = card();
        Lunar l = lunar(new Date());
        View d = open(card, R.id.lunarDay, "JiBenXiangDialog");
        assertEquals(l.getYearInGanZhiByLiChun() + "年" + l.getMonthInGanZhi() + "月" + l.getDayInGanZhi() + "日", text(d, R.id.tv_text3));
        // the star in the 中宫 of the card's grid, named
        String center = text(card, R.id.loc_1_1);
        // The center value is a digit from 1 to 9, and the dialog's title4 starts with its Chinese
        // numeral, so 5 gives 五.
        assertEquals("一二三四五六七八九".charAt(Integer.parseInt(center) - 1), text(d, R.id.tv_title4).charAt(0));
        // The name for star 1 is pinned directly.
        assertEquals("一白贪狼星", CellBaseLhlInfo.GetJiuXingName(1));
        // The 甲子卦 dialog's title is tvXingZuo's text after 日卦为.
        assertEquals("日卦为" + text(card, R.id.tvXingZuo), text(open(card, R.id.jiazi_gua, "JiaZiGuaDialog"), R.id.tv_title3));
        assertAnnotated(open(card, R.id.jiShen, "JiXiongShenDialog"), cell(card, R.id.jiShen));
        assertAnnotated(open(card, R.id.xiongshen, "JiXiongShenDialog"), cell(card, R.id.xiongshen));
        assertEquals(cell(card, R.id.taiShen), text(open(card, R.id.taiShen, "TaiShenDialog"), R.id.tv_title));
        // 戊寅 and 己卯 lie between 外西南 (辛未-丁丑) and 外西北 (壬午-丁亥), in 外正西 as cn.6tail has it
        assertEquals("房床火炉外正西 房门大门外正西", JiXiongShen.getTaiShen("戊寅") + " " + JiXiongShen.getTaiShen("己卯"));
        // Only the start is compared, because the title goes on after the day's 天神.
        assertTrue(text(open(card, R.id.huangHeiDao, "HuangHeiDaoDialog"), R.id.tv_title1).startsWith(l.getDayTianShen()));
        d = open(card, R.id.zaxiang, "ZaXiangDialog");
        assertEquals("纳音五行：" + text(card, R.id.nayin), text(d, R.id.nayin));
        assertEquals("二十八宿：" + l.getXiu(), text(d, R.id.xingxiu));
        assertEquals("建除十二神：" + l.getZhiXing(), text(d, R.id.jianchu));
        assertEquals("日柱：" + l.getDayInGanZhi(), text(open(card, R.id.bazi, "JinRiBaZiDialog"), R.id.tv_title3));
        String xinyun = cell(card, R.id.xinyun);
        // charAt(2) is the third character of the xinyun cell text, which must be the 生肖 named in
        // the 六合 line.
        assertTrue(text(open(card, R.id.xinyun, "XingYunShengXiaoDialog"), R.id.tv_liuhe).startsWith("今日与生肖" + xinyun.charAt(2) + "六合"));
        // The 九星 dialog repeats the card's grid, so its center cell must match.
        assertEquals(center, text(open(card, R.id.jiuxingfeigong, "JiuXingDialog"), R.id.loc_1_1));
        assertEquals(text(card, R.id.lhl_pengzubaiji), text(open(card, R.id.lhl_pengzubaiji, "PengZuBaiJiDialog"), R.id.tv_title));
        // Whitespace and 、 are removed from both sides, since the cell and the dialog lay out the
        // same items differently.
        String strip = "[\\s、]";
        assertEquals(cell(card, R.id.ji).replaceAll(strip, ""), text(open(card, R.id.ji, "YiJiDialog"), R.id.tv_text).replaceAll(strip, ""));
        d = open(card, R.id.yi, "YiJiDialog");
        assertEquals(cell(card, R.id.yi).replaceAll(strip, ""), text(d, R.id.tv_text).replaceAll(strip, ""));
        // ze_ji in the 宜 dialog must start ZeJiActivity.
        d.findViewById(R.id.ze_ji).performClick();
        assertEquals(ZeJiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
