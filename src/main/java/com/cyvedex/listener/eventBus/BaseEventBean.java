/*
 * Connects listener beans to the shared event bus. After injection, afterPropertiesSet collects
 * every AbstractEventListener bean from the Spring context and registers each one with EventOps,
 * logging its class. On shutdown, destroy unregisters the same set.
 */
package com.cyvedex.listener.eventBus;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class BaseEventBean implements InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(BaseEventBean.class);

    @Autowired
    private ApplicationContext applicationContext;

    private Map<String, AbstractEventListener> listenerMap = null;

    @Override
    public void afterPropertiesSet() throws Exception {
        // getBeansOfType returns an empty map, not null, when no listener beans exist, so the loop
        // then does nothing.
        listenerMap = applicationContext.getBeansOfType(AbstractEventListener.class);
        if(Objects.nonNull(listenerMap)) {
            listenerMap.forEach((k, listener) -> {
                EventOps.register(listener);
                log.info("registered event listener ==> {}", listener.getClass());
            });
        }
    }

    @Override
    public void destroy() throws Exception {
        if(Objects.nonNull(listenerMap)) {
            // listenerMap is still null if destroy runs before afterPropertiesSet has assigned it,
            // so the check skips unregistering in that case.
            listenerMap.forEach((k, listener) -> EventOps.unregister(listener));
        }
    }
}
