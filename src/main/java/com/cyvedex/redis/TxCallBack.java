/*
 * Work that SimpleRedisTemplate.doInTransaction hands the raw Redis connection.
 */
package com.cyvedex.redis;

import org.springframework.data.redis.connection.RedisConnection;

// 支持回调的接口
public interface TxCallBack {
    void exec(RedisConnection connect);
}
