/*
 * Holds one sort key and its direction for Collects: sorted builds an ascending entry and reversed
 * a descending one, and Collects.compare reads getClassifier and isOrder to apply each entry in
 * turn.
 */
package com.cyvedex.util;

import java.util.function.Function;

public class Comparators<T> {
	
	/**
	 * Defaults to true, so an instance built directly sorts ascending.
	 */
	private boolean order = true;	//true为升序，false为降序
	private Function<T, ? extends Comparable> classifier;
	
	public static <T> Comparators<T> sorted(Function<T, ? extends Comparable> classifier) {
		Comparators<T> cmp = new Comparators<>();
		cmp.setClassifier(classifier);
		return cmp;
	}
	
	public static <T> Comparators<T> reversed(Function<T, ? extends Comparable> classifier) {
		Comparators<T> cmp = new Comparators<>();
		cmp.setClassifier(classifier);
		cmp.setOrder(Boolean.FALSE);
		return cmp;
	}
	
	public Function<T, ? extends Comparable> getClassifier() {
		return classifier;
	}
	public void setClassifier(Function<T, ? extends Comparable> classifier) {
		this.classifier = classifier;
	}
	public boolean isOrder() {
		return order;
	}
	public void setOrder(boolean order) {
		this.order = order;
	}
	
	enum Order{
		SORT, REVERSE
	}
}
