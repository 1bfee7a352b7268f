package com.cyvedex.listener.eventBus;

import com.google.common.eventbus.Subscribe;

public abstract class AbstractEventListener<T extends BaseEvent> {

    public abstract void listen(T event);


    @Subscribe
    public void onEvent(BaseEvent event) {
        try{
            listen((T)event);
        } catch(Exception e) {
            throw e;
        }
    }
}
