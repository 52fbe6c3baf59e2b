/*
 * SparseArray with a chaining put and got methods that cast the stored value to the caller's
 * requested subtype; a wrong type shows up as a ClassCastException where the result is used.
 */
package com.telmeren.event;

import android.util.SparseArray;

/**
 * 封装SparseArray<E>
 * @param <E>
 */
public class IntMap<E> extends SparseArray<E> {
    public IntMap<E> set_(int key, E value){
        put(key, value);
        return this;
    }

    /**
     * 带类型转换的get
     * @param key
     * @param <T>
     * @return
     */

    public <T extends E> T got(int key){
        return (T) get(key);
    }

    /**
     * 带类型转换的get，取不到时返回默认值
     */

    public <T extends E> T got(int key, T defaultValue) {
        return (T) get(key, defaultValue);
    }
}
