package com.telmeren.closure;

/**
 * Single-method closure that takes no argument and produces a T.
 */
public interface Hook<T> {
	
	/**
	 * 执行这个闭包
	 * @return
	 */
	T call();
}
