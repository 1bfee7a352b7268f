package com.cyvedex.util;

import java.io.Serializable;
import java.util.function.Function;

/**
 * 可序列化的函数接口
 * @param <T>
 * @param <R>
 */
public interface SimpleFunction<T, R> extends Function<T, R>, Serializable {
	
}
