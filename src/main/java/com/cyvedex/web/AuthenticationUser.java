/*
 * Contract for exposing the current logged-in user's account object, a Bootmap of extra data and
 * string identifiers.
 */
package com.cyvedex.web;

import com.simple.mybatis.Bootmap;

/**
 * 实现该接口定义获取当前登录用户信息的方式
 */
public interface AuthenticationUser {
    /**
     * 获取用户信息
     * @return
     */
    Object getAccountObject();

    Bootmap getExpand();

    String getAppId();

    String getStoreId();

    String getUserId();

    String getUsername();

    String getUser();
}
