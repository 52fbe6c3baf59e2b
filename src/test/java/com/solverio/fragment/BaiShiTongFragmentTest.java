/*
 * Robolectric test that opens the rl_guangxingtai tab, collects every clickable view shown in its
 * page, and clicks each one. Every tile must start WebActivity with a distinct "url" extra. When
 * built, WebActivity must have last loaded that URL, or a javascript: URL with the "js" extra when
 * one is present. The number of distinct URLs is fixed at nine.
 */
package com.solverio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solverio.MainActivity;
import com.solverio.R;
import com.solverio.WebActivity;
import com.solverio.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiShiTongFragmentTest {
    /**
     * Children are visited before their parent, so a clickable container is added after its
     * clickable descendants; isShown leaves out views hidden directly or through an ancestor.
     */
    private static void tiles(View v, List<View> out) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tiles(((ViewGroup) v).getChildAt(i), out);
        }
        if (v.hasOnClickListeners() && v.isShown()) out.add(v);
    }

    @Test
    public void eachVisibleTileOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_guangxingtai).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> tiles = new ArrayList<>();
        ViewPager vp = main.findViewById(R.id.vp);
        tiles(((MainAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView(), tiles);
        Set<String> urls = new HashSet<>();
        for (View tile : tiles) {
            tile.performClick();
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), in.getComponent().getClassName());
            String url = in.getStringExtra("url"), js = in.getStringExtra("js");
            assertNotNull(url);
            // add returns false on a repeated URL, so two tiles opening the same page fail.
            assertTrue(urls.add(url));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, in).setup().get();
            // With a js extra, the last URL the WebView recorded must be the javascript: form
            // rather than the page URL.
            assertEquals(js == null ? url : "javascript:" + js, shadowOf(web.getWebview()).getLastLoadedUrl());
        }
        assertEquals(9, urls.size());
    }
}
