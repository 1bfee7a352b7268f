/*
 * Wraps Spring's RedisTemplate with value, hash, list and counter helpers plus a distributed lock.
 * doInLock writes a random UUID under "_clock_" plus the key with SET NX EX, retrying with growing
 * sleeps set by lockStrategy. It runs the callback, then deletes the lock through a Lua script
 * only while the key still holds that UUID. lockStrategy must be filled by afterPropertiesSet
 * before the first lock call, since lock() reads it directly. The string helpers send raw bytes
 * through StringSerializer, while set and get use the template's configured serializers.
 */
package com.cyvedex.redis;

import com.cyvedex.redis.serializer.StringSerializer;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.redis.RedisConnectionFailureException;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.connection.ReturnType;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;

import redis.clients.jedis.Protocol;
import redis.clients.util.SafeEncoder;

public class SimpleRedisTemplate implements InitializingBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleRedisTemplate.class);
    // 锁的值与加锁时写入的一致才删除
    private static final String UNLOCK_SCRIPT = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";

    @Autowired
    protected RedisTemplate<String, Object> redisTemplate;

    public RedisTemplate<String, Object> getRedisTemplate() {
        return redisTemplate;
    }

    /**
     * Null unless a subclass sets it; afterPropertiesSet then supplies defaults of 25 attempts, a
     * 50 ms step and 10000 ms expiry.
     */
    protected LockStrategy lockStrategy;

    /**
     * Called by Spring after injection; a lockStrategy that is already non-null is kept as is.
     */
    public void afterPropertiesSet() throws Exception {
        if (lockStrategy == null) {
            lockStrategy = new LockStrategy() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return LockStrategy.class;
                }

                @Override
                public int times() {
                    return 25;
                }

                @Override
                public long sleepTime() {
                    return 50;
                }

                @Override
                public long expires() {
                    return 10000;
                }
            };
        }
    }

    /**
     * 将值存入指定缓存key下的map
     **/
    public void putMap(String redisKey, String mapKey, Object value) {
        HashOperations<String, Object, Object> opsForHash = redisTemplate.opsForHash();
        opsForHash.put(redisKey, mapKey, value);
    }

    public void removeMapKey(String redisKey, String mapKey) {
        HashOperations<String, Object, Object> opsForHash = redisTemplate.opsForHash();
        opsForHash.delete(redisKey, mapKey);
    }

    /**
     * 获取指定缓存key下map中的值
     **/
    public Object getMapValue(String redisKey, String mapKey) {
        HashOperations<String, Object, Object> opsForHash = redisTemplate.opsForHash();
        return opsForHash.get(redisKey, mapKey);
    }

    public Map<Object, Object> getMap(String redisKey) {
        HashOperations<String, Object, Object> opsForHash = redisTemplate.opsForHash();
        return opsForHash.entries(redisKey);
    }

    /**
     * get the value with string key
     **/
    public String getString(final String key) {
        return redisTemplate.execute(new RedisCallback<String>() {
            @Override
            public String doInRedis(RedisConnection connection) throws DataAccessException {
                // Returns null when the key is absent; bytes are decoded with the platform default
                // charset.
                @SuppressWarnings("deprecation") byte[] bt = connection.get(stringSerializer(key));
                if (bt != null) {
                    return new String(bt);
                }
                return null;
            }
        });
    }

    public boolean setString(final String key, final String value) {
        return redisTemplate.execute(new RedisCallback<Boolean>() {
            @Override
            public Boolean doInRedis(RedisConnection connection) throws DataAccessException {
                connection.set(stringSerializer(key), stringSerializer(value));
                // The result is true whenever execute returns; connection errors surface as
                // exceptions from execute instead.
                return true;
            }
        });
    }

    public boolean setStringEx(final String key, final String value, final long expiretime) {
        return redisTemplate.execute(new RedisCallback<Boolean>() {
            @Override
            public Boolean doInRedis(RedisConnection connection) throws DataAccessException {
                // pSetEx takes milliseconds while expiretime is in seconds, so 60 becomes 60000
                // ms.
                connection.pSetEx(stringSerializer(key), expiretime * 1000L, stringSerializer(value));
                return true;
            }
        });
    }

    public Long incr(final String key) {
        return redisTemplate.execute(new RedisCallback<Long>() {
            @Override
            public Long doInRedis(RedisConnection connection) throws DataAccessException {
                // Redis INCR treats a missing key as 0, so the first call returns 1.
                return connection.incr(stringSerializer(key));
            }
        });
    }

    public Long incrBy(final String key, final long increment) {
        return redisTemplate.execute(new RedisCallback<Long>() {
            @Override
            public Long doInRedis(RedisConnection connection) throws DataAccessException {
                return connection.incrBy(stringSerializer(key), increment);
            }
        });
    }

    public void set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }

    /**
     * The value goes through the template's value serializer, unlike setStringEx, and expires
     * after validSeconds.
     */
    public void set(String key, Object value, long validSeconds) {
        redisTemplate.opsForValue().set(key, value, validSeconds, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        // clazz only fixes T; the stored value is cast unchecked, so a different stored type fails
        // with ClassCastException where the caller assigns it.
        return (T) redisTemplate.boundValueOps(key).get();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list(String key, Class<T> clazz) {
        // Range 0 to -1 returns the whole list; an absent key gives an empty list.
        return (List<T>) (List<?>) redisTemplate.opsForList().range(key, 0, -1);
    }

    public long rPush(String key, Object value) {
        return redisTemplate.opsForList().rightPush(key, value);
    }

    public Object lPop(String key) {
        return redisTemplate.opsForList().leftPop(key);
    }

    /**
     * 在redis连接中执行回调
     */
    public void doInTransaction(final TxCallBack callBack) {
        // No MULTI or EXEC is sent here; the callback gets the raw connection and the return value
        // is discarded.
        redisTemplate.execute(new RedisCallback<Object>() {
            @Override
            public Object doInRedis(RedisConnection connection) throws DataAccessException {
                callBack.exec(connection);
                return null;
            }
        });
    }

    /**
     * Without a handler, failing to get the lock throws RuntimeException("time out").
     */
    public <R> R doInLock(String key, final LockCallBack<R> callBack) {
        return doInLock(key, callBack, null);
    }

    public <R> R doInLock(String key, final LockCallBack<R> callBack, LockHandler lockHandler) {
        // The lock lives under a separate prefixed key, so the data key is untouched and the
        // callback still receives the original key.
        String lockKey = "_clock_" + key;
        // 每次加锁写入唯一值，解锁时只删除自己的锁
        byte[] lockValue = stringSerializer(UUID.randomUUID().toString());
        boolean isLocked = lock(lockKey, lockValue, lockHandler);
        if (isLocked) {
            try {
                return callBack.exec(key);
            } finally {
                // Unlocking in finally releases the lock even when the callback throws.
                unLock(lockKey, lockValue);
            }
        } else if (lockHandler == null) {
            throw new RuntimeException("time out");
        }
        // Reached only when a handler was given and the lock was not taken; the callback does not
        // run.
        return null;
    }

    public boolean exists(String key) {
        return redisTemplate.hasKey(key);
    }

    public boolean rename(String oldKey, String newKey) {
        try {
            // Only connection failures become false; other errors, such as a missing oldKey,
            // propagate.
            redisTemplate.rename(oldKey, newKey);
            return true;
        } catch (RedisConnectionFailureException e) {
            return false;
        }
    }

    public void delete(String... keys) {
        // One DEL call per key; an empty array does nothing.
        for (String key : keys) {
            redisTemplate.delete(key);
        }
    }

    public byte[] stringSerializer(String key) {
        return StringSerializer.INSTANCE.serialize(key);
    }

    private boolean lock(String lockKey, byte[] lockValue, LockHandler lockHandler) {
        int times = lockStrategy.times();
        long sleepTime = lockStrategy.sleepTime();
        // EX needs seconds, so 10000 ms becomes 10; a value under 1000 gives 0, which Redis
        // rejects for EX.
        long expires = lockStrategy.expires() / 1000;

        // Cap on a single sleep, in milliseconds.
        long maxWait = 200;
        byte[] key = stringSerializer(lockKey);

        int i = 0;
        // times-- >= 0 runs times+1 attempts, 26 with the default 25; an interrupted thread stops
        // retrying and the method returns false.
        while (times-- >= 0 && !Thread.currentThread().isInterrupted()) {
            Object ok = redisTemplate.execute(new RedisCallback<Object>() {
                @Override
                public Object doInRedis(RedisConnection connection) throws DataAccessException {
                    // SET with NX and EX creates the key with an expiry only if it is absent, in
                    // one step; a nil reply, seen here as null, means another holder has it.
                    return connection.execute(Protocol.Command.SET.name(),
                            new byte[][]{key, lockValue, SafeEncoder.encode("EX"),
                                    Protocol.toByteArray(expires), SafeEncoder.encode("NX")});
                }
            });
            if (ok != null) {
                return true;
            } else {
                // A handler whose isWait() is false gets a single attempt with no sleep.
                if (lockHandler != null && !lockHandler.isWait()) {
                    return false;
                }
                // The sleep grows with i from 0: 0, 50, 100, 150, then stays at the 200 ms cap;
                // with defaults a fully failed lock sleeps 4700 ms in all.
                long st = sleepTime * i;
                long t = Math.min(maxWait, st);

                _await(t);
                i++;
            }
        }
        return false;
    }

    private void unLock(String lockKey, byte[] lockValue) {
        redisTemplate.execute(new RedisCallback<Object>() {
            @Override
            public Object doInRedis(RedisConnection connection) throws DataAccessException {
                // Comparing and deleting in one script stops an owner whose lock expired and was
                // retaken from deleting the new holder's lock; it returns 1 when deleted and 0
                // otherwise.
                return connection.eval(stringSerializer(UNLOCK_SCRIPT), ReturnType.INTEGER, 1, stringSerializer(lockKey), lockValue);
            }
        });
    }

    private void _await(long sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag makes the loop condition in lock() end the retries.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }
}
