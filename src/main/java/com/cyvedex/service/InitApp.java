/*
 * Passes an app id to every Spring bean that implements InitAppHandler or AppCopyHandler, found
 * through the static context held by SpringUtil.
 */
package com.cyvedex.service;

import com.cyvedex.web.util.SpringUtil;

import org.springframework.context.ApplicationContext;

public class InitApp {
    public static void initByAppId(String appId) {
        ApplicationContext context = SpringUtil.getContext();
        String[] beans = context.getBeanNamesForType(InitAppHandler.class);
        for (String bean : beans) {
            InitAppHandler handler = (InitAppHandler) context.getBean(bean);
            // Exceptions are not caught, so one failing handler stops the handlers after it.
            handler.init(appId);
        }
    }

    public static void copyData(String sourceAppId , String targetAppId){
        ApplicationContext context = SpringUtil.getContext();
        String[] beans = context.getBeanNamesForType(AppCopyHandler.class);
        for (String bean : beans) {
            AppCopyHandler handler = (AppCopyHandler) context.getBean(bean);
            // As in initByAppId, a thrown exception ends the loop.
            handler.copyData(sourceAppId, targetAppId);
        }

    }
}
