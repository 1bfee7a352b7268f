/*
 * Collects every bean of a given type from the context held by SpringUtil into a new, modifiable
 * list.
 */
package com.cyvedex.util;

import com.cyvedex.web.util.SpringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集容器中实现了指定接口的所有bean
 */
public class InterfaceDispatcher {

    public static InterfaceDispatcher builder() {
        return new InterfaceDispatcher();
    }

    public <T> List<T> collect(Class<T> clazz) {
        // SpringUtil's context must already be set, otherwise getContext returns null and this
        // call throws.
        return new ArrayList<>(SpringUtil.getContext().getBeansOfType(clazz).values());
    }
}
