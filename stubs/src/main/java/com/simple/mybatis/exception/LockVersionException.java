/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis.exception;

/**
 * 乐观锁更新未影响任何行时抛出
 */
public class LockVersionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LockVersionException(String message) {
        super(message);
    }
}
