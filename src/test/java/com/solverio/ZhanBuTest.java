/*
 * Robolectric tests that reach each screen of the 占卜 tab as a user would: open MainActivity, click
 * the tab, click a tile, and build the activity from the intent that tile started. A ServiceStub
 * is started once per class on a free port, and its address is published as the "service.host"
 * system property before any activity is built. Static helpers idle the main looper, read
 * TextViews, walk view trees and poll for results that arrive on other threads. The star-sign test
 * also swaps the HTTP client's dispatcher for a direct executor, so that the second sign's replies
 * arrive synchronously.
 */
package com.solverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enums.JinQianKe;
import com.enums.QiongTong;
import com.enums.ZhouGongJieMeng;
import com.google.common.util.concurrent.MoreExecutors;
import com.solverio.fragment.ZhanBuFragment;
import com.solverio.fragment.xingzuo.XingZuoMonth;
import com.solverio.fragment.xingzuo.XingZuoWeek;
import com.solverio.stub.ServiceStub;
import com.telmeren.http.HTTP;
import com.util.SpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import kankan.wheel.widget.WheelView;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The 占卜 tab's screens, each started from its tile. */
@RunWith(RobolectricTestRunner.class)
public class ZhanBuTest {
    /**
     * Shared by every test in the class; it is created in startStub and stopped in stopStub.
     */
    static ServiceStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ServiceStub();
        // start(0) leaves the port choice to the stub and returns the port, which becomes part of
        // the published base address.
        System.setProperty("service.host", "http://127.0.0.1:" + stub.start(0));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens MainActivity on the 占卜 tab and returns the tab's view. */
    static View zhanBu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mingliyuan).performClick();
        idle();
        // getFragments lists the fragments the support manager holds; the first ZhanBuFragment's
        // view is the tab root, and null means the tab never attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ZhanBuFragment) return f.getView();
        return null;
    }

    /** Taps a tile of the 占卜 tab and builds the activity it starts. */
    static <T extends Activity> T open(View tab, int tile, Class<T> cls) {
        tab.findViewById(tile).performClick();
        // The tile's context is the hosting MainActivity, as the cast shows, and its shadow
        // recorded the startActivity call.
        Intent intent = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps the extras the tile set, such as
        // QiuQianActivity's layout id.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds a new MainActivity on every call; use the View overload to click several tiles on one
     * tab.
     */
    static <T extends Activity> T open(int tile, Class<T> cls) {
        return open(zhanBu(), tile, cls);
    }

    @Test
    public void baZiChartsChosenBirth() {
        BaZiPaiPanActivity a = open(R.id.bazi, BaZiPaiPanActivity.class);
        a.findViewById(R.id.tv_date).performClick();
        idle();
        View d = ((DialogFragment) a.getFragmentManager().findFragmentByTag("DateDialog")).getView();
        ((WheelView) d.findViewById(R.id.id_year)).setCurrentItem(1990 - 1004);
        ((WheelView) d.findViewById(R.id.id_month)).setCurrentItem(4);
        ((WheelView) d.findViewById(R.id.id_day)).setCurrentItem(14);
        // The wheels are set before confirming: the year index is the year minus 1004 (1990 - 1004
        // = 986 picks 1990), while month index 4 and day index 14 are zero-based, giving May 15,
        // as the first assertion reads back.
        d.findViewById(R.id.btn_confirm).performClick();
        a.findViewById(R.id.tv_hour).performClick();
        idle();
        View h = ((DialogFragment) a.getFragmentManager().findFragmentByTag("HourDialog")).getView();
        ((WheelView) h.findViewById(R.id.wv_data)).setCurrentItem(10);
        // Hour wheel index 10 reads back as 巳时 in the assertion below.
        h.findViewById(R.id.btn_confirm).performClick();
        // One click on tv_sex switches it to 女, which the chart shows as 坤造.
        a.findViewById(R.id.tv_sex).performClick();
        // tv_pai computes the chart; the detail view becomes visible only after this.
        a.findViewById(R.id.tv_pai).performClick();
        idle();

        assertEquals("1990年5月15日 巳时 女", text(a, R.id.tv_date) + " " + text(a, R.id.tv_hour) + " " + text(a, R.id.tv_sex));
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail).getVisibility());
        assertEquals("1990-5-15 坤造:", text(a, R.id.tv_gongli) + " " + text(a, R.id.tv_paipan_sex));
        // 1990-05-15 10:00 is 庚午 辛巳 庚辰 辛巳 (China kept summer time then).
        int[] pillars = {R.id.tv_niangan, R.id.tv_nianzhi, R.id.tv_yuegan, R.id.tv_yuezhi,
                R.id.tv_rigan, R.id.tv_rizhi, R.id.tv_shigan, R.id.tv_shizhi};
        StringBuilder sb = new StringBuilder();
        for (int id : pillars) sb.append(text(a, id));
        assertEquals("庚午辛巳庚辰辛巳", sb.toString());
        assertEquals("比劫 劫 长生 白蜡金", text(a, R.id.tv_niangan_shishen) + text(a, R.id.tv_yuegan_shishen)
                + " " + text(a, R.id.tv_shigan_shishen) + " " + text(a, R.id.tv_yue_dishi) + " " + text(a, R.id.tv_yue_nayin));
        assertEquals("丙庚戊 杀比枭", text(a, R.id.tv_yue_canggan) + " " + text(a, R.id.tv_yue_canggan_shishen));
        // A yang year for a woman runs backward from 辛巳, 9 days after 立夏 (05-06): start age 3.
        assertEquals("起大运周岁：3岁 庚辰 癸酉 1993", text(a, R.id.tv_dayun_age_tip) + " " + text(a, R.id.tv_dayun_0)
                + " " + text(a, R.id.tv_dayun_7) + " " + text(a, R.id.tv_dayun_year_0));
        // QiongTong is asked with the same day stem 庚 and month branch 巳 as the chart, so the
        // screen must show exactly its text followed by its 喜用 text.
        assertEquals(QiongTong.getDataByRiYue("庚", "巳") + QiongTong.getXYByRiYue("庚", "巳"),
                text(a, R.id.tv_qiongtong) + text(a, R.id.tv_qiongtong_xiyong));
        assertTrue(text(a, R.id.tv_qiongtong).startsWith("庚金生于巳月"));
        // These texts get only a rough check: more than two characters and no "--".
        for (int id : new int[]{R.id.tv_rizhu_0, R.id.tv_sanming_detail, R.id.tv_jinbuhuan, R.id.tv_jinxiangmishu, R.id.tv_bazitiyao})
            assertTrue(text(a, id).length() > 2 && !text(a, id).contains("--"));
        // Each pillar's 神煞 sits on its own line, in year, month, day, hour order.
        assertEquals("年柱：天乙贵人 月德贵人 将星\n月柱：天德贵人 劫煞 亡神\n日柱：月德贵人 天医 华盖 寡宿 魁罡\n"
                + "时柱：天德贵人 劫煞 亡神", text(a, R.id.tv_shensha));
    }

    @Test
    public void eachTempleDrawsALot() {
        // Each row pairs a tile id with the layout id that tile must pass to QiuQianActivity under
        // KeyLayoutId.
        int[][] temples = {{R.id.guanyin, R.layout.a_guangyinlingqian}, {R.id.guandi, R.layout.a_guandilingqian},
                {R.id.tianhou, R.layout.a_tianhoulingqian}, {R.id.zhenwu, R.layout.a_zhenwulingqian},
                {R.id.lvzu, R.layout.a_lvzulingqian}, {R.id.wanggong, R.layout.a_wanggonglingqian},
                {R.id.chegong, R.layout.a_chegonglingqian}, {R.id.huangdaxian, R.layout.a_huangdaxianqian}};
        // One tab view is reused, so all eight tiles are clicked on the same MainActivity.
        View tab = zhanBu();
        for (int[] t : temples) {
            QiuQianActivity a = open(tab, t[0], QiuQianActivity.class);
            assertEquals(t[1], a.getIntent().getIntExtra(QiuQianActivity.KeyLayoutId, 0));
            TextView btn = a.findViewById(R.id.btn);
            // The draw and the throws are random: throw until three 圣杯 make the lot valid.
            for (int i = 0; i < 5000 && !"解签".contentEquals(btn.getText()); i++) btn.performClick();
            // If 5000 clicks never reach 解签, the tip assertion below fails.
            String tip = text(a, R.id.tip);
            // Each run of non-digits becomes a space, so splitting yields the numbers in order;
            // index 1 is the second number, the lot number: for "3次…第42签…" the parts are 3 and 42.
            String no = tip.replaceAll("\\D+", " ").trim().split(" ")[1];
            assertEquals("3次掷筊都是圣杯，第" + no + "签是有效的！", tip);
            assertEquals("圣杯圣杯圣杯", text(a, R.id.tv1) + text(a, R.id.tv2) + text(a, R.id.tv3));
            btn.performClick();
            // Some lot layouts have an index view and others only a name view; whichever exists
            // must show the "第N签" heading.
            TextView lot = a.findViewById(a.findViewById(R.id.index) != null ? R.id.index : R.id.name);
            assertEquals(View.VISIBLE, lot.getVisibility());
            assertTrue(lot.getText().toString(), lot.getText().toString().startsWith("第" + no + "签"));
            // After the lot is shown, the button is back to 抽签, ready for a new draw.
            assertEquals("抽签", btn.getText().toString());
        }
    }

    @Test
    public void dreamEntryExpands() {
        ZhouGongJieMengActivity a = open(R.id.jiemeng, ZhouGongJieMengActivity.class);
        // The content root's first child is the screen layout, and its second child's first child
        // is the list, with one row per ZhouGongJieMeng entry.
        ViewGroup list = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertTrue(ZhouGongJieMeng.getCount() > 1);
        assertEquals(ZhouGongJieMeng.getCount(), list.getChildCount());
        // Row 1 is used, and its title is padded with a space inside each end of the bracket pair.
        ViewGroup cell = (ViewGroup) list.getChildAt(1);
        TextView content = (TextView) cell.getChildAt(1);
        assertEquals(" 【" + ZhouGongJieMeng.getTitleByIndex(1) + "】 ", ((TextView) cell.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, content.getVisibility());
        // A click on the row takes its content from GONE to VISIBLE and shows the entry's full
        // text.
        cell.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(ZhouGongJieMeng.getContentByIndex(1), content.getText().toString());
    }

    @Test
    public void chosenSignShowsFortunesAndIsRemembered() throws Exception {
        XingZuoYunShiActivity a = open(R.id.xingzuoyunshi, XingZuoYunShiActivity.class);
        View today = a.findViewById(R.id.today), tomorrow = a.findViewById(R.id.tomorrow);
        // The week and month panels are found by class rather than by id.
        View week = find(a.getWindow().getDecorView(), XingZuoWeek.class), month = find(a.getWindow().getDecorView(), XingZuoMonth.class);
        // Wait for the first sign's replies before choosing another, as a user would.
        waitFor("白羊座", today, tomorrow, week, month);
        // The next replies come back at once, inside the call that sends them, so none may be lost
        // to the options the Load* methods set. The month's reply starts with a line that ends at
        // its colon.
        Field client = HTTP.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        OkHttpClient async = (OkHttpClient) client.get(null);
        // newBuilder keeps the current client's settings and only replaces the dispatcher and adds
        // the interceptor; the direct executor runs each enqueued call on the calling thread.
        client.set(null, async.newBuilder().dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).addInterceptor(chain -> {
            Response r = chain.proceed(chain.request());
            if (!r.request().url().encodedPath().endsWith("/month")) return r;
            // string() consumes the body, so a new ResponseBody is built with the original content
            // type; replace acts on every "desc" field in the body.
            String body = r.body().string().replace("\"desc\":\"", "\"desc\":\"健康：\\n");
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), body)).build();
        }).build());
        try {
            a.findViewById(R.id.juxiezuo).performClick();
        } finally {
            client.set(null, async);
        }
        // waitFor gives up silently after its tries; the assertions below then report the failure.
        waitFor("巨蟹座", today, tomorrow, week, month);
        assertEquals("巨蟹座今日运程", label(today, R.id.tv_xingzuo_title));
        assertTrue(label(today, R.id.tv_xingzuo_riqi).matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(label(today, R.id.tv_xingzuo_love).matches("\\d+%"));
        // The colour need only be a substring of this list, so any one of the three names passes.
        assertTrue("白色,银色,浅绿".contains(label(today, R.id.tv_xingzuo_color)));
        assertEquals("巨蟹座明日运程", label(tomorrow, R.id.tv_xingzuo_title));
        assertTrue(label(week, R.id.tv_xingzuo_love).startsWith("爱情："));
        assertTrue(label(month, R.id.tv_xingzuo_all).length() > 5);
        assertTrue(ready(month, R.id.tv_xingzuo_health));
        // Index 3 must be stored for 巨蟹座 under XingZuoYunShiActivity's preference names.
        assertEquals(3, SpHelper.getSp(XingZuoYunShiActivity.xingzuo, XingZuoYunShiActivity.selected, 0));
        // A fresh activity built without extras must restore that choice from the preferences.
        a = Robolectric.buildActivity(XingZuoYunShiActivity.class).setup().get();
        idle();
        assertEquals("巨蟹座今日运程", label(a.findViewById(R.id.today), R.id.tv_xingzuo_title));
    }

    static void waitFor(String sign, View... panels) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper so
        // posted UI updates run, and returns without failing on timeout.
        for (int i = 0; i < 250; i++) {
            boolean all = true;
            // &= goes on through every panel; a panel counts when its title starts with the sign
            // and its love text is ready.
            for (View p : panels) all &= label(p, R.id.tv_xingzuo_title).startsWith(sign) && ready(p, R.id.tv_xingzuo_love);
            if (all) return;
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Depth-first search that returns the first view of the class, checking a node before its
     * children, or null if none matches.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), cls);
            if (f != null) return f;
        }
        return null;
    }

    static String label(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A value is ready when it is non-empty, does not contain 暂无数据 and is not exactly "--".
     */
    static boolean ready(View parent, int id) {
        String s = label(parent, id);
        return !s.isEmpty() && !s.contains("暂无数据") && !s.equals("--");
    }

    @Test
    public void coinsMatchHexagram() {
        JinQianKeActivity a = open(R.id.jinqianke, JinQianKeActivity.class);
        a.findViewById(R.id.btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cell_result).getVisibility());
        // The hexagram is found by matching the shown name against all 64 JinQianKe names; i = 64
        // means no match.
        int i = 0;
        while (i < 64 && !JinQianKe.getName(i).equals(text(a, R.id.tv_name))) i++;
        assertTrue(i < 64);
        assertEquals(JinQianKe.getJuece(i), text(a, R.id.tv_juece));
        int[] coins = {R.id.coin0, R.id.coin1, R.id.coin2, R.id.coin3, R.id.coin4, R.id.coin5};
        // Character k of getID(i) picks coin k's image: '0' means kaiyuan0 and any other character
        // kaiyuan1.
        for (int k = 0; k < 6; k++) {
            int res = shadowOf(((ImageView) a.findViewById(coins[k])).getDrawable()).getCreatedFromResId();
            assertEquals(JinQianKe.getID(i).charAt(k) == '0' ? R.drawable.kaiyuan0 : R.drawable.kaiyuan1, res);
        }
    }
}
