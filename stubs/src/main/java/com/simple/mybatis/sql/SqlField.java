/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.sql;

import com.simple.mybatis.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 实体属性与表字段的对应
 */
public class SqlField {
    private final Field field;
    private final String column;

    public SqlField(Field field) {
        this.field = field;
        this.column = SqlParser.underscore(field.getName());
    }

    public Field getField() {
        return field;
    }

    public String getColumn() {
        return column;
    }

    public boolean isTransient() {
        return Modifier.isTransient(field.getModifiers());
    }

    public boolean isId() {
        return field.isAnnotationPresent(Id.class);
    }
}
