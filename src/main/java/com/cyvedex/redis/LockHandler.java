/*
 * Callback contract letting a lock user decide whether to keep waiting after a failed lock
 * attempt.
 */
package com.cyvedex.redis;

public interface LockHandler {
    /**
     * 获取锁失败时是否继续等待
     */
    boolean isWait();
}
