/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis;

import com.simple.mybatis.sql.Statement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询条件：Map中以实体属性名为key的项即为WHERE中的相等条件，其余项被忽略
 */
public class JpaCriteria extends Bootmap {
    private static final long serialVersionUID = 1L;

    private final Map<String, Object> sets = new LinkedHashMap<>();
    private Class<?> resultType;
    private String selectColumn;

    public static JpaCriteria builder() {
        return new JpaCriteria();
    }

    public JpaCriteria eq(String field, Object value) {
        put(Statement.sign(field), value);
        return this;
    }

    /**
     * 更新时要设置的值，与查询条件分开存放
     */
    public JpaCriteria set(String field, Object value) {
        sets.put(field, value);
        return this;
    }

    /**
     * 指定selectObject/selectObjectList查询的列或聚合，如 count(*)、max(title)
     */
    public JpaCriteria select(String column) {
        this.selectColumn = column;
        return this;
    }

    public Map<String, Object> getSets() {
        return sets;
    }

    public Class<?> getResultType() {
        return resultType;
    }

    public void setResultType(Class<?> resultType) {
        this.resultType = resultType;
    }

    public String getSelectColumn() {
        return selectColumn;
    }
}
