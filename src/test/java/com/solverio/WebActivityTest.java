/*
 * Robolectric test of the WebViewClient that WebActivity installs, driven by calling the client's
 * callbacks directly rather than through real page loads. In-site links must reload in the same
 * view, tel: links must be consumed without a load, and ordinary requests must pass through. A
 * request to the matched ad host, given in mixed case, must get a response with no data, and page
 * completion must inject the "js" extra and later hide the activity's text view.
 */
package com.solverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void clientKeepsLinksInsideAndLeavesOutAdsAndTel() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://m.ip138.com/youbian/").putExtra("js", "hide()");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, in).setup().get();
        WebView wv = web.getWebview();
        ShadowWebView shadow = shadowOf(wv);
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(wv, "http://m.ip138.com/a.html"));
        assertEquals("http://m.ip138.com/a.html", shadow.getLastLoadedUrl());
        // True is returned for tel: while the last loaded URL stays unchanged, so the link is
        // consumed without being loaded in the view.
        assertTrue(client.shouldOverrideUrlLoading(wv, "tel:10086"));
        assertEquals("http://m.ip138.com/a.html", shadow.getLastLoadedUrl());
        // A null from shouldInterceptRequest lets the WebView fetch the resource itself.
        assertNull(client.shouldInterceptRequest(wv, "http://m.ip138.com/a.js"));
        assertNull(client.shouldInterceptRequest(wv, "http://POS.Baidu.com/ad.js").getData());
        client.onPageFinished(wv, "http://m.ip138.com/a.html");
        assertEquals("javascript:hide()", shadow.getLastLoadedUrl());
        // The view is hidden only after a delay; advancing the main looper two seconds runs that
        // posted step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, web.getTv().getVisibility());
    }
}
