/*
 * Annotation holding lock retry settings: number of attempts, a backoff step in milliseconds that
 * grows per retry, and lock expiry in milliseconds.
 */
package com.cyvedex.redis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LockStrategy {

    /**
     * 尝试的次数
     */
    int times() default 25;

    /**
     * 休眠的时间, 休眠的时间将递增
     */
    long sleepTime();

    /**
     * 锁的过期时间: millisecond
     */
    long expires();

}
