package com.telmeren.event;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Named event holding its receivers in registration order.
 */
class Event {
    final String eventName;
    final List<EventReceiver> response;

    static Event Create(String eventName){
        return new Event(eventName);
    }

    public Event(String eventName) {
        this.eventName = eventName;
        response = Collections.synchronizedList(new LinkedList<EventReceiver>());
    }


    static void addRespon(Event event, EventReceiver receiver){
        // Removing first keeps one entry per receiver (by equals), and a repeated add moves the
        // receiver to the end of the order.
        removeRespon(event,receiver);
        event.response.add(receiver);
    }


    synchronized static void removeRespon(Event event, EventReceiver receiver){
        synchronized (event.response){
            event.response.remove(receiver);
        }
    }
}
