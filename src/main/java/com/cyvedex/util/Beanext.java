/*
 * Builds a new list by turning each item into a result object through action and then copying the
 * source's bean properties onto that result.
 */
package com.cyvedex.util;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import org.springframework.beans.BeanUtils;

public class Beanext {

    /**
     * @param list 需要处理的数据列表
     * @param action 使用接口方法返回正确的数据
     */
    public static <T> List<T> copyExtProp(List<T> list, Function<T,? extends T> action){
        List<T>  results = new LinkedList<>();
        if(list != null && list.size() > 0){
            for(T o : list){
                T result =  action.apply(o);
                // Copying runs after action, so any same-named property that action set is
                // overwritten by the source's value.
                BeanUtils.copyProperties(o, result);
                results.add(result);
            }
        }
        return results;
    }
}
