/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.sql;

public class Statement {

    /**
     * 属性相等条件在JpaCriteria中的key，即属性名本身
     */
    public static String sign(String field) {
        return field;
    }
}
