/*
 * Contract for beans that copy data from one app id to another.
 */
package com.cyvedex.service;

/**
 * app冗余数据拷贝接口
 */
public interface AppCopyHandler {
    public void copyData(String sourceAppId, String targetAppId);
}
