/*
 * Base for Guava EventBus listeners: onEvent receives every BaseEvent posted to the bus and
 * forwards only events of the subclass's declared type to listen.
 */
package com.cyvedex.listener.eventBus;

import com.google.common.eventbus.Subscribe;

import org.springframework.core.GenericTypeResolver;

public abstract class AbstractEventListener<T extends BaseEvent> {
    // 本监听器泛型声明的事件类型，只处理该类型的事件
    private final Class<?> eventType = GenericTypeResolver.resolveTypeArgument(getClass(), AbstractEventListener.class);

    public abstract void listen(T event);


    @Subscribe
    public void onEvent(BaseEvent event) {
        // eventType is null when the type argument cannot be resolved, as with a raw subclass;
        // every event is then forwarded.
        if(eventType != null && !eventType.isInstance(event)) {
            return;
        }
        try{
            listen((T)event);
        } catch(Exception e) {
            throw e;
        }
    }
}
