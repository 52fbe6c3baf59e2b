/*
 * Reports whether the app is still within five days of its first recorded launch, keeping that
 * date in preferences under "UsedDay" and "welcomed" as yyyy-MM-dd and caching the string and the
 * parsed date in static fields.
 */
package com.telmeren;

import com.util.SpHelper;
import com.telmeren.util.StringUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UsedDayChecker {

    private final static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private static String firstTime = "";
    private static Date firstDate;

    public static boolean Check() {
        long currentTimeMillis = System.currentTimeMillis();
        // On a first launch the current date is stored and false is returned, so the five-day
        // window starts from the next check.
        if (StringUtil.isEmpty(firstTime)) {
            firstTime = SpHelper.getSp("UsedDay", "welcomed", "");
            //如果是第一次启动APP（用于保存app第一次启动的时间）
            if (StringUtil.isEmpty(firstTime)) {
                Date curDate = new Date();
                SpHelper.setSp("UsedDay", "welcomed", formatter.format(curDate));
                return false;
            }
        }

        ParsePosition pos = new ParsePosition(0);
        if (StringUtil.isEmpty(UsedDayChecker.firstDate)) {
            // Parsing uses a fresh ParsePosition; text that cannot be parsed gives null, and the
            // next check then returns false.
            UsedDayChecker.firstDate = formatter.parse(firstTime, pos);
        }
        if (UsedDayChecker.firstDate == null) {
            return false;
        }
        long firstMills = firstDate.getTime();
        // The stored date has no time part, so it is counted from the start of that day; five days
        // is 432,000,000 ms.
        long dMill = currentTimeMillis - firstMills;
        // 首次启动后的5天内返回 true
        return dMill < 5 * 24 * 60 * 60 * 1000;
    }
}
