/*
 * Robolectric test of the about tab inside MainActivity. After selecting rl_about, it checks the
 * version line and that each of four rows starts ArticleActivity with a title and the full HTML of
 * the matching asset file. rows[i] and docs[i] are paired by index, and assets are read from
 * src/main/assets relative to the working directory.
 */
package com.solverio.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solverio.ArticleActivity;
import com.solverio.MainActivity;
import com.solverio.R;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Test
    public void aboutShowsVersionAndOpensTheFourDocuments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The version text has four tab characters between label and value, so a change to either
        // the version or the spacing fails here.
        assertEquals("版本号：\t\t\t\tv 2.2.28", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        int[] rows = {R.id.service_contract, R.id.privacy_agreement, R.id.list_of_collected, R.id.list_shared_with3parties};
        String[][] docs = {{"《服务协议》", "fwxy.html"}, {"《隐私申明》", "yssm.html"},
                {"《已收集个人信息清单》", "ysjgrxxqd.html"}, {"《SDK共享信息清单》", "ydsfgxgrxxqd.html"}};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(ArticleActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(docs[i][0], in.getStringExtra("title"));
            // The whole HTML travels as the "data" extra, not as a file name.
            assertEquals(Files.readString(Path.of("src/main/assets", docs[i][1])), in.getStringExtra("data"));
        }
    }
}
