package com.cyvedex.listener.eventBus;

import com.google.common.eventbus.Subscribe;

import org.springframework.core.GenericTypeResolver;

public abstract class AbstractEventListener<T extends BaseEvent> {

    public abstract void listen(T event);


    @Subscribe
    public void onEvent(BaseEvent event) {
        // 只处理本监听器泛型声明的事件类型
        Class<?> eventType = GenericTypeResolver.resolveTypeArgument(getClass(), AbstractEventListener.class);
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
