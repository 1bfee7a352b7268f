/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.sql;

import com.simple.mybatis.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 实体类与表的对应：表名为类名的下划线形式，如 OrderItem 对应 order_item
 */
public class SqlEntity {
    private final String table;
    private final Map<String, SqlField> sqlFieldMap = new LinkedHashMap<>();
    private final List<SqlField> columns = new ArrayList<>();
    private SqlField idField;

    public SqlEntity(Class<?> type) {
        this.table = SqlParser.underscore(type.getSimpleName());
        ReflectionUtil.getDeclaredFields(type).forEach((name, field) -> {
            SqlField sqlField = new SqlField(field);
            sqlFieldMap.put(name, sqlField);
            if (!sqlField.isTransient()) {
                columns.add(sqlField);
            }
            if (sqlField.isId()) {
                idField = sqlField;
            }
        });
    }

    public String getTable() {
        return table;
    }

    public Map<String, SqlField> getSqlFieldMap() {
        return sqlFieldMap;
    }

    /**
     * 非transient的字段
     */
    public List<SqlField> getColumns() {
        return columns;
    }

    public SqlField getIdField() {
        return idField;
    }
}
