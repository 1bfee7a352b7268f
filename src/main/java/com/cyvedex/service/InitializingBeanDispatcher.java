/*
 * During its own initialization, calls invoking() on every bean that implements
 * InitializingBeanHandler, unless the init.cache.open property disables this. Depending on
 * springUtil makes the static context available before the lookup runs.
 */
package com.cyvedex.service;

import com.cyvedex.web.util.SpringUtil;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@DependsOn("springUtil")
public class InitializingBeanDispatcher implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(InitializingBeanDispatcher.class);
    private static final String INIT_CACHE_OPEN = "init.cache.open";

    @Autowired
    private Environment environment;

    @Override
    public void afterPropertiesSet() throws Exception {
        String open = environment.getProperty(INIT_CACHE_OPEN);
        // A missing or blank value means enabled. Matching ignores case, so TRUE runs the handlers
        // while false or any other word skips them.
        open = StringUtils.isBlank(open) ? "true" : open.toLowerCase();
        if("true".equals(open)){
            ApplicationContext context = SpringUtil.getContext();
            String[] beans = context.getBeanNamesForType(InitializingBeanHandler.class);
            for (String bean : beans) {
                InitializingBeanHandler handler = (InitializingBeanHandler) context.getBean(bean);
                try{
                    if(handler != null){
                        handler.invoking();
                    }
                }catch (Exception e){
                    log.error("initializing handler {} failed", bean, e);
                }
            }
        }
    }
}
