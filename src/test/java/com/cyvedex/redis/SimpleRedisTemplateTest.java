/*
 * Integration check of SimpleRedisTemplate against a running Redis, covering typed values,
 * counters, hashes, lists, key management and doInLock. The doInLock case covers a non-waiting
 * re-entry attempt, release after the callback, and an unlock that must not remove a lock value it
 * did not write. The stored lock key is "_clock_" followed by the given key.
 */
package com.cyvedex.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvedex.ContextTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SimpleRedisTemplateTest extends ContextTest {

    @Autowired
    private SimpleRedisTemplate template;

    @Before
    public void clean() {
        // Deletes every key used here, including the derived lock key, so leftovers from a failed
        // run do not change the results.
        template.delete("t:int", "t:str", "t:count", "t:map", "t:list", "t:renamed", "_clock_t:lock");
    }

    @Test
    public void valuesRoundTrip() {
        template.set("t:int", 7, 60);
        assertEquals(Integer.valueOf(7), template.get("t:int", Integer.class));

        template.setStringEx("t:str", "hello", 60);
        assertEquals("hello", template.getString("t:str"));

        // incr on a missing key starts from 0 and gives 1; incrBy 10 then gives 11.
        assertEquals(Long.valueOf(1), template.incr("t:count"));
        assertEquals(Long.valueOf(11), template.incrBy("t:count", 10));
    }

    @Test
    public void mapAndListOperations() {
        template.putMap("t:map", "a", 1);
        template.putMap("t:map", "b", "two");
        assertEquals(1, template.getMapValue("t:map", "a"));
        template.removeMapKey("t:map", "a");
        assertEquals(Collections.singletonMap("b", "two"), template.getMap("t:map"));

        template.rPush("t:list", "x");
        template.rPush("t:list", "y");
        // rPush appends, so the list reads back in insertion order, and lPop takes "x" from the
        // head.
        assertEquals(Arrays.asList("x", "y"), template.list("t:list", String.class));
        assertEquals("x", template.lPop("t:list"));
    }

    @Test
    public void keyOperations() {
        template.set("t:int", 1);
        assertTrue(template.exists("t:int"));
        assertTrue(template.rename("t:int", "t:renamed"));
        assertFalse(template.exists("t:int"));
        template.delete("t:renamed");
        assertFalse(template.exists("t:renamed"));
    }

    @Test
    public void doInLockRunsCallbackAndReleasesLock() {
        AtomicBoolean innerRan = new AtomicBoolean();
        String result = template.doInLock("t:lock", key -> {
            // 锁被占用时，不等待的LockHandler直接返回null
            Object inner = template.doInLock(key, k -> {
                innerRan.set(true);
                return "inner";
            }, () -> false);
            assertNull(inner);
            return "done:" + key;
        });
        assertEquals("done:t:lock", result);
        assertFalse(innerRan.get());

        // Taking the lock again right after the first call must finish within a second, which
        // shows it was released rather than left to expire.
        long start = System.currentTimeMillis();
        assertEquals("again", template.doInLock("t:lock", key -> "again"));
        assertTrue(System.currentTimeMillis() - start < 1000);

        // 锁过期后被他人取得时，解锁不删除他人的锁
        template.doInLock("t:lock", key -> {
            // Deleting and rewriting the lock key makes its value differ from the one this call
            // wrote.
            template.delete("_clock_" + key);
            template.setString("_clock_" + key, "other");
            return null;
        });
        // The value written inside the callback survives the unlock that follows it.
        assertEquals("other", template.getString("_clock_t:lock"));
    }
}
