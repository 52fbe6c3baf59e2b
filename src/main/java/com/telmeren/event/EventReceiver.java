/*
 * Base for event listeners: BroadCast either calls runWithOptions directly when getSynchronize is
 * true, or stores the options with setOptions and posts the receiver as a Runnable whose run
 * passes them on after the configured delay.
 */
package com.telmeren.event;

import android.os.Handler;

public abstract class EventReceiver implements Runnable {
    private MapOption mOptions;

    /**
     * Created with the receiver, so posted runs go to the Looper of the thread that constructed
     * it.
     */
    public final Handler handler = new Handler();

    public Handler getHandler() {
        return handler;
    }

    private long mDelayMillis;

    public EventReceiver(long delayMillis, boolean synchronize) {
        mDelayMillis = delayMillis;
        this.synchronize = synchronize;
    }

    public EventReceiver() {
        this(0, false);
    }

    public EventReceiver(boolean synchronize){
        this(0,synchronize);
    }

    private final boolean synchronize;

    public boolean getSynchronize() {
        return synchronize;
    }

    @Override
    public void run() {
        runWithOptions(mOptions);
    }

    public void setOptions(MapOption options) {
        this.mOptions = options;
    }

    protected abstract void runWithOptions(MapOption options);

    public void setDelayMillis(long delayMillis) {
        this.mDelayMillis = delayMillis;
    }

    public long getDelayMillis() {
        return mDelayMillis;
    }

}
