/*
 * Contract of a named event bus: register with on or once, unregister with off, and emit with or
 * without options.
 */
package com.telmeren.event;

public interface Castable {

    void once(String eventName, EventReceiver receiver);

    void on(String eventName, EventReceiver receiver);

    void off(String eventName, EventReceiver receiver);

    void emit(String eventName, MapOption options);

    void emit(String eventName);
}
