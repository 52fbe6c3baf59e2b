/*
 * Records the application instance in a static field at startup, calls HttpConfig.init, and
 * registers lifecycle callbacks that track the currently resumed activity; getTopActivity reads
 * that tracked activity through the static instance, so it only works after onCreate has run.
 */
package com.telmeren.base_application;

import android.app.Activity;
import android.os.Bundle;

import com.telmeren.init.HttpConfig;

public class Application extends android.app.Application {
	/*
	 * 扩展这个父类，必须把新类在manifest文件里面声明，要不然Application.onCreate这个函数不会被回调。
	 */
	
	private static Application mApp;

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
		
		HttpConfig.init();
		initTopActivityHooker();
	}

	@Override
	public void onTerminate() {
		mActivity = null;
		mApp = null;
		super.onTerminate();
	}

	private void initTopActivityHooker() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity act, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityDestroyed(Activity act) {
			}

			@Override
			public void onActivityPaused(Activity act) {
				// The identity check keeps a pause of an older activity from clearing one that has
				// already been resumed.
				if (mActivity == act) {
					mActivity = null;
				}
			}

			@Override
			public void onActivityResumed(Activity act) {
				mActivity = act;
			}

			@Override
			public void onActivitySaveInstanceState(Activity act, Bundle outState) {
			}

			@Override
			public void onActivityStarted(Activity act) {
			}

			@Override
			public void onActivityStopped(Activity act) {
			}
		});
	}

	private Activity mActivity;

	/**
	 * Returns null while no activity is resumed, such as between a pause and the next resume.
	 */
	public static Activity getTopActivity() {
		return mApp.mActivity;
	}
}
