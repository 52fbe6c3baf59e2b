/*
 * Robolectric tests that build MainActivity with setup() and check its bottom tabs, its back-press
 * handling and its start-up ad path. Each test builds a fresh activity, and every tab click is
 * followed by idling the main looper so that posted fragment work has run before the pager is
 * inspected. The ad test writes two "ad_switch" preference values before building the activity, so
 * they are already stored when setup runs.
 */
package com.solverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solverio.adapter.MainAdapter;
import com.solverio.fragment.AboutFragment;
import com.solverio.fragment.BaiShiTongFragment;
import com.solverio.fragment.TestLaoHuangLiFragment;
import com.solverio.fragment.WeatherFragment;
import com.solverio.fragment.ZhanBuFragment;
import com.util.SpHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        // tabs[i] and pages[i] are paired by index: clicking tabs[i] must select that tab and put
        // a page of class pages[i] at the pager's current position.
        int[] tabs = {R.id.rl_qixiangsi, R.id.rl_mingliyuan, R.id.rl_guangxingtai, R.id.rl_about, R.id.rl_wannianli};
        Class<?>[] pages = {WeatherFragment.class, ZhanBuFragment.class, BaiShiTongFragment.class, AboutFragment.class, TestLaoHuangLiFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Drains the main looper's posted tasks so the pager switch and the fragment attach
            // have run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // getItem is asked for the current index, and the next assertion only holds if the
            // fragment it returns is the one whose view is already attached to the pager.
            Fragment page = ((MainAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getUserVisibleHint() && page.getView().getParent() == vp);
        }
        // rl_liuzhuzhong exists in the layout, since findViewById returns it, but it must stay
        // hidden after every tab has been visited.
        assertFalse(main.findViewById(R.id.rl_liuzhuzhong).isShown());
    }

    @Test
    public void oneBackPressToastsAndRecordsTheTime() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Captured before the press so the recorded field can be checked as not earlier than this
        // moment.
        long before = System.currentTimeMillis();
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second press within 1 s calls System.exit, so only the recorded time is read here
        Field time = MainActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        assertTrue(time.getLong(main) >= before);
    }

    @Test
    public void pastTheAdGatesTheSdkStartsAndThePopupGetsNoFill() {
        // Both timestamps lie far in the past and are written before the activity is built, so
        // setup already sees them.
        SpHelper.setSp("ad_switch", "first_use", "2000-01-01 00:00:00");
        SpHelper.setSp("ad_switch", "auto_popup", "2000-01-01 00:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TTAdSdk.isSdkReady());
        assertNotNull(main.popupHelper);
        // The popup's outcome is checked only through log tag "L", as the exact onError message
        // carrying 20001 and "no fill".
        assertTrue(ShadowLog.getLogsForTag("L").stream().anyMatch(l -> l.msg.equals("onError(int 20001, String no fill)")));
    }
}
