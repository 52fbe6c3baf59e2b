/*
 * Drives the TouTiaoAd gates through the "ad_switch" preferences. Each test starts from a cleared
 * store. Timestamps are backdated rather than waited out, which moves past the two-day first-use
 * wait and the ten-minute auto-popup spacing.
 */
package com.ralvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.util.SpHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoAdTest {
    private static String sp(String key) {
        return SpHelper.getSp("ad_switch", key, "");
    }

    private static void minutesAgo(String key, long minutes) {
        // Backdates by whole minutes; for example 2 × 24 × 60 + 1 = 2881 minutes is two days and
        // one minute ago.
        Date then = new Date(System.currentTimeMillis() - minutes * 60000);
        // Uses the yyyy-MM-dd HH:mm:ss form that the stored first_use and auto_popup values are
        // compared in.
        SpHelper.setSp("ad_switch", key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then));
    }

    @Before
    public void firstOpen() {
        SpHelper.clearSp("ad_switch");
    }

    @Test
    public void gatesDecideAsTheirCommentsSay() {
        TouTiaoAd.PrepareForOpen();
        assertFalse(sp("first_use").isEmpty());
        assertFalse(SpHelper.getSp("ad_switch", "click_popup", true));
        // no ads before two days
        assertFalse(TouTiaoAd.FirstUseCountDown());
        assertFalse(TouTiaoAd.CheckAutoSwitch());
        minutesAgo("first_use", 2 * 24 * 60 + 1);
        String firstUse = sp("first_use");
        // A second open must leave the recorded first use untouched, otherwise the countdown would
        // restart.
        TouTiaoAd.PrepareForOpen();
        assertEquals(firstUse, sp("first_use"));
        assertTrue(TouTiaoAd.FirstUseCountDown());
        // the click switch, armed by a later open, is consumed once
        assertTrue(TouTiaoAd.CheckClickSwitch());
        assertFalse(TouTiaoAd.CheckClickSwitch());
        // an auto popup at most every 10 minutes
        minutesAgo("auto_popup", 9);
        assertFalse(TouTiaoAd.CheckAutoSwitch());
        // Eleven minutes back clears the gate, and passing once closes it again straight away, as
        // the next check shows.
        minutesAgo("auto_popup", 11);
        assertTrue(TouTiaoAd.CheckAutoSwitch());
        assertFalse(TouTiaoAd.CheckAutoSwitch());
    }
}
