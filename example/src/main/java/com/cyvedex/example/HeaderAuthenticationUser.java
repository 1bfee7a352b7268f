/*
 * Supplies the current user context for the example app by reading only the app id from a header
 * of the current request. Every other identity accessor returns null, so this implementation
 * carries no account, store, user or expand data.
 */
package com.cyvedex.example;

import com.cyvedex.config.RequestAttributeConstants;
import com.cyvedex.web.AuthenticationUser;
import com.cyvedex.web.util.ServletContextHolder;
import com.simple.mybatis.Bootmap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * 当前应用取自请求头appId
 */
@Component
public class HeaderAuthenticationUser implements AuthenticationUser {

    @Override
    public String getAppId() {
        // A missing request gives a null app id instead of a NullPointerException.
        HttpServletRequest request = ServletContextHolder.getRequest();
        return request == null ? null : request.getHeader(RequestAttributeConstants.APP_ID);
    }

    @Override
    public Object getAccountObject() {
        return null;
    }

    @Override
    public Bootmap getExpand() {
        return null;
    }

    @Override
    public String getStoreId() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public String getUser() {
        return null;
    }
}
