/*
 * Static front for one process-wide Guava EventBus: publish posts events, and register and
 * unregister attach or detach listeners. Each method ignores a null argument.
 */
package com.cyvedex.listener.eventBus;

import com.google.common.eventbus.EventBus;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EventOps {
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(4);

    private static final EventBus EVENT_BUS;

    static {
        // A plain EventBus delivers events on the posting thread, so publish returns only after
        // the matching subscribers finish. Exceptions from subscribers are logged by the bus and
        // do not reach the publisher.
        EVENT_BUS = new EventBus();
    }

    public static void publish(BaseEvent event) {
        if(Objects.nonNull(event)) {
            EVENT_BUS.post(event);
        }
    }

    public static void register(AbstractEventListener<? extends BaseEvent> listener) {
        if(Objects.nonNull(listener)) {
            EVENT_BUS.register(listener);
        }
    }
    public static void unregister(AbstractEventListener<? extends BaseEvent> listener) {
        if(Objects.nonNull(listener)) {
            EVENT_BUS.unregister(listener);
        }
    }
}
