/*
 * Integration check of the verification-code throttle in RedisLockUtil against a running Redis.
 * One send triggers the minimum-interval rejection, three sends reach the daily limit, and
 * clearLock resets both. checkLock and clearLock take the mobile first, while addLock takes the ip
 * first.
 */
package com.cyvedex.redis;

import static org.junit.Assert.assertEquals;

import com.cyvedex.ContextTest;
import com.cyvedex.exception.OperationIsTooFastException;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RedisLockUtilTest extends ContextTest {
    private static final String IP = "127.0.0.9";
    private static final String MOBILE = "13800000009";

    @Autowired
    private RedisLockUtil redisLockUtil;

    /**
     * Starts each case with the lock cleared for this mobile and ip, so stored counts from earlier
     * runs cannot trip the limits.
     */
    @Before
    public void clean() {
        redisLockUtil.clearLock(MOBILE, IP);
    }

    /**
     * Returns the rejection message after asserting code 42001, or null when the check passes.
     */
    private String failure(Runnable check) {
        try {
            check.run();
        } catch (OperationIsTooFastException e) {
            assertEquals(42001, e.getCode());
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void intervalThenDailyLimitThenClear() {
        redisLockUtil.checkLock(MOBILE, IP);
        redisLockUtil.addLock(IP, MOBILE);
        assertEquals("距离上次发送验证码时间过短，请稍后再试", failure(() -> redisLockUtil.checkLock(MOBILE, IP)));
        assertEquals("您操作得太快了，先喝杯茶放松下吧~", failure(() -> redisLockUtil.checkMobileLock(MOBILE)));

        // Two more sends make three in total, which the next assertions treat as the daily cap.
        redisLockUtil.addLock(IP, MOBILE);
        redisLockUtil.addLock(IP, MOBILE);
        assertEquals("您今天申请验证码次数已达上限，请明天再试", failure(() -> redisLockUtil.checkLock(MOBILE, IP)));
        assertEquals("您今天申请验证码次数已达上限，请明天再试", failure(() -> redisLockUtil.checkMobileLock(MOBILE)));

        redisLockUtil.clearLock(MOBILE, IP);
        redisLockUtil.checkLock(MOBILE, IP);
        redisLockUtil.checkMobileLock(MOBILE);
    }
}
