/*
 * Stores Strings in Redis as raw bytes in the platform default charset, with null written as an
 * empty array.
 */
package com.cyvedex.redis.serializer;

import org.springframework.data.redis.serializer.RedisSerializer;

public enum StringSerializer implements RedisSerializer<String> {
	INSTANCE;
    
    @Override
    public byte[] serialize(String s) {
    	return null != s ? s.getBytes() : new byte[0];
    }
    
    @Override
    public String deserialize(byte[] bytes) {
        // An empty string also serializes to an empty array, so it reads back as null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return new String(bytes);
    }
}
