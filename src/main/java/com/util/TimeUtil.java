/*
 * Provides JavaScript-style timers on one static Handler. setTimeout and clearTimeout post and
 * remove the caller's runnable directly. setInterval wraps the runnable in an Interval that
 * re-posts itself after each run. intervalMap keys that wrapper by the caller's runnable, which
 * lets clearInterval, or a later setInterval, find and cancel it.
 */
package com.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class TimeUtil {
    /**
     * The no-argument constructor binds to the Looper of the thread that first initializes
     * TimeUtil, and every callback runs on that thread; that thread must already have a Looper or
     * construction throws.
     */
    private static Handler handler = new Handler();

    public static void setTimeout(Runnable runnable, long ms) {
        handler.postDelayed(runnable, ms);
    }

    public static void clearTimeout(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Holds at most one live Interval per runnable; Interval.run consults this entry to decide
     * whether to repeat.
     */
    private static Map<Runnable, Interval> intervalMap = new HashMap();

    private static class Interval implements Runnable {
        final Runnable runnable;
        final long millis;

        public Interval(Runnable runnable, long millis) {
            this.runnable = runnable;
            this.millis = millis;
        }

        @Override
        public void run() {
            runnable.run();
            // Not again once clearInterval or a new setInterval has replaced it, even from inside
            // run.
            if (intervalMap.get(runnable) == this) handler.postDelayed(this, millis);
        }
    }

    public static void setInterval(Runnable runnable, long ms) {
        // Calling setInterval again with the same runnable cancels the pending wrapper and starts
        // a new one with the new period, counting from now.
        if (intervalMap.containsKey(runnable))
            handler.removeCallbacks(intervalMap.remove(runnable));
        final Interval interval = new Interval(runnable, ms);
        intervalMap.put(runnable, interval);
        handler.postDelayed(interval, ms);
    }

    public static void clearInterval(Runnable runnable) {
        final Interval interval = intervalMap.get(runnable);
        // remove returns the wrapper, which removeCallbacks uses to cancel its pending post; if
        // this is called while the wrapper is running, the map check in run stops it from
        // re-posting.
        if (interval != null) handler.removeCallbacks(intervalMap.remove(runnable));
    }
}
