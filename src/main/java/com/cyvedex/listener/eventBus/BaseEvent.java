/*
 * Marker type with no members for all events posted through the shared event bus.
 */
package com.cyvedex.listener.eventBus;

public interface BaseEvent {
}
