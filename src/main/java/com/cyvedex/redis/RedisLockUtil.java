/*
 * Throttles verification-code sends per IP address and per mobile number with two Redis keys each.
 * A spacing key exists for 60 seconds after a send, and a daily counter expires at the next day
 * boundary. checkLock and checkMobileLock only read these keys and throw
 * OperationIsTooFastException, while addLock only writes them, so a caller checks first and
 * records the send afterwards. Counter increments go through SimpleRedisTemplate.doInLock so
 * concurrent sends are not lost.
 */
package com.cyvedex.redis;

import com.cyvedex.exception.OperationIsTooFastException;
import com.cyvedex.util.DateUtil;
import com.cyvedex.web.util.SpringUtil;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class RedisLockUtil {
    private static final String LOCK_IP_SPACE_KEY = "space_ip_%s"; // ip 地址的锁key
    private static final String LOCK_IP_TIMES_KEY = "times_ip_%s";

    private static final String LOCK_MOBILE_SPACE_KEY = "space_mobile_%s"; // mobile 的锁key
    private static final String LOCK_MOBILE_TIMES_KEY = "times_mobile_%s";

    /**
     * Seconds a spacing key lives, so one send blocks the next for a minute.
     */
    private static final int SEND_SPACE_SECOND = 60;
    /**
     * Highest count allowed per day; checkTimesLock refuses once the counter equals it.
     */
    private static final int SEND_TIMES_PER_DAY = 3;


    /**
     * Looked up from the Spring context on every call rather than injected, which also lets static
     * code reach it.
     */
    public static SimpleRedisTemplate getRedisTemplate(){
        return SpringUtil.getBean(SimpleRedisTemplate.class);
    }

    public void addSpaceLock(String key, int spaceSeconds){
        // Only presence matters: checkSpaceLock tests for a non-null value, and the key disappears
        // after spaceSeconds.
        getRedisTemplate().set(key, 1, spaceSeconds);
    }

    public void checkSpaceLock(String key){
        checkSpaceLock(key, "您操作得太快了，先喝杯茶放松下吧~");
    }

    public void checkSpaceLock(String key, String hint){
        Integer flag = getRedisTemplate().get(key, Integer.class);
        if(flag != null){
            throw new OperationIsTooFastException(hint);
        }
    }

    /**
     * Each call increments the counter and resets its expiry to validSeconds; if doInLock cannot
     * take the lock it throws RuntimeException and nothing is counted.
     */
    public void addTimesLock(String key, long validSeconds) {
        // 加锁后再读取和累加，并发时不丢失次数
        getRedisTemplate().doInLock(key, lockKey -> {
            Integer times = getRedisTemplate().get(key, Integer.class);

            // A missing or expired key starts the count at 1.
            if(times == null) {
                times = 1;
            }else {
                times++;
            }

            getRedisTemplate().set(key, times, validSeconds);
            return times;
        });
    }

    public void checkTimesLock(String key, int limitTimes, String hint) {
        Integer times = getRedisTemplate().get(key, Integer.class);
        // A missing key counts as 0, so it never blocks; with limit 3, the fourth request after
        // three recorded sends reads 3 and is refused.
        times = times == null? 0: times;
        if (times >= limitTimes) {
            throw new OperationIsTooFastException(hint);
        }
    }

    public void addLock(String ip, String mobile) {
        // 增加间隙锁
        String lockIpSpaceKey = String.format(LOCK_IP_SPACE_KEY, ip);
        addSpaceLock(lockIpSpaceKey, SEND_SPACE_SECOND);
        String lockMobileSpaceKey = String.format(LOCK_MOBILE_SPACE_KEY, mobile);
        addSpaceLock(lockMobileSpaceKey, SEND_SPACE_SECOND);

        // 增加次数锁
        String lockIpTimesKey = String.format(LOCK_IP_TIMES_KEY, ip);
        Date today0oClock = DateUtil.getToday0oClock();
        Date tomorrow0Clock = DateUtil.addDaysToDate(today0oClock, 1);
        // Seconds left until one day after getToday0oClock(); if that is today's midnight, at
        // 18:00 this gives 21600, so counters expire at the day boundary, and division drops any
        // partial second.
        long validSeconds = (tomorrow0Clock.getTime() - System.currentTimeMillis()) / 1000;
        addTimesLock(lockIpTimesKey, validSeconds);
        String lockMobileTimesKey = String.format(LOCK_MOBILE_TIMES_KEY, mobile);
        addTimesLock(lockMobileTimesKey, validSeconds);
    }

    /**
     * Daily counts are checked before spacing, so when both limits apply the daily message wins;
     * IP keys are checked before mobile keys.
     */
    public void checkLock(String mobile, String ip) {
        String timesMessage = "您今天申请验证码次数已达上限，请明天再试";
        String spaceMessage = "距离上次发送验证码时间过短，请稍后再试";

        // 检查当日已发送次数
        String lockIpTimesKey = String.format(LOCK_IP_TIMES_KEY, ip);
        checkTimesLock(lockIpTimesKey, SEND_TIMES_PER_DAY, timesMessage);
        String lockMobileTimesKey = String.format(LOCK_MOBILE_TIMES_KEY, mobile);
        checkTimesLock(lockMobileTimesKey, SEND_TIMES_PER_DAY, timesMessage);

        // 检查间隙锁
        String lockIpSpaceKey = String.format(LOCK_IP_SPACE_KEY, ip);
        checkSpaceLock(lockIpSpaceKey, spaceMessage);
        String lockMobileKey = String.format(LOCK_MOBILE_SPACE_KEY, mobile);
        checkSpaceLock(lockMobileKey, spaceMessage);
    }

    /**
     * Same checks as checkLock but on the mobile keys only, so IP limits are not applied here.
     */
    public void checkMobileLock(String mobile) {
        String timesMessage = "您今天申请验证码次数已达上限，请明天再试";
        String spaceMessage = "您操作得太快了，先喝杯茶放松下吧~";
        // 检查当日已发送次数
        String lockMobileTimesKey = String.format(LOCK_MOBILE_TIMES_KEY, mobile);
        checkTimesLock(lockMobileTimesKey, SEND_TIMES_PER_DAY, timesMessage);

        // 检查间隙锁
        String lockMobileKey = String.format(LOCK_MOBILE_SPACE_KEY, mobile);
        checkSpaceLock(lockMobileKey, spaceMessage);

    }

    /**
     * Deleting both kinds of keys resets the one-minute spacing and the day's count together.
     */
    public void clearLock(String mobile, String ip){
        SimpleRedisTemplate template = getRedisTemplate();

        // 清空间隙锁和次数锁
        template.delete(String.format(LOCK_IP_SPACE_KEY, ip));
        template.delete(String.format(LOCK_IP_TIMES_KEY, ip));
        template.delete(String.format(LOCK_MOBILE_SPACE_KEY, mobile));
        template.delete(String.format(LOCK_MOBILE_TIMES_KEY, mobile));
    }
}
