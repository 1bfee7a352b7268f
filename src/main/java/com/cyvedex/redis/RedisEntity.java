/*
 * Implementing objects report the string key they are cached under.
 */
package com.cyvedex.redis;

public interface RedisEntity {
    String getCacheKey();
}
