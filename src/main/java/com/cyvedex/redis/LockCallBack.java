/*
 * Work that SimpleRedisTemplate.doInLock runs while holding the lock; it receives the caller's
 * original key.
 */
package com.cyvedex.redis;

public interface LockCallBack<T> {
    T exec(String lockKey);
}
