package com.telmeren.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Public static copy of the path getters in BasicModel, usable outside model classes; the same
 * rules apply.
 */
public class M {
    public final static String STRING_DEFAULT = "--";

    public final static String INTEGER_DEFAULT = "0";

    public final static String BOOLEAN_DEFAULT = "false";

    //region 取值方法-安全返回

    /**
     * 安全的通过path读取float 默认话为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return float
     */
    public static float GetFloatRecordByPath(Object obj, Object... paths) {
        // A present non-numeric value throws NumberFormatException; only a missing one falls back
        // to 0.
        return Float.valueOf(GetRecordWithDefaultByPath(obj, INTEGER_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取int 默认话为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return int
     */
    public static int GetIntRecordByPath(Object obj, Object... paths) {
        // Whole numbers only: "1.5" throws here.
        return Integer.valueOf(GetRecordWithDefaultByPath(obj, INTEGER_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取String 默认话为--
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return String
     */
    public static String GetStringRecordByPath(Object obj, Object... paths) {
        return String.valueOf(GetRecordWithDefaultByPath(obj, STRING_DEFAULT, paths));
    }

    public static String GetStringRecordByPathDefaultEmpty(Object obj, Object... paths) {
        return String.valueOf(GetRecordWithDefaultByPath(obj, "", paths));
    }

    /**
     * 安全的通过path读取 boolean 默认false
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return boolean
     */
    public static boolean GetBooleanRecordByPath(Object obj, Object... paths) {
        // True only for "true" in any letter case.
        return Boolean.valueOf(GetRecordWithDefaultByPath(obj, BOOLEAN_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取list的长度 默认为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return size
     */
    public static int GetListSizeByPath(Object obj, Object... paths) {
        // The value found must be a List or missing, otherwise this assignment throws
        // ClassCastException.
        List list = GetRecordWithDefaultByPath(obj, null, paths);
        return list != null ? list.size() : 0;
    }

    public static <T> List<T> GetListByPath(Object obj, Object... paths) {
        return (List<T>) GetRecordWithDefaultByPath(obj, new ArrayList<T>(), paths);
    }

    public static <T> List<T> PickListByPath(List list, T defaultValue, Object... paths) {
        List<T> picked = new ArrayList<>();
        // list must not be null; the result keeps one entry per item.
        for (Object item : list) {
            picked.add(GetRecordWithDefaultByPath(item, defaultValue, paths));
        }
        return picked;
    }

    /**
     * 安全的通过path读取，无法读取时返回defaultValue
     *
     * @param obj          Object | map
     * @param defaultValue T
     * @param paths        paths
     * @param <T>          T
     * @return T
     */
    public static <T> T GetRecordWithDefaultByPath(Object obj, T defaultValue, Object... paths) {
        // A List step must pass O.isNaN's check and lie in range or the walk ends with
        // defaultValue; a SparseArray step that does not parse as an int throws
        // NumberFormatException.
        if (obj == null) {
            return defaultValue;
        }
        for (Object p : paths) {
            if (obj instanceof List) {
                List list = (List) obj;
                if (!O.isNaN(String.valueOf(p))) {
                    int index = Integer.valueOf(String.valueOf(p));
                    if (index >= 0 && index < list.size()) {
                        obj = list.get(index);
                    }
                    else {
                        obj = defaultValue;
                        break;
                    }
                }
                else {
                    obj = defaultValue;
                    break;
                }
            }
            else if (obj instanceof Map) {
                obj = ((Map) obj).get(p);
            }
            else if (obj instanceof SparseArray) {
                obj = ((SparseArray) obj).get((Integer.valueOf(String.valueOf(p)).intValue()));
            }
            else {
                // Other types, including null after a missing Map key, become defaultValue without
                // a break, so later steps are applied to defaultValue.
                obj = defaultValue;
            }
        }
        if (obj == null) {
            obj = defaultValue;
        }
        // A String default turns any hit into text, e.g. 3 becomes "3".
        if (defaultValue instanceof String) {
            return (T) String.valueOf(obj);
        }
        else {
            return (T) obj;
        }
    }

    //endregion
}
