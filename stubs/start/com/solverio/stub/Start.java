/*
 * The host's part, not the app's: starts the app in Robolectric the way its users start it, with
 * the web-service stand-in, and saves a PNG of the splash, the user note and each tab under
 * target/screens/. Not part of `mvn test`; run it with `mvn -q -B test -Dtest=Start`.
 */
package com.solverio.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solverio.MainActivity;
import com.solverio.R;
import com.solverio.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static ServiceStub stub;

    @BeforeClass
    public static void serve() throws Exception {
        stub = new ServiceStub();
        System.setProperty("service.host", "http://127.0.0.1:" + stub.start(0));
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    // lets the app's requests come back and its animations end
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    // draws the screen, then each window above it centred, and saves the PNG
    private static void shot(String name, View screen, View... above) throws Exception {
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        screen.draw(c);
        for (View v : above) {
            c.drawColor(0x99000000);
            c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
        }
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println(f.getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        View splashView = splash.getWindow().getDecorView();
        shot("splash", splashView);
        DialogFragment note = (DialogFragment) splash.getFragmentManager().findFragmentByTag("UserNoteDialog");
        shot("note", splashView, note.getDialog().getWindow().getDecorView());
        note.getView().findViewById(R.id.tv_agree).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        String[] names = {"laohuangli", "weather", "zhanbu", "baishitong", "about"};
        int[] tabs = {R.id.rl_wannianli, R.id.rl_qixiangsi, R.id.rl_mingliyuan, R.id.rl_guangxingtai, R.id.rl_about};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            shot(names[i], main.getWindow().getDecorView());
        }
    }
}
