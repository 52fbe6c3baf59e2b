/*
 * Holds one event name and its receiver list, with static helpers that BroadCast uses to add and
 * remove receivers.
 */
package com.telmeren.event;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class Event {
    final String eventName;
    final List<EventReceiver> receivers;

    static Event Create(String eventName){
        return new Event(eventName);
    }

    public Event(String eventName) {
        this.eventName = eventName;
        receivers = Collections.synchronizedList(new LinkedList<EventReceiver>());
    }


    static void addReceiver(Event event, EventReceiver receiver){
        // Removing first keeps each receiver at most once; adding an existing receiver again moves
        // it to the end of the list.
        removeReceiver(event,receiver);
        event.receivers.add(receiver);
    }


    synchronized static void removeReceiver(Event event, EventReceiver receiver){
        synchronized (event.receivers){
            event.receivers.remove(receiver);
        }
    }
}
