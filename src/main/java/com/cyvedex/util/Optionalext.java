/*
 * Wraps a possibly null value and runs callbacks depending on it. ifAbsent hands the caller's
 * fallback argument to the consumer, not the held value, and only when the held value is null. The
 * element checks count only a non-empty List or Map as present, and any other type reads as
 * absent.
 */
package com.cyvedex.util;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Optional扩展
 * @param <T>
 */
public class Optionalext <T> {
	private T value;
	
	public Optionalext() {
		
	}
	
	public Optionalext(T value) {
		this.value = value;
	}
	
	public static <T> Optionalext<T> ofNullable(T value) {
		return new Optionalext<>(value);
	}
	
	/**
	 * 当值为空时执行
	 * @param consumer
	 * @param value
	 */
	public void ifAbsent(final Consumer<? super T> consumer, T value) {
		 if (this.value == null) {
			 consumer.accept(value);
		 }
	}
	
	/**
	 * 判断集合类型（List或Map）是否有元素
	 * @return
	 */
	public boolean isPresentElement() {
		if(value != null) {
			if(value instanceof List) {
				return ((List<?>)value).size() > 0;
			} else if(value instanceof Map) {
				return ((Map<?, ?>)value).size() > 0;
			}
		}
		return false;
	}
	
	/**
	 * 当当前值有元素时，执行指定方法
	 * @param consumer
	 */
	public void ifPresentElement(final Consumer<? super T> consumer) {
		if(isPresentElement()) {
			consumer.accept(value);
		}
	}
}
