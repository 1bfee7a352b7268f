/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.autoconfigure;

import com.simple.mybatis.plugin.CrudMapperInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 向MyBatis注册CrudMapper的SQL生成插件（mybatis-spring-boot-starter会收集所有Interceptor bean）
 */
@Configuration
public class SimpleMybatisAutoConfiguration {

    @Bean
    public CrudMapperInterceptor crudMapperInterceptor() {
        return new CrudMapperInterceptor();
    }
}
