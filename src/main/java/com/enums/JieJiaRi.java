/*
 * Parses one asset into a MapOption and reads per-date records by a path built from the three
 * arguments joined with hyphens. The arguments are concatenated unchanged, so they must match the
 * formatting of the asset's keys.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.event.MapOption;
import com.telmeren.util.GsonUtil;
import com.telmeren.util.M;

public class JieJiaRi
{

    private static MapOption data;

    public static void init()
    {
        String str = AppUtil.getStringFromAssets(Application.getInstance(), "lhl_jjr.so");
        data = GsonUtil.toOptions(str);
    }

    public static int getDateType(String year, String month, String day)
    {
        return M.GetIntRecordByPath(data, year + "-" + month + "-" + day, "dateType");
    }

    public static String getName(String year, String month, String day)
    {
        return M.GetStringRecordByPathDefaultEmpty(data, year + "-" + month + "-" + day, "name");
    }
}
