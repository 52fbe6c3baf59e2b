/*
 * Starts WebActivity from the Application context through JumpUtil.toActivity. It then reads the
 * intent Robolectric recorded to check the target class, the url extra and FLAG_ACTIVITY_NEW_TASK,
 * which Android needs when a non-activity context starts an activity.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.solverio.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {
    @Test
    public void fromApplicationAddsExtrasAndNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("url", "http://example.com/");
        JumpUtil.toActivity(app, WebActivity.class, extras);
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity returns that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://example.com/", started.getStringExtra("url"));
        // The flag is tested as a bit, since the intent may carry other flags as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
