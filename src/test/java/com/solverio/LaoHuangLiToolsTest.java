/*
 * Opens each 老黄历 tool from MainActivity the way a tap does, builds the started activity from its
 * intent under Robolectric, and compares what it shows with values computed independently through
 * cn.6tail lunar and the almanac lookups. open() is the shared path: it clicks the caller, checks
 * that the next started intent names the expected class and sets that activity up. The other
 * helpers then find views by id or by resource name, tap calendar cells, feed sensor events or
 * record a compass frame. A local ServiceStub is started once per class, and its address is
 * published in the service.host property, which the history check reads too.
 */
package com.solverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldaren.calendar.CalendarCard;
import com.eldaren.calendar.CalendarViewAdapter;
import com.enums.JiXiongYiJi;
import com.enums.ShiChenYiJi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.solverio.stub.ServiceStub;
import com.util.TimeUtil;
import com.valbevan.CompassView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The 老黄历 tools, each opened from its caller on the first tab or today's card.
 */
@RunWith(RobolectricTestRunner.class)
public class LaoHuangLiToolsTest {
    /**
     * ZHI, SX and PY are kept in the same order, so one index z gives the same 时辰 in all three;
     * the PY names also form the view ids and drawable names looked up by name.
     */
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥", SX = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] PY = {"zi", "chou", "yin", "mao", "chen", "si", "wu", "wei", "shen", "you", "xu", "hai"};
    private static ServiceStub stub;
    /**
     * Today's lunar date, taken from the local clock when the test instance is built and shared by
     * every check in that test.
     */
    private final Lunar today = lunar(LocalDate.now());
    private MainActivity main;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ServiceStub();
        // start(0) returns the port it bound, and that port goes into the host URL.
        System.setProperty("service.host", "http://127.0.0.1:" + stub.start(0));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted main-looper work so views filled after setup are ready before any caller
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps the caller and builds the activity it started from the started intent.
    private <T extends Activity> T open(Class<T> cls, View caller) {
        // performClick returns true only when a click listener ran, so a caller with no listener
        // fails here.
        assertTrue(caller.performClick());
        // Robolectric records started intents instead of launching them; the next one is the
        // intent this click produced.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from that intent gives the activity the same extras the caller put in.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // A cell of today's card, the pager's page 200.
    private View card(int id) {
        ViewGroup flip = main.findViewById(R.id.viewpage_show_img);
        // The flipper's children are reused modulo 3, so page 200 is child 200 % 3 = 2.
        return flip.getChildAt(200 % 3).findViewById(id);
    }

    private View view(Activity a, String id) {
        // Resolves a view id from its resource name, for ids built from PY at run time.
        return a.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    private int drawable(String name) {
        return main.getResources().getIdentifier(name, "drawable", main.getPackageName());
    }

    private static int shown(View image) {
        // Identifies what an ImageView shows by the drawable resource it was created from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static Lunar lunar(LocalDate d) {
        return Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar();
    }

    private static String ymd(LocalDate d) {
        return d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    // 宜 or 忌 of the almanac data under the month branch and day pillar cn.6tail gives.
    private static String yiJi(Lunar l, String field) {
        return JiXiongYiJi.getStrByYueAndRiZhuWithField(l.getMonthZhi(), l.getDayInGanZhi(), field);
    }

    private static void waitVisible(View v) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round so
        // results posted from background work are delivered.
        for (int i = 0; i < 250 && v.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, v.getVisibility());
    }

    // Taps the day's cell on the card the calendar pager shows.
    private static void tap(Activity a, LocalDate day) {
        ViewPager vp = a.findViewById(R.id.vp_calendar);
        CalendarCard card = ((CalendarViewAdapter<CalendarCard>) vp.getAdapter()).getAllItems()[vp.getCurrentItem() % 3];
        // The cell index is the weekday of the 1st, counted from Sunday as 0, plus the day minus
        // one; for a month starting on Wednesday (3) the 15th is cell 3 + 14 = 17, which is row 2,
        // column 3.
        int pos = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // x is measured from the card's left edge with no centring margin, at the middle of the
        // cell.
        float x = (pos % 7 + 0.5f) * card.getCellSpace(), y = (pos / 7 + 0.5f) * card.getCellSpace();
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void wanNianLiShowsTheTappedDayAndItsHistory() throws Exception {
        WanNianLiActivity a = open(WanNianLiActivity.class, main.findViewById(R.id.wannianli));
        // Gives the pager and its posted work 100 ms of looper time before the labels are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        LocalDate now = LocalDate.now();
        assertTrue(text(a, R.id.tv).contains(ymd(now)));
        assertTrue(text(a, R.id.tv).contains(today.getDayInGanZhi() + "日"));
        assertEquals(yiJi(today, "yi"), text(a, R.id.tv_yi));
        assertEquals(yiJi(today, "ji"), text(a, R.id.tv_ji));
        View history = a.findViewById(R.id.the_history_day);
        // The history panel is filled after background work, so it is awaited rather than read at
        // once.
        waitVisible(history);

        a.findViewById(R.id.btnNextMonth).performClick();
        // The 15th exists in every month, so its cell is always filled.
        LocalDate day = now.plusMonths(1).withDayOfMonth(15);
        assertEquals(day.getMonthValue() + "月", text(a, R.id.tvCurrentMonth));
        tap(a, day);
        assertTrue(text(a, R.id.tv).contains(ymd(day)));
        assertEquals(yiJi(lunar(day), "yi"), text(a, R.id.tv_yi));
        assertEquals(yiJi(lunar(day), "ji"), text(a, R.id.tv_ji));
        waitVisible(history);
        // Fetches the same /history reply for the tapped month and day; the panel must start with
        // its heading and the reply's second line, at index 1.
        String reply = new String(new URL(System.getProperty("service.host") + "/history?month="
                + day.getMonthValue() + "&day=15").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(text(a, R.id.the_history_day).startsWith("历史上的今天：\n" + reply.split("\n")[1]));
    }

    @Test
    public void zeJiListsTheFittingDaysOfEachTab() {
        ZeJiActivity a = open(ZeJiActivity.class, main.findViewById(R.id.iv_fangdajing));
        // Gives the tip dialog and the first list 200 ms to appear.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotNull(a.getFragmentManager().findFragmentByTag("ZeJiTipDialog"));
        ViewGroup tabs = a.findViewById(R.id.ll_tab);
        assertEquals(10, tabs.getChildCount());
        ListView lv = a.findViewById(R.id.lv);
        // Samples tabs 0 and 3; selecting tab 3 must also clear tab 0, which is checked after the
        // loop.
        for (int i : new int[]{0, 3}) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(tab.isSelected());
            List<LocalDate> days = new ArrayList<>();
            // Expected days run from today up to, but not including, 90 days later, and keep those
            // whose 宜 contains the tab's label; the list's count and its first row's leading date
            // must match.
            for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(90)); d = d.plusDays(1)) {
                if (yiJi(lunar(d), "yi").contains(tab.getText())) days.add(d);
            }
            assertEquals(days.size(), lv.getAdapter().getCount());
            assertTrue(text(lv.getChildAt(0), R.id.tv_day).startsWith(ymd(days.get(0)) + "\n"));
        }
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void baisuituListsHundredYearsFromThisOne() {
        BaisuituActivity a = open(BaisuituActivity.class, main.findViewById(R.id.iv_baisuitu));
        ListView lv = a.findViewById(R.id.lv);
        // One row per year, from this year through the 99 following.
        assertEquals(100, lv.getAdapter().getCount());
        int year = LocalDate.now().getYear();
        // The year's pillar, animal and 纳音 are read at mid-year, after any 春节 or 立春, where the
        // lunar year matches the Gregorian one.
        Lunar l = Solar.fromYmd(year, 7, 1).getLunar();
        View row = lv.getChildAt(0);
        assertEquals(year + "年", text(row, R.id.tv_nian));
        assertEquals(l.getYearInGanZhi(), text(row, R.id.tv_jiazi));
        // The first row's 虚岁 is 1, since the birth year itself counts.
        assertEquals("1岁", text(row, R.id.tv_xusui));
        assertEquals(l.getYearShengXiao(), text(row, R.id.tv_shengxiao));
        assertEquals(l.getYearNaYin(), text(row, R.id.tv_nayin));
    }

    @Test
    public void liuZhuZhongShowsTheHourAndItsTip() {
        LiuZhuZhongActivity a = open(LiuZhuZhongActivity.class, main.findViewById(R.id.iv_liuzhuzhong));
        // Hour to 时辰 index: 23 and 0 give 0 (子), 1 and 2 give 1 (丑), 13 gives 7 (未); adding one
        // lets each two-hour span, which starts on an odd hour, divide evenly.
        int z = (LocalTime.now().getHour() + 1) % 24 / 2;
        assertEquals(drawable("liuzhuzhong_" + PY[z]), shown(a.findViewById(R.id.pic)));
        assertTrue(text(a, R.id.tip).startsWith(ZHI.charAt(z) + "时"));
        TextView time = a.findViewById(R.id.time);
        // Clearing the label first proves that the timed refresh rewrites it and that the text is
        // not left over from setup.
        time.setText("");
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // One or two hour digits, a colon, then two minute digits.
        assertTrue(time.getText().toString().matches("\\d{1,2}:\\d\\d"));
        // the refresh rests on TimeUtil's intervals, which may also be cleared from inside their run
        int[] ticks = {0};
        Runnable[] twice = new Runnable[1];
        // The runnable clears itself during its own second run; a count of exactly 2 after five
        // seconds at a 1000 ms interval shows no third run happened.
        twice[0] = () -> { if (++ticks[0] == 2) TimeUtil.clearInterval(twice[0]); };
        TimeUtil.setInterval(twice[0], 1000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, ticks[0]);
        a.findViewById(R.id.info).performClick();
        // The info button opens HourTipActivity.
        assertEquals(HourTipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // 吉 or 凶 of a 时辰: its 黄道 or 黑道 god, and 凶 when it clashes with the day.
    private String luck(int z) {
        Solar s = today.getSolar();
        // The day clashes with the branch six on, so a 子 day (0) marks 午 (6) as 凶. Any other 时辰
        // takes the luck of its 天神 at hour 2z, the even hour inside it, such as 0 for 子 and 2 for
        // 丑.
        return z == (today.getDayZhiIndex() + 6) % 12 ? "凶"
                : Solar.fromYmdHms(s.getYear(), s.getMonth(), s.getDay(), 2 * z, 0, 0).getLunar().getTimeTianShenLuck();
    }

    @Test
    public void shiChenJiXiongMarksTheHoursAndShowsTheTappedOne() {
        ShiChenJiXiongActivity a = open(ShiChenJiXiongActivity.class, card(R.id.group_shichen));
        // The card passes today's day pillar as the RiZhu extra.
        assertEquals(today.getDayInGanZhi(), a.getIntent().getStringExtra(ShiChenJiXiongActivity.RiZhu));
        for (int z = 0; z < 12; z++) assertEquals(luck(z), ((TextView) view(a, PY[z])).getText().toString());
        // t is the 时辰 six away from the current one, so it never equals now and tapping it must
        // move the selection.
        int now = (LocalTime.now().getHour() + 1) % 24 / 2, t = (now + 6) % 12;
        assertTrue(view(a, "group_" + PY[now]).isSelected());
        view(a, "group_" + PY[t]).performClick();
        assertTrue(view(a, "group_" + PY[t]).isSelected());
        assertFalse(view(a, "group_" + PY[now]).isSelected());
        // The lunar moment at the tapped 时辰's even hour supplies its pillar and its 彭祖 taboos.
        Lunar h = Solar.fromYmdHms(today.getSolar().getYear(), today.getSolar().getMonth(), today.getSolar().getDay(), 2 * t, 0, 0).getLunar();
        String day = today.getDayInGanZhi(), zhi = ZHI.substring(t, t + 1);
        assertEquals(h.getTimeInGanZhi() + "时 " + luck(t), text(a, R.id.shichen));
        assertEquals("时宜：" + ShiChenYiJi.getField(day, zhi, ShiChenYiJi.yi), text(a, R.id.shiyi));
        assertEquals("时忌：" + ShiChenYiJi.getField(day, zhi, ShiChenYiJi.ji), text(a, R.id.shiji));
        assertEquals("吉神：" + ShiChenYiJi.getField(day, zhi, ShiChenYiJi.jiShen), text(a, R.id.jiShen));
        assertEquals("凶神：" + ShiChenYiJi.getField(day, zhi, ShiChenYiJi.xiongShen), text(a, R.id.xiongshen));
        // The 彭祖 line must name both the hour's stem and its branch, each followed by 不.
        assertTrue(text(a, R.id.pengzhu).contains(h.getTimeGan() + "不"));
        assertTrue(text(a, R.id.pengzhu).contains(h.getTimeZhi() + "不"));
    }

    // 相冲, 煞, 六合 and 三合 of the branch at index z.
    private static void chongSha(Activity a, int z) {
        // The shown animal clashes with the one six branches on, such as 鼠 with 马.
        assertEquals(SX.charAt(z) + "日冲" + SX.charAt((z + 6) % 12), text(a, R.id.tv_xiangchong));
        // 煞 directions repeat every four branches: 子 gives 南, 丑 东, 寅 北, 卯 西, and 辰 gives 南 again.
        assertEquals("煞" + "南东北西".charAt(z % 4), text(a, R.id.tv_shafang));
        assertTrue(text(a.findViewById(R.id.cell_liuhe), R.id.tv_tip).startsWith(
                "" + ZHI.charAt(z) + ZHI.charAt((13 - z) % 12) + "六合"));
        assertTrue(text(a.findViewById(R.id.cell_sanhe), R.id.tv_tip).startsWith(
                "" + ZHI.charAt(z) + ZHI.charAt((z + 4) % 12) + ZHI.charAt((z + 8) % 12) + "三合"));
    }

    @Test
    public void shengXiaoChongShaShowsTheDaysAnimalAndRecomputesOnATap() {
        ShengXiaoChongShaActivity a = open(ShengXiaoChongShaActivity.class, card(R.id.xiangchong));
        int z = today.getDayZhiIndex();
        // Today's animal panel is found by its branch's PY id.
        assertEquals("今日属" + SX.charAt(z), text(view(a, PY[z]), R.id.tv));
        chongSha(a, z);
        assertTrue(text(a, R.id.tv_zheng_chong_xiao_nian).startsWith(
                today.getDayInGanZhi() + "日正冲" + today.getDayChongGan() + today.getDayChong()));
        // Picks 丑, or 寅 when 丑 is today's branch, so the tap always changes the animal.
        int t = z == 1 ? 2 : 1;
        view(a, PY[t]).performClick();
        chongSha(a, t);
        boolean red = a.getIntent().getBooleanExtra("isRed", false);
        // The picture index is (19 - t) mod 12: 丑 (1) gives 6 (午) and 寅 (2) gives 5 (巳). The _r or
        // _g suffix follows the isRed extra.
        assertEquals(drawable(PY[(19 - t) % 12] + (red ? "_r" : "_g")), shown(a.findViewById(R.id.iv_hai_obj)));
        // Opening again from the animalDay cell must start at today's branch, whatever was tapped
        // earlier.
        assertEquals(SX.charAt(z) + "日冲" + SX.charAt((z + 6) % 12), text(
                open(ShengXiaoChongShaActivity.class, card(R.id.animalDay)), R.id.tv_xiangchong));
    }

    // Runs one frame of the compass's drawing thread on a canvas that notes each red label under
    // the direction drawn just before it.
    private static Map<String, String> labels(SurfaceView compass) throws InterruptedException {
        // Maps each direction text to the red label recorded for it.
        Map<String, String> labels = new HashMap<>();
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A red label is keyed by the second-to-last non-red text drawn before it; every
                // non-red text is recorded so that lookup can be made.
                if (paint.getColor() == Color.RED) labels.put(texts.get(texts.size() - 2), text);
                else texts.add(text);
            }
        };
        CountDownLatch done = new CountDownLatch(1);
        int[] frames = {0};
        // The proxy SurfaceHolder acts only on lockCanvas and returns null for every other call.
        // The first lock hands out the recording canvas, and the second marks the frame done.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, args) -> {
                    if (!m.getName().equals("lockCanvas")) return null;
                    if (frames[0]++ == 0) return canvas;
                    done.countDown();
                    return null;
                });
        // Calls surfaceCreated with the proxy on each callback the compass registered, which
        // starts its drawing thread.
        for (SurfaceHolder.Callback c : shadowOf(compass).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        // Fails if no second lockCanvas arrives within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return labels;
    }

    @Test
    public void caiXiLuoPanLabelsTheDaysFourDirectionsAndFollowsTheHeading() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before the activity opens, so they exist when it asks the
        // SensorManager for them.
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(field);
        CaiXiLuoPanActivity a = open(CaiXiLuoPanActivity.class, card(R.id.fangwei));
        Bundle x = a.getIntent().getExtras();
        // Each extra carries the day's direction description for one god, taken from cn.6tail.
        assertEquals(today.getDayPositionCaiDesc(), x.getString("cai"));
        assertEquals(today.getDayPositionXiDesc(), x.getString("xi"));
        assertEquals(today.getDayPositionFuDesc(), x.getString("fu"));
        assertEquals(today.getDayPositionYangGuiDesc(), x.getString("gui"));
        Map<String, String> labels = labels((SurfaceView) ((ViewGroup) a.findViewById(R.id.rl)).getChildAt(0));
        String[] keys = {"cai", "xi", "fu", "gui"}, names = {"财", "喜", "福", "贵"};
        HashSet<String> places = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // Drops 正, as in 正东, so the description matches the direction text drawn on the dial.
            String place = x.getString(keys[i]).replace("正", "");
            assertTrue(labels.get(place).contains(names[i]));
            places.add(place);
        }
        // Equal sizes mean no red label was drawn under any other direction; directions shared by
        // two gods count once.
        assertEquals(places.size(), labels.size());
        // Flat with its top facing east: gravity along z, magnetic north along -x. The dial turns
        // by -90 degrees, which puts 东 at the top; an unreliable reading is dropped.
        Field degree = CompassView.class.getDeclaredField("degree");
        // degree is private, so it is read by reflection.
        degree.setAccessible(true);
        CompassView compass = (CompassView) ((ViewGroup) a.findViewById(R.id.rl)).getChildAt(0);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity)
                .setValues(new float[]{0, 0, 9.8f}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(field)
                .setValues(new float[]{-20, 0, -40}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        // Allows half a degree of rounding in the heading.
        assertEquals(-90f, degree.getFloat(compass), 0.5f);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(field)
                .setValues(new float[]{20, 0, -40}).setAccuracy(SensorManager.SENSOR_STATUS_UNRELIABLE).build());
        assertEquals(-90f, degree.getFloat(compass), 0.5f);
    }
}
