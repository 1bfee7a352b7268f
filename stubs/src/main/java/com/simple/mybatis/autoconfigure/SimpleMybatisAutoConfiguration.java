/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.autoconfigure;

import com.simple.mybatis.exception.LockVersionException;
import com.simple.mybatis.plugin.CrudMapperInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.apache.ibatis.annotations.Update;
import org.apache.ibatis.binding.MapperProxy;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 向MyBatis注册CrudMapper的SQL生成插件（mybatis-spring-boot-starter会收集所有Interceptor bean），
 * 并在乐观锁更新未影响任何行时由Mapper抛出LockVersionException
 */
@Configuration
public class SimpleMybatisAutoConfiguration {

    @Bean
    public CrudMapperInterceptor crudMapperInterceptor() {
        return new CrudMapperInterceptor();
    }

    @Bean
    public static BeanPostProcessor lockVersionMapperPostProcessor() {
        return new BeanPostProcessor() {
            @Override
            public Object postProcessAfterInitialization(Object bean, String beanName) {
                if (!Proxy.isProxyClass(bean.getClass()) || !(Proxy.getInvocationHandler(bean) instanceof MapperProxy)) {
                    return bean;
                }
                return Proxy.newProxyInstance(bean.getClass().getClassLoader(), bean.getClass().getInterfaces(), (proxy, method, args) -> {
                    Object result;
                    try {
                        result = method.invoke(bean, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Update update = method.getAnnotation(Update.class);
                    if (update != null && update.value()[0].endsWith("LOCK_VERSION") && Integer.valueOf(0).equals(result)) {
                        throw new LockVersionException("数据已被修改，乐观锁更新失败: " + method.getName());
                    }
                    return result;
                });
            }
        };
    }
}
