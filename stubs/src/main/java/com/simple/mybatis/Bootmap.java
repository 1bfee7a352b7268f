/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis;

import java.util.HashMap;

/**
 * 带类型读取方法的Map
 */
public class Bootmap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Boolean getBoolean(String key) {
        Object value = get(key);
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value.toString().trim();
        return "true".equalsIgnoreCase(text) ? Boolean.TRUE : "false".equalsIgnoreCase(text) ? Boolean.FALSE : null;
    }

    public Integer getInteger(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : Integer.valueOf(text);
    }
}
