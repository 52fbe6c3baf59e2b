package com.telmeren.closure;

/**
 * Single-method callback that receives one value of type T.
 */
public interface Callback<T> {
	
	/**
	 * 执行这个回调
	 * @param t
	 */
	void call(T t);
}
