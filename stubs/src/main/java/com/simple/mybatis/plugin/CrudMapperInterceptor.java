/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.plugin;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.simple.mybatis.sql.SqlEntity;
import com.simple.mybatis.sql.SqlField;
import com.simple.mybatis.sql.SqlParser;
import com.simple.mybatis.util.ReflectionUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.builder.StaticSqlSource;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.RawSqlSource;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * 为CrudMapper注解中的关键字（DEFAULT、BATCH、LOCK_VERSION、SELECTIVE、SELECTIVE_BY_LOCK_VERSION、ID、COUNT）
 * 生成实际执行的SQL，所有值均作为JDBC参数传递
 */
@Intercepts({
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class})
})
public class CrudMapperInterceptor implements Interceptor {
    private static final List<String> KEYWORDS = Arrays.asList("DEFAULT", "BATCH", "LOCK_VERSION", "SELECTIVE", "SELECTIVE_BY_LOCK_VERSION", "ID", "COUNT");
    private static final String LOCK_VERSION = "lockVersion";

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object[] args = invocation.getArgs();
        MappedStatement ms = (MappedStatement) args[0];
        Object parameter = args[1];
        if (!(ms.getSqlSource() instanceof RawSqlSource)) {
            return invocation.proceed();
        }
        String keyword = ms.getSqlSource().getBoundSql(parameter).getSql().trim();
        String id = ms.getId();
        Class<?> entityType = KEYWORDS.contains(keyword) ? entityType(id.substring(0, id.lastIndexOf('.'))) : null;
        if (entityType == null) {
            return invocation.proceed();
        }
        String method = id.substring(id.lastIndexOf('.') + 1);
        SqlEntity entity = SqlParser.getInstance().getSqlEntityMap().get(entityType);
        Sql sql = new Sql();
        Class<?> resultType = entityType;
        boolean lockVersion = keyword.endsWith("LOCK_VERSION");

        if (ms.getSqlCommandType() == SqlCommandType.INSERT) {
            Collection<?> rows = "BATCH".equals(keyword) ? batch(parameter) : Collections.singletonList(parameter);
            sql.append("INSERT INTO ").append(entity.getTable()).append(" (").append(columns(entity)).append(") VALUES ");
            String separator = "";
            for (Object row : rows) {
                sql.append(separator).append("(");
                String comma = "";
                for (SqlField field : entity.getColumns()) {
                    sql.append(comma).value(ReflectionUtil.getValue(field.getField(), row));
                    comma = ", ";
                }
                sql.append(")");
                separator = ", ";
            }
        } else if (ms.getSqlCommandType() == SqlCommandType.UPDATE && parameter instanceof JpaCriteria) {
            sql.append("UPDATE ").append(entity.getTable());
            String separator = " SET ";
            for (Map.Entry<String, Object> set : ((JpaCriteria) parameter).getSets().entrySet()) {
                sql.append(separator).append(entity.getSqlFieldMap().get(set.getKey()).getColumn()).append(" = ").value(set.getValue());
                separator = ", ";
            }
            where(sql, entity, parameter);
        } else if (ms.getSqlCommandType() == SqlCommandType.UPDATE) {
            boolean selective = keyword.startsWith("SELECTIVE");
            sql.append("UPDATE ").append(entity.getTable());
            String separator = " SET ";
            for (SqlField field : entity.getColumns()) {
                Object value = ReflectionUtil.getValue(field.getField(), parameter);
                boolean version = lockVersion && LOCK_VERSION.equals(field.getField().getName());
                if (field != entity.getIdField() && !version && (value != null || !selective)) {
                    sql.append(separator).append(field.getColumn()).append(" = ").value(value);
                    separator = ", ";
                }
            }
            SqlField version = entity.getSqlFieldMap().get(LOCK_VERSION);
            if (lockVersion) {
                sql.append(separator).append(version.getColumn()).append(" = ").append(version.getColumn()).append(" + 1");
            }
            sql.append(" WHERE ").append(entity.getIdField().getColumn()).append(" = ").value(ReflectionUtil.getValue(entity.getIdField().getField(), parameter));
            if (lockVersion) {
                sql.append(" AND ").append(version.getColumn()).append(" = ").value(ReflectionUtil.getValue(version.getField(), parameter));
            }
        } else if (ms.getSqlCommandType() == SqlCommandType.DELETE) {
            sql.append("DELETE FROM ").append(entity.getTable());
            where(sql, entity, parameter);
        } else if ("COUNT".equals(keyword)) {
            count(sql, entity, parameter);
            resultType = Integer.class;
        } else if (method.startsWith("selectObject")) {
            JpaCriteria criteria = (JpaCriteria) parameter;
            sql.append("SELECT ").append(criteria.getSelectColumn()).append(" FROM ").append(entity.getTable());
            where(sql, entity, criteria);
            resultType = criteria.getResultType() == null ? Object.class : criteria.getResultType();
        } else {
            sql.append("SELECT ").append(columns(entity)).append(" FROM ").append(entity.getTable());
            where(sql, entity, parameter);
        }

