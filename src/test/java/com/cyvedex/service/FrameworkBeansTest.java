/*
 * Checks that framework extension points reach beans from the RecordingHandlers fixture: a startup
 * handler, the app init and copy hooks behind the static InitApp calls, and event dispatch through
 * EventOps. The handlers record each call as a string in their calls list, which the assertions
 * read.
 */
package com.cyvedex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvedex.ContextTest;
import com.cyvedex.fixture.RecordingHandlers;
import com.cyvedex.listener.eventBus.BaseEvent;
import com.cyvedex.listener.eventBus.EventOps;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.rule.OutputCapture;

public class FrameworkBeansTest extends ContextTest {

    /**
     * Captures console output so the event case can check that no ClassCastException was printed.
     */
    @Rule
    public OutputCapture output = new OutputCapture();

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
        // The static calls must reach the handler bean, which records "init:" and "copy:from>to"
        // entries.
        InitApp.initByAppId("app-1");
        InitApp.copyData("app-1", "app-2");
        assertTrue(handlers.calls.contains("init:app-1"));
        assertTrue(handlers.calls.contains("copy:app-1>app-2"));
    }

    @Test
    public void eventOpsPublishReachesListenerBean() {
        // Clearing first keeps events recorded by earlier cases out of the comparison.
        listener.events.clear();
        EventOps.publish(new RecordingHandlers.TestEvent("created"));
        assertEquals(Collections.singletonList("created"), listener.events);

        // 其它类型的事件不交给该监听器
        EventOps.publish(new BaseEvent() {});
        assertEquals(Collections.singletonList("created"), listener.events);
        assertFalse(output.toString().contains("ClassCastException"));
    }
}
