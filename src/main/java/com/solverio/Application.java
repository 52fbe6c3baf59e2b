/*
 * Application subclass that holds app-wide flags derived from BuildConfig and, on create, fills
 * the enum tables and then the model data. IsChecking is computed once, when the class loads, from
 * the publish date, and showUserInstructions depends on it, so both stay fixed for the life of the
 * process.
 */
package com.solverio;

import com.belvonia.EnumConfig;
import com.belvonia.ModelConfig;
import com.telmeren.util.A;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Application extends com.telmeren.base_application.Application {
    private static final int CheckDay = 3;
    public static boolean isOpen;
    public static final boolean needHideWeChat = BuildConfig.HideWeChat;
    /**
     * Must stay above IsChecking: static fields initialise in textual order, and InCheckTime runs
     * during that initialisation, so moving this line below would leave formatter null when it is
     * used.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /** 上线的时候 一定一定 设置为false **/
    public final static boolean isDebug = false;
    /** 发布日期后 CheckDay 天内处于审核期 **/
    public final static boolean IsChecking = InCheckTime();
    public final static boolean needHideAd = BuildConfig.HideAd;
    public final static boolean showUserInstructions = BuildConfig.UserInstructions && IsChecking;
    public final static boolean needHideZhanBu = BuildConfig.HideZhanbu || BuildConfig.RemoveZhanbu;

    public static boolean adFlag = false;

    public static boolean InCheckTime() {
        Date now = new Date();
        Date publish;
        int gap;
        try {
            publish = formatter.parse(BuildConfig.PULISH_DATE);
        } catch (ParseException e) {
            return false;
        }
        // Counts whole 24-hour periods since midnight of the publish date, truncated toward zero.
        // At 2 days 23 hours later this gives 2, which is still checking; at 3 days it gives 3,
        // which is not. Times before the publish date give 0 or a negative gap and also count as
        // checking, while a parse failure above returns false.
        gap = (int)(( now.getTime() - publish.getTime() ) / (1000 * 60 * 60 * 24));
        return gap < CheckDay;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EnumConfig.Init();
        ModelConfig.Init();
    }

    @Override
    public void onTerminate() {
        isOpen = false;
        ModelConfig.Clear();
        super.onTerminate();
    }


    public static android.app.Application getInstance() {
        return A.getApp();
    }

    public static int getColorById(int id) {
        return A.getApp().getResources().getColor(id);
    }
}
