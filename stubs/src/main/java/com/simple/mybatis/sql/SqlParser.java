/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.sql;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实体类解析，首次查找某实体类时即解析并缓存
 */
public class SqlParser {
    private static final SqlParser INSTANCE = new SqlParser();

    private final Map<Class<?>, SqlEntity> sqlEntityMap = new ConcurrentHashMap<Class<?>, SqlEntity>() {
        private static final long serialVersionUID = 1L;

        @Override
        public SqlEntity get(Object key) {
            return key instanceof Class ? computeIfAbsent((Class<?>) key, SqlEntity::new) : null;
        }
    };

    public static SqlParser getInstance() {
        return INSTANCE;
    }

    public Map<Class<?>, SqlEntity> getSqlEntityMap() {
        return sqlEntityMap;
    }

    /**
     * 驼峰转小写下划线，如 OrderItem 转为 order_item
     */
    static String underscore(String name) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                builder.append('_');
            }
            builder.append(Character.toLowerCase(c));
        }
        return builder.toString();
    }
}
