/*
 * A Handler that drops each message, posted Runnables included, once its activity is finishing.
 */
package com.util.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * <p>文件描述：Activity结束后不再分发消息的Handler类<p>
 */
public class ActivityHandler extends Handler {
	private Activity activity;

	public ActivityHandler(Activity activity) {
		super();
		this.activity = activity;
	}


	public ActivityHandler(Activity activity, Handler.Callback callback) {
		super(callback);
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {

		// A null activity never blocks dispatch.
		if (activity != null && activity.isFinishing())
			return;
		super.dispatchMessage(msg);
	}
	
}
