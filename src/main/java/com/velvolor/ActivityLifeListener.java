/*
 * Forwards the platform's Activity lifecycle callbacks to overridable when* hooks that do nothing
 * by default, so a subclass overrides only the events it needs. The framework methods are final,
 * so subclasses cannot skip the forwarding. An instance receives calls only once it is registered
 * with an Application.
 */
package com.velvolor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 *  全局监听所有Activity的生命周期
 */
public class ActivityLifeListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        whenActivityCreated(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        whenActivityStarted(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        whenActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        whenActivityPaused(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        whenActivityStopped(activity);
    }

    /**
     * Save-state has no hook and this method is final, so subclasses cannot react to it.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        whenActivityDestroyed(activity);
    }

    /**
     * activity 创建
     */
    public void whenActivityCreated(Activity activity) {
    }

    /**
     * activity 启动
     */
    public void whenActivityStarted(Activity activity) {
    }

    /**
     * activity 恢复
     */
    public void whenActivityResumed(Activity activity) {
    }

    /**
     * activity 暂停
     */
    public void whenActivityPaused(Activity activity) {
    }

    /**
     * activity 停止
     */
    public void whenActivityStopped(Activity activity) {
    }

    /**
     * activity 销毁
     */
    public void whenActivityDestroyed(Activity activity) {
    }
}
