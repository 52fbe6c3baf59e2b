/*
 * Static access point to the Application: init keeps the first Application it is given, and getApp
 * finds the running application through reflection on ActivityThread when init was never called.
 * Most other members forward to getApp() for package info, resources, colors, drawables and
 * resource-id lookups by name. runOnUiThread posts to a Handler on the main looper, and
 * getProcessName polls the running processes until it finds this pid's name.
 */
package com.telmeren.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.telmeren.base_application.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class A {

    /**
     * Throws so the class is used only through its static members.
     */
    private A() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // The application context must be a com.telmeren.base_application.Application, or this cast
        // throws ClassCastException.
        init((Application) context.getApplicationContext());
    }

    public static void init(Application application) {
        // The first call wins; later init calls with a different Application are ignored.
        if (sApplication == null) {
            sApplication = application;
        }
    }

    private static Application sApplication;

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Application getApp() {
        if (sApplication != null) return sApplication;
        try {
            // Without init, asks android.app.ActivityThread through reflection for the current
            // application and caches it through init.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            final Object at = currentActivityThread.invoke(null);
            final Method getApplication = activityThread.getMethod("getApplication");
            final Object app = getApplication.invoke(at);
            if (app == null) {
                // This NullPointerException is not among the caught types, so it propagates
                // straight to the caller.
                throw new NullPointerException("u should init first");
            }
            init((Application) app);
            return sApplication;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after one of the reflection exceptions above has been caught and printed.
        throw new NullPointerException("u should init first");
    }

    /**
     * Bound to the main Looper, whichever thread first loads A, so runOnUiThread posts to the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Blocks in a loop until the running-process list has an entry with this process's pid whose
     * name O.iE does not flag, sleeping 100 ms between tries; while no such entry appears it never
     * returns.
     */
    public static final String getProcessName() {

        ActivityManager am = (ActivityManager) A.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        String mProcessName = null;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo f : apps) {
                if (f.pid == android.os.Process.myPid()) {
                    mProcessName = f.processName;
                    // The break leaves only the for loop; the while loop then checks the name that
                    // was found.
                    break;
                }
            }
            if (O.iE(mProcessName)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return mProcessName;
            }
        }
    }


    /**
     * True for null, empty or all-whitespace strings.
     */
    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public static String getAppVersionName(final String pkgName) {
        // A blank package name returns "" without asking the PackageManager.
        if (isSpace(pkgName)) {
            return "";
        }
        try {
            PackageManager pm = getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void startActivity(Intent intent) {
        // Starts from the application context rather than an Activity, so Android expects the
        // intent to carry FLAG_ACTIVITY_NEW_TASK.
        getApp().startActivity(intent);
    }


    public static String getPackageName() {
        return getApp().getPackageName();
    }


    public static String getVersionName() {
        return getAppVersionName(getPackageName());
    }

    public static PackageManager getPackageManager() {
        return getApp().getPackageManager();
    }

    public static int checkCallingOrSelfPermission(String permission) {
        return getApp().checkCallingOrSelfPermission(permission);
    }

    public static int getColor(int color) {
        // color is a resource id, resolved against the application context through ContextCompat.
        return ContextCompat.getColor(getApp(), color);
    }

    public static ColorDrawable getColorDrawable(int color) {
        // Uses the Resources.getColor overload that takes no theme, unlike getColor above.
        return new ColorDrawable(getApp().getResources().getColor(color));
    }


    public static Drawable getDrawable(int resId) {
        return getApp().getResources().getDrawable(resId);
    }

    //描边宽度 圆角 描边颜色 背景
    public static Drawable getDrawable(int width, int radius, int strokeColor, int solidColor) {

        // width and radius are in pixels, and both color arguments are resource ids resolved
        // through getColor.
        GradientDrawable d = new GradientDrawable();
        d.setColor(getColor(solidColor));
        d.setCornerRadius(radius);
        d.setStroke(width, getColor(strokeColor));

        return d;
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; null, or a context
     * that is neither a wrapper nor an Activity, ends the search with null.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return getActivityFromContext(contextWrapper.getBaseContext());
        }
        return null;
    }

    public static Activity getTopActivity() {
        // Called for its side effect: it makes sure sApplication is set, or throws, before
        // Application.getTopActivity() is read.
        getApp();
        return Application.getTopActivity();
    }

    /**
     * @param resName      资源名称
     * @param resourceType 资源类型
     * @return ID
     */
    public static int getRes(String resName, String resourceType) {
        // Looks the name up in this app's package; getIdentifier returns 0 when no resource
        // matches. E.g. getId("title") asks for type "id" named title.
        return getApp().getResources().getIdentifier(resName, resourceType,
                getPackageName());
    }

    /**
     * 获取ID
     *
     * @param name 名字
     * @return int
     */
    public static int getId(String name) {
        return getRes(name, "id");
    }

    public static int getDrawableIdByString(String name) {
        return getRes(name, "drawable");
    }

    public static int getLayout(String layoutId) {
        return getRes(layoutId, "layout");
    }

    public static int getBitmap(String bitmapId) {
        return getRes(bitmapId, "mipmap");
    }

    public static int getColorId(String colorId) {
        return getRes(colorId, "color");
    }

    public static int getStringId(String strId) {
        return getRes(strId, "string");
    }

    public static void runOnUiThread(Runnable r) {
        // The Handler is bound to the main looper, so r runs on the main thread after messages
        // already queued, even when called from the main thread.
        handler.post(r);
    }

    public static String getStringById(int id) {
        return getApp().getResources().getString(id);
    }
}
