/*
 * Robolectric tests of SplashActivity's first-run agreement dialog, its delayed hand-off to
 * MainActivity on later runs, and the two document links in the dialog text. Agreement is kept in
 * the "UserNote" preferences under "Agree", and @Before clears that group so that each test starts
 * as a first run unless it writes the flag itself. The helpers build the splash screen, idle the
 * main looper so the dialog fragment is committed, and then look the dialog up by its tag. The
 * link test follows each clickable span into ArticleActivity and compares the loaded HTML with the
 * asset file on disk.
 */
package com.solverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.util.SpHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // A keeps the first test's Application, so its preferences outlive a test
    @Before
    public void forgetAgreement() {
        // Without this, a test that agreed would make later tests skip the dialog, and note()
        // would return null.
        SpHelper.clearSp("UserNote");
    }

    private SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the fragment transaction that adds the dialog, so a lookup by tag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private DialogFragment note(SplashActivity splash) {
        // Returns null when no dialog was added, which the later-start test relies on.
        return (DialogFragment) splash.getFragmentManager().findFragmentByTag("UserNoteDialog");
    }

    @Test
    public void firstStartShowsNoteAndAgreeingOpensMain() {
        SplashActivity splash = splash();
        DialogFragment note = note(splash);
        TextView tv = note.getView().findViewById(R.id.tv);
        assertEquals(splash.getString(R.string.user_note_tip), tv.getText().toString());
        // Nothing may start before agreement; the MainActivity intent appears only after tv_agree
        // is clicked.
        assertNull(shadowOf(splash).getNextStartedActivity());
        note.getView().findViewById(R.id.tv_agree).performClick();
        assertTrue(SpHelper.getSp("UserNote", "Agree", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the run starts crash reporting (through its stand-in)
        assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
    }

    @Test
    public void laterStartOpensMainAfterThreeSeconds() {
        SpHelper.setSp("UserNote", "Agree", true);
        SplashActivity splash = splash();
        assertNull(note(splash));
        // Nothing has started at 2900 ms and the start appears by 3000 ms, so the delay is over
        // 2900 ms and at most 3000 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noteLinksOpenTheirDocuments() throws Exception {
        SplashActivity splash = splash();
        TextView tv = note(splash).getView().findViewById(R.id.tv);
        Spanned text = (Spanned) tv.getText();
        String[][] links = {{"《服务协议》", "fwxy.html"}, {"《隐私申明》", "yssm.html"}};
        for (String[] link : links) {
            // at is the first character of the link text; getSpans over [at, at + 1) returns the
            // ClickableSpan covering it, and its onClick is called directly instead of a tap.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tv);
            Intent in = shadowOf(splash).getNextStartedActivity();
            // The recorded intent is used to build ArticleActivity, so its extras decide the title
            // and the page content.
            ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, in).setup().get();
            assertEquals(link[0], ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
            WebView wv = article.findViewById(R.id.wv_data);
            // The path is relative to the working directory, so the test must run from the module
            // root where src/main/assets lies.
            assertEquals(Files.readString(Path.of("src/main/assets", link[1])), shadowOf(wv).getLastLoadDataWithBaseURL().data);
        }
    }
}
