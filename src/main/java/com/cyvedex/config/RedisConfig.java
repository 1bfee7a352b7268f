/*
 * Registers two Redis beans: a RedisTemplate whose keys and hash keys are written as UTF-8
 * strings, and a SimpleRedisTemplate built with its no-argument constructor.
 */
package com.cyvedex.config;

import com.cyvedex.redis.SimpleRedisTemplate;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis配置：key使用字符串序列化，value使用默认的JDK序列化
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(redisConnectionFactory);
        template.setKeySerializer(StringRedisSerializer.UTF_8);
        // Hash keys get the same string serializer as top-level keys, so field names inside Redis
        // hashes are stored as readable text too.
        template.setHashKeySerializer(StringRedisSerializer.UTF_8);
        return template;
    }

    @Bean
    public SimpleRedisTemplate simpleRedisTemplate() {
        return new SimpleRedisTemplate();
    }
}
