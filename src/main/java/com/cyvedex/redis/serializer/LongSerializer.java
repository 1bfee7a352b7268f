/*
 * Stores Long values in Redis as the bytes of their decimal text, using the platform default
 * charset.
 */
package com.cyvedex.redis.serializer;

import org.springframework.data.redis.serializer.RedisSerializer;

public enum LongSerializer implements RedisSerializer<Long> {
	INSTANCE;
    
    @Override
    public byte[] serialize(Long s) {
    	return null != s ? s.toString().getBytes() : new byte[0];
    }
    
    @Override
    public Long deserialize(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Bytes that are not a decimal number make parseLong throw NumberFormatException.
        return Long.parseLong(new String(bytes));
    }
}