        if ("select".equals(method) || "selectObject".equals(method)) {
            sql.append(" LIMIT 1");
        } else if ("selectPage".equals(method)) {
            Page page = (Page) parameter;
            Sql countSql = new Sql();
            count(countSql, entity, page);
            Executor executor = (Executor) invocation.getTarget();
            List<Object> total = executor.query(countSql.build(ms, id + "_COUNT", Long.class), countSql.values, RowBounds.DEFAULT, Executor.NO_RESULT_HANDLER);
            page.setTotal((Long) total.get(0));
            sql.append(" LIMIT ").value(page.getPageSize()).append(" OFFSET ").value((page.getPageNum() - 1) * page.getPageSize());
        }

        args[0] = sql.build(ms, id, resultType);
        args[1] = sql.values;
        return invocation.proceed();
    }

    private static String columns(SqlEntity entity) {
        return entity.getColumns().stream().map(SqlField::getColumn).collect(Collectors.joining(", "));
    }

    private static void count(Sql sql, SqlEntity entity, Object criteria) {
        sql.append("SELECT COUNT(*) FROM ").append(entity.getTable());
        where(sql, entity, criteria);
    }

    /**
     * JpaCriteria中以实体属性名为key的项作为相等条件；否则参数为主键值
     */
    private static void where(Sql sql, SqlEntity entity, Object parameter) {
        if (!(parameter instanceof Map)) {
            sql.append(" WHERE ").append(entity.getIdField().getColumn()).append(" = ").value(parameter);
            return;
        }
        String separator = " WHERE ";
        for (Map.Entry<?, ?> condition : ((Map<?, ?>) parameter).entrySet()) {
            SqlField field = entity.getSqlFieldMap().get(condition.getKey());
            if (field != null && !field.isTransient()) {
                sql.append(separator).append(field.getColumn());
                if (condition.getValue() == null) {
                    sql.append(" IS NULL");
                } else {
                    sql.append(" = ").value(condition.getValue());
                }
                separator = " AND ";
            }
        }
    }

    private static Collection<?> batch(Object parameter) {
        return parameter instanceof Map ? (Collection<?>) ((Map<?, ?>) parameter).get("collection") : (Collection<?>) parameter;
    }

    /**
     * Mapper接口继承的泛型接口（如CrudMapper&lt;T&gt;）中的实体类型
     */
    private static Class<?> entityType(String mapperName) {
        try {
            for (Type type : Resources.classForName(mapperName).getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                    return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        return null;
    }

    /**
     * SQL文本及其按顺序的参数值
     */
    private static class Sql {
        private final StringBuilder text = new StringBuilder();
        private final Map<String, Object> values = new HashMap<>();

        Sql append(String part) {
            text.append(part);
            return this;
        }

        Sql value(Object value) {
            values.put("p" + values.size(), value);
            text.append('?');
            return this;
        }

        MappedStatement build(MappedStatement ms, String id, Class<?> resultType) {
            Configuration configuration = ms.getConfiguration();
            List<ParameterMapping> mappings = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                mappings.add(new ParameterMapping.Builder(configuration, "p" + i, Object.class).build());
            }
            List<ResultMap> resultMaps = Collections.singletonList(new ResultMap.Builder(configuration, id + "-Inline", resultType, new ArrayList<>()).build());
            return new MappedStatement.Builder(configuration, id, new StaticSqlSource(configuration, text.toString(), mappings), ms.getSqlCommandType())
                    .resource(ms.getResource())
                    .resultMaps(ms.getSqlCommandType() == SqlCommandType.SELECT ? resultMaps : new ArrayList<>())
                    .build();
        }
    }
}
