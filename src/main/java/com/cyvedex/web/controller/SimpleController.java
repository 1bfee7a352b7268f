/*
 * Gives controllers builders that turn a request into a parameter map, plus the current
 * application id. Each builder fills a new map of its own type with the request's non-blank
 * parameters, then adds the app id. The app id comes from the env.dev.appid property when that is
 * set, and otherwise from the injected AuthenticationUser.
 */
package com.cyvedex.web.controller;

import com.simple.mybatis.Bootmap;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.AuthenticationUser;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class SimpleController {

    protected static final String APP_ID = "appId";

    @Autowired
    protected AuthenticationUser authenticationUser;

    @Autowired
    protected Environment env;

    /**
     * Only the first value of each parameter name is read. A value that is exactly true or false
     * after trimming is replaced by what getBoolean returns for that name.
     */
    protected void build(Bootmap param, HttpServletRequest request) {
        Enumeration<String> paramNames = request.getParameterNames();
        while(paramNames.hasMoreElements()) {
            String name = paramNames.nextElement();
            String value = request.getParameter(name);
            if(StringUtil.isNotBlank(value)) {
                param.put(name, value);
                if("true".equals(value.trim()) || "false".equals(value.trim())) {
                    param.put(name, param.getBoolean(name));
                }
            }
        }

        // 当前应用最后放入，请求参数不能覆盖
        String appId = getAppId();
        // When the app id is blank or "0", nothing is written here, so an appId sent in the
        // request stays in the map.
        if(StringUtils.isNotBlank(appId) && !"0".equals(appId)) {
            param.put(APP_ID, appId);
        }
    }

    protected Bootmap buildBootmap(HttpServletRequest request) {
        Bootmap bootmap = new Bootmap();
        build(bootmap, request);
        return bootmap;
    }

    protected JpaCriteria buildJpaCriteria(HttpServletRequest request) {
        JpaCriteria boot = new JpaCriteria();
        build(boot, request);
        return boot;
    }

    protected Page buildPage(HttpServletRequest request) {
        Page page = new Page();
        build(page, request);
        // pageNum and pageSize are read back from the parameters already copied in, so they only
        // take effect when sent as request parameters under those exact names.
        page.setPageNum(page.getInteger("pageNum"));
        page.setPageSize(page.getInteger("pageSize"));
        return page;
    }

    protected String getAppId() {
        String devAppId = env.getProperty("env.dev.appid");
        if(StringUtil.isNotBlank(devAppId)) {
            return devAppId;
        }
        return authenticationUser.getAppId();
    }

}
