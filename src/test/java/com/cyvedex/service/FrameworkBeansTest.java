package com.cyvedex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvedex.ContextTest;
import com.cyvedex.fixture.RecordingHandlers;
import com.cyvedex.listener.eventBus.EventOps;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FrameworkBeansTest extends ContextTest {

    @Autowired
    private RecordingHandlers handlers;

    @Autowired
    private RecordingHandlers.TestEventListener listener;

    @Test
    public void initializingBeanHandlerRanAtStartup() {
        assertTrue(handlers.calls.contains("invoking"));
    }

    @Test
    public void initAppReachesHandlers() {
        InitApp.initByAppId("app-1");
        InitApp.copyData("app-1", "app-2");
        assertTrue(handlers.calls.contains("init:app-1"));
        assertTrue(handlers.calls.contains("copy:app-1>app-2"));
    }

    @Test
    public void eventOpsPublishReachesListenerBean() {
        listener.events.clear();
        EventOps.publish(new RecordingHandlers.TestEvent("created"));
        assertEquals(Collections.singletonList("created"), listener.events);
    }
}
