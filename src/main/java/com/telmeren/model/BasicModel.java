/*
 * Base class for models, giving subclasses null-tolerant path lookups into nested Map, List and
 * SparseArray data with typed defaults, reflective field reads, and bean mapping through
 * MapOption. Each typed getter goes through GetRecordWithDefaultByPath and then parses the string
 * it gets back. The class also implements Castable by forwarding on, off, once and emit to a
 * private BroadCast, so subscribers register on the model and the model emits events to them.
 */
package com.telmeren.model;

import android.util.SparseArray;

import com.telmeren.event.BroadCast;
import com.telmeren.event.Castable;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.L;
import com.telmeren.util.O;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所有model层的基类
 */
public abstract class BasicModel implements Castable {

    protected static final String STRING_DEFAULT = "--";

    /**
     * Shared by the float and int getters, so a missing value parses to 0.
     */
    protected static final String INTEGER_DEFAULT = "0";

    protected static final String BOOLEAN_DEFAULT = "false";

    /**
     * Each model owns its own BroadCast; the final on, off, once and emit methods all forward to
     * it, so subclasses cannot route events elsewhere.
     */
    private final BroadCast eventEmitter = new BroadCast();

    //region 取值方法-安全返回

    protected BasicModel() {
        super();
    }

    /**
     * 安全的通过path读取float 默认话为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return float
     */
    protected static float GetFloatRecordByPath(Object obj, Object... paths) {
        // The string fallback "0" means a missing path yields 0f; a value that is present but not
        // numeric makes Float.valueOf throw NumberFormatException.
        return Float.valueOf(GetRecordWithDefaultByPath(obj, INTEGER_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取int 默认话为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return int
     */
    protected static int GetIntRecordByPath(Object obj, Object... paths) {
        // Integer.valueOf rejects decimals, so a stored "1.5" throws NumberFormatException rather
        // than being truncated.
        return Integer.valueOf(GetRecordWithDefaultByPath(obj, INTEGER_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取String 默认话为--
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return String
     */
    protected static String GetStringRecordByPath(Object obj, Object... paths) {
        return String.valueOf(GetRecordWithDefaultByPath(obj, STRING_DEFAULT, paths));
    }

    protected static String GetStringRecordByPathDefaultEmpty(Object obj, Object... paths) {
        return String.valueOf(GetRecordWithDefaultByPath(obj, "", paths));
    }

    /**
     * 安全的通过path读取 boolean 默认false
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return boolean
     */
    protected static boolean GetBooleanRecordByPath(Object obj, Object... paths) {
        // Boolean.valueOf returns true only for "true", ignoring case; any other stored text reads
        // as false.
        return Boolean.valueOf(GetRecordWithDefaultByPath(obj, BOOLEAN_DEFAULT, paths));
    }

    /**
     * 安全的通过path读取list的长度 默认为0
     *
     * @param obj   Object | Map
     * @param paths 读取值的路径
     * @return size
     */
    protected static int GetListSizeByPath(Object obj, Object... paths) {
        // With a null default, a missing path returns null, and the size is reported as 0.
        List list = GetRecordWithDefaultByPath(obj, null, paths);
        return list != null ? list.size() : 0;
    }

    protected static <T> List<T> GetListByPath(Object obj, Object... paths) {
        // The fresh ArrayList fallback means callers get an empty list, not null, when the path is
        // missing.
        return (List<T>) GetRecordWithDefaultByPath(obj, new ArrayList<>(), paths);
    }

    /**
     * Applies the same path to each element and keeps their order; e.g. the list [{a:1},{}] with
     * path "a" and default "" gives ["1", ""].
     */
    protected static <T> List<T> PickListByPath(List list, T defaultValue, Object... paths) {
        List<T> picked = new ArrayList<>();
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
    protected static <T> T GetRecordWithDefaultByPath(Object obj, T defaultValue, Object... paths) {
        // A null root returns the default at once, even when no paths are given.
        if (obj == null) {
            return defaultValue;
        }
        // Each key descends one level. E.g. the keys ("data", 0, "name") applied to
        // {data:[{name:"x"}]} give "x".
        for (Object p : paths) {
            if (obj instanceof List) {
                List list = (List) obj;
                // When O.isNaN rejects the key, it is parsed as an int index; an index outside
                // 0..size-1, or a key O.isNaN accepts, ends the walk with the default.
                if (!O.isNaN(String.valueOf(p))) {
                    int index = Integer.valueOf(String.valueOf(p));
                    if (index >= 0 && index < list.size()) {
                        obj = list.get(index);
                    } else {
                        obj = defaultValue;
                        break;
                    }
                } else {
                    obj = defaultValue;
                    break;
                }
            } else if (obj instanceof Map) {
                // A missing key yields null; on the next step null matches no branch, so the else
                // below sets the default without leaving the loop.
                obj = ((Map) obj).get(p);
            } else if (obj instanceof SparseArray) {
                // The key must parse as an int here, otherwise Integer.valueOf throws
                // NumberFormatException.
                obj = ((SparseArray) obj).get((Integer.valueOf(String.valueOf(p)).intValue()));
            } else {
                // A scalar or null reached before the path ends is replaced by the default; the
                // loop does not break, so any remaining keys are applied to the default value
                // itself.
                obj = defaultValue;
            }
        }
        if (obj == null) {
            obj = defaultValue;
        }
        // A String default forces a String result through String.valueOf, so a Map or List found
        // at the path comes back as its toString text.
        if (defaultValue instanceof String) {
            return (T) String.valueOf(obj);
        } else {
            return (T) obj;
        }
    }

    /**
     * Follows declared fields by reflection, one name per level; getDeclaredField sees only fields
     * declared on the runtime class, so an inherited or unknown name throws, and the default is
     * returned.
     */
    protected static Object getFieldFromObj(Object obj, Object defaultValue, String... paths) {
        Object _fieldVal = obj;
        try {
            for (int i = 0; i < paths.length; i++) {
                if (_fieldVal != null) {
                    Field field = _fieldVal.getClass().getDeclaredField(paths[i]);
                    field.setAccessible(true);
                    _fieldVal = field.get(_fieldVal);
                } else {
                    // Builds the dotted path up to the current name for the log; e.g. with the
                    // names (a, b, c) and b's value null, the log shows "a.b.c".
                    StringBuffer msg = new StringBuffer(paths[0]);
                    for (int j = 1; j <= i; j++) {
                        msg.append(".").append(paths[j]);
                    }
                    L.e("miss field :" + msg);
                    break;
                }
            }
            return _fieldVal != null ? _fieldVal : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } catch (Throwable e1) {
            // A Throwable that is not an Exception, such as an Error, returns the value the walk
            // had reached so far.
            return _fieldVal;
        }
    }

    protected static <T> T GetBeanByPath(Object obj, Class<T> clazz, Object... paths) {
        // A new MapOption is the fallback, so a missing path passes an empty option to
        // MapOption.map2Bean.
        return MapOption.map2Bean(GetRecordWithDefaultByPath(obj, new MapOption(), paths), clazz);
    }

    protected static <T> T GetBeanByPath(Object obj, T defaultBean, Object... paths) {
        return MapOption.map2Bean(GetRecordWithDefaultByPath(obj, new MapOption(), paths), defaultBean);
    }

    //endregion

    //region 事件处理

    @Override
    public final void on(String name, EventReceiver receiver) {
        eventEmitter.on(name, receiver);
    }

    @Override
    public final void off(String name, EventReceiver receiver) {
        eventEmitter.off(name, receiver);
    }

    @Override
    public final void once(String name, EventReceiver receiver) {
        eventEmitter.once(name, receiver);
    }

    //model层发布给ui层的事件
    @Override
    public final void emit(String name, MapOption sEvent) {
        eventEmitter.emit(name, sEvent);
    }

    @Override
    public final void emit(String name) {
        eventEmitter.emit(name);
    }

    //endregion
}
