/*
 * Wraps a list in a fluent, stream-like pipeline. filter, distinct, skip and limit replace the
 * held list with a new LinkedList, while the sort methods reorder the held list in place, which
 * before any narrowing step is the caller's own list. Terminal methods then count, reduce, group
 * or convert the current list. A null or empty list is mostly treated as nothing to do. Ordering
 * goes through Comparators entries, which compare merges into one Comparator.
 */
package com.cyvedex.util;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class Collects<T> {

	/**
	 * Starts as the list passed in, not a copy, and is reassigned by the narrowing operations.
	 */
	private List<T> list;

	public Collects() {}

	public Collects(List<T> list) {
		this.list = list;
	}

	public static <T> Collects<T> of(List<T> list) {
		return new Collects<>(list);
	}

	public static boolean hasEle(List<?> list) {
		return list != null && list.size() > 0;
	}
	
	/**
	 * Copies into a new LinkedList typed as the supertype; clazz only fixes R. A null or empty
	 * input gives null rather than an empty list.
	 */
	public static <R> List<R> asParentList(List<? extends R> list, Class<R> clazz) {
		if(hasEle(list)) {
			List<R> results = new LinkedList<>();
			list.forEach(e -> results.add((R) e));
			return results;
		}
		return null;
	}

	/**
	 * A null list is left null, since the guard skips the reassignment.
	 */
	public Collects<T> filter(Predicate<? super T> predicate) {
		List<T> result = new LinkedList<>();
		if(hasEle(list)) {
			list.forEach(ele -> {
				if(predicate.test(ele)) {
					result.add(ele);
				}
			});
			list = result;
		}
		return this;
	}

	public Collects<T> sorted(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			// Sorts in place, so the held list must be modifiable.
			Collections.sort(list, compare(Comparators.sorted(classifier)));
		}
		return this;
	}

	public Collects<T> reversed(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			Collections.sort(list, compare(Comparators.reversed(classifier)));
		}
		return this;
	}

	public Collects<T> sorted(BiFunction<T, T, Integer> classifier) {
		return order(classifier, true);
	}

	public Collects<T> reversed(BiFunction<T, T, Integer> classifier){
		return order(classifier, false);
	}

	/**
	 * order true keeps the classifier's result; false swaps the arguments, giving descending
	 * order.
	 */
	private Collects<T> order(BiFunction<T, T, Integer> classifier, boolean order) {
		if(hasEle(list)) {
			Collections.sort(list, new Comparator<T>() {
				@Override
				public int compare(T t1, T t2) {
					if(order) {
						return classifier.apply(t1, t2);
					}
					return classifier.apply(t2, t1);
				}
			});
		}
		return this;
	}

	public Collects<T> order(Comparators... comparators) {
		if(hasEle(list)) {
			Collections.sort(list, compare(comparators));
		}
		return this;
	}

	/**
	 * Keys are tried in the order given; a key null on either side is skipped and the first
	 * non-zero comparison decides. Example: (age asc, name desc) on (30, "b") and (30, "a") tie on
	 * age, then "a".compareTo("b") is negative, so "b" sorts first. If all keys tie the result is
	 * 0 and stable Collections.sort keeps the original order.
	 */
	private Comparator<T> compare(Comparators... comparators) {
		return new Comparator<T>() {
			@Override
			public int compare(T t1, T t2) {
				int result = 0;
				for(Comparators comparator : comparators) {
					Function<T, ? extends Comparable> f = comparator.getClassifier();
					Comparable v1 = f.apply(t1);
					Comparable v2 = f.apply(t2);

					if(v1 == null || v2 == null) {
						continue;
					}
					
					int tv = comparator.isOrder() ? v1.compareTo(v2) : v2.compareTo(v1);
					if(tv != 0) {
						result = tv;
						break;
					}
				}
				return result;
			}
		};
	}
	
	/*
	 * 对集合内的对象的某个属性进行去重，这里的属性必须为对象
	 * */
	public Collects<T> distinct(Function<T, Object> mapper) {
		// Keeps the first element for each mapped value, using List.contains and therefore equals;
		// a null value is kept once. Cost grows with the square of the size.
		if(hasEle(list)) {
			List<Object> exists = new ArrayList<>();
			List<T> results = new LinkedList<T>();
			list.forEach(ele -> {
				Object value = mapper.apply(ele);
				if(!exists.contains(value)) {
					exists.add(value);
					results.add(ele);
				}
			});
			list = results;
		}
		return this;
	}
	
	public Collects<T> skip(int start){
		return skip(start, 0);
	}

	/*
	 * 舍弃前m项,及舍弃后n项
	 */
	public Collects<T> skip(int m, int n){
		// Bad counts empty the list instead of throwing. Example: size 5 with m 1 and n 2 keeps
		// indexes 1 and 2; m 3 and n 3 gives 6 > 5, so empty.
		if(hasEle(list)) {
			int size=list.size();
			if(m<0 || n<0 || m+n>size){
				list=new LinkedList<T>();
			}else {
				List<T> result = new LinkedList<>();
				for (int index = m; index < size-n; index++) {
					result.add(list.get(index));
				}
				
				list=result;
			}
		}
		return this;
	}

	/*
	 * 截取前n个,从第0个开始截取
	 */
	public Collects<T> limit(int n){
		return limit(0, n);
	}

	/**
	 * A negative length or a start outside the list empties it, while a length running past the
	 * end is cut: size 5 with start 3 and length 10 keeps indexes 3 and 4.
	 */
	public Collects<T> limit(int start, int length) {
		if(hasEle(list)) {
			if (length < 0 || start<0 || start>=list.size()) {
				list=new LinkedList<T>();
			}else {
				int size = length + start;
				size = size>list.size()?list.size():size;
				List<T> result = new LinkedList<>();
				for (int index = start; index < size; index++) {
					result.add(list.get(index));
				}
				list=result;	
			}
		}
		return this;
	}

	public int count() {
		return hasEle(list) ? list.size() : 0;
	}

	/**
	 * The max under a reversed comparator is the element with the smallest key; the key itself is
	 * returned, and an empty list gives null.
	 */
	public <R> R min(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			T min = Collections.max(list, compare(Comparators.reversed(classifier)));
			return (R) classifier.apply(min);
		}
		return null;
	}

	public <T> T getMin(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			return (T) Collections.max(list, compare(Comparators.reversed((Function<T, ? extends Comparable>) classifier)));
		}
		return null;
	}

	public <R> R max(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			T max = Collections.max(list, compare(Comparators.sorted(classifier)));
			return (R) classifier.apply(max);
		}
		return null;
	}

	/**
	 * Returns the element with the largest key, not the key.
	 */
	public <T> T getMax(Function<T, ? extends Comparable> classifier) {
		if(hasEle(list)) {
			return (T) Collections.max(list, compare(Comparators.sorted((Function<T, ? extends Comparable>) classifier)));
		}
		return null;
	}

	/**
	 * Adds each non-null value as a double; an empty list gives 0.0.
	 */
	private <R extends Number> Double accumulate(Function<T, R> classifier) {
		Double total = 0d;
		if(hasEle(list)){
			for (int index = 0; index < list.size(); index++) {
				T e = list.get(index);
				Number value = classifier.apply(e);
				if(value != null) {
					total += value.doubleValue();
				}
			}
		}
		return total;
	}

	/**
	 * The total is converted back to the boxed type of the first element's value. Example: Long
	 * keys 3 and 4 give 7.0, returned as Long 7.
	 */
	public <R extends Number> R sum(SimpleFunction<T, R> classifier) {
		Double total = accumulate(classifier);
		Number num = null;
		if(hasEle(list)) {
			num = classifier.apply(list.get(0));
		}
		Type type = null;
		if(Objects.nonNull(num)) {
			type = num.getClass();
		}
		else {
			// Without a first value, the classifier's serialized form is read through
			// writeReplace, which serializable lambdas have, and a getter's return type decides
			// the result type; any failure is printed and leaves type null, so a Double is
			// returned.
			try {
				Method method = classifier.getClass().getDeclaredMethod("writeReplace");
		        method.setAccessible(Boolean.TRUE);
		        SerializedLambda lambda = (SerializedLambda) method.invoke(classifier);
		        
		        String className = lambda.getImplClass().replaceAll("/", "."); // 获取方法所属类名
		        Class<T> cls = (Class<T>) Class.forName(className);
		        
		        String getter = lambda.getImplMethodName();
		        if(getter.startsWith("get")) {
		        	// 不创建实例，继承的getter也能取到
		        	Method getMethod = cls.getMethod(getter);
		        	getMethod.setAccessible(true);
		        	type = getMethod.getReturnType();
		        }
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {
				e.printStackTrace();
			} 
		}
		
        // Double and any type not listed fall through to the Double total.
        if(type == Long.class || type == long.class) {
        	return (R) Long.valueOf(total.longValue());
        }
        else if (type == Float.class || type == float.class) {
        	return (R) Float.valueOf(total.floatValue());
		}
        else if (type == Integer.class || type == int.class) {
        	return (R) Integer.valueOf(total.intValue());
		}
        else if (type == Short.class || type == short.class) {
        	return (R) Short.valueOf(total.shortValue());
		}
        else if (type == Byte.class || type == byte.class) {
        	return (R) Byte.valueOf(total.byteValue());
		}
		return (R) total;
	}

	/**
	 * Null values add nothing but still count in the divisor: values 2, null and 4 give 6 / 3 =
	 * 2.0. Empty gives 0.
	 */
	public double average(Function<T, ? extends Number> classifier) {
		Double total = accumulate(classifier);
		Double average = 0d;
		if(hasEle(list)) {
			average = total/list.size();
		}
		return average;
	}

	/**
	 * Delegates with null for the outer functions; the four-level method files elements under null
	 * keys at those levels, and each wrapper strips one level with get(null). Example: ages 20,
	 * 20, 30 give {20=[a, b], 30=[c]}.
	 */
	public <N, T> Map<N, List<T>> groupingBy(Function<T, N> classifier) {
		Map<?, Map<N, List<T>>> result = groupingBy(null, classifier);
		return Objects.nonNull(result) && Objects.nonNull(result.get(null)) ? result.get(null) : new HashMap<>();
	}

	public <M, N, T> Map<M, Map<N, List<T>>> groupingBy(Function<T, M> f1, Function<T, N> f2) {
		Map<?, Map<M, Map<N, List<T>>>> result = groupingBy(null, f1, f2);
		// On an empty list this overload returns null, because result.get(null) finds nothing and
		// is not checked.
		return Objects.nonNull(result) ? result.get(null) : new HashMap<>();
	}

	public <R, M, N, T> Map<R, Map<M, Map<N, List<T>>>> groupingBy(Function<T, R> f1, Function<T, M> f2, Function<T, N> f3) {
		Map<?, Map<R, Map<M, Map<N, List<T>>>>> result = groupingBy(null, f1, f2, f3);
		return Objects.nonNull(result) && Objects.nonNull(result.get(null)) ? result.get(null) : new HashMap<>();
	}

	public <O, R, M, N, T> Map<O, Map<R, Map<M, Map<N, List<T>>>>> groupingBy(Function<T, O> f1, Function<T, R> f2, Function<T, M> f3, Function<T, N> f4) {
		Map<O, Map<R, Map<M, Map<N, List<T>>>>> result = new HashMap<>();
		if(hasEle(list)) {
			list.forEach(e -> {
				T value = (T) e;
				O key1 = take(f1, value);
				R key2 = take(f2, value);
				M key3 = take(f3, value);
				N key4 = take(f4, value);
				
				// Creates any missing level, maps for key1 to key3 and a LinkedList for key4, then
				// appends the element, keeping list order within each group.
				takeIfAbsent(takeIfAbsent(takeIfAbsent(takeIfAbsent(result, k -> new HashMap<>(), key1, key2), k -> new HashMap<>(), key2, key3), k -> new HashMap<>(), key3, key4), k -> new LinkedList<>(), key4, key4).add(value);
			});
		}
		return result;
	}
	
	private <T, R> R take(Function<T, R> f1, T value) {
		return Objects.nonNull(f1) ? f1.apply(value) : null;
	}
	
	/**
	 * Returns the value under key1, creating and storing it with f when absent; f receives key2,
	 * which the callers' factories ignore.
	 */
	private <K, V, M> V takeIfAbsent(Map<K, V> map, Function<? super M, ? extends V> f, K key1, M key2) {
		V v = map.get(key1);
		if(v == null) {
			v = f.apply(key2);
			map.put(key1, v);
		}
		return v;
	}

	/**
	 * The array type is the nearest common superclass of non-null values: Integer and Long give
	 * Number[], String and Integer give Object[], all nulls give Object[].
	 */
	public <R> R[] toArray(Function<T, R> classifier) {
		if(hasEle(list)) {
			// 数组类型取所有非空值的共同父类，全为空时为Object
			Class<?> type = null;
			Object[] values = new Object[list.size()];
			int i = 0;
			for(T e : list) {
				R value = classifier.apply(e);
				values[i++] = value;
				if(value != null) {
					type = type == null ? value.getClass() : type;
					while(!type.isInstance(value)) {
						type = type.getSuperclass();
					}
				}
			}
			R[] array = (R[]) Array.newInstance(type == null ? Object.class : type, values.length);
			System.arraycopy(values, 0, array, 0, values.length);
			return array;
		}
		return null;
	}

	/**
	 * Later elements with the same key overwrite earlier ones.
	 */
	public <R, T> Map<R, T> toMap(Function<T, R> classifier) {
		Map<R, T> result= new HashMap<>();
		if(hasEle(list)) {
			list.forEach(e -> {
				T value = (T) e;
				R key = classifier.apply(value);
				result.put(key, value);
			});
		}
		return result;
	}

	public <U, R> Map<U, R> toMap(Function<T, U> keyMapper, Function<T, R> valueMapper){
		Map<U, R> result= new HashMap<>();
		if(hasEle(list)) {
			list.forEach(ele -> {
				U key = keyMapper.apply(ele);
				R value = valueMapper.apply(ele);
				result.put(key, value);
			});
		}
		return result;
	}

	public <R> List<R> toList(Function<T, R> mapper){
		List<R> result= new LinkedList<>();
		if(hasEle(list)) {
			list.forEach(ele -> {
				result.add(mapper.apply(ele));
			});
		}
		return result;
	}

	public <R> Set<R> toSet(Function<T, R> mapper){
		Set<R> result = new LinkedHashSet<>();
		if(hasEle(list)) {
			list.forEach(ele -> {
				result.add(mapper.apply(ele));
			});
		}
		return result;
	
	}
	
	/**
	 * 转成List
	 */
	public List<T> toList(){
		// Returns the held list itself, which may be null or the caller's original list.
		return this.list;
	}

}
