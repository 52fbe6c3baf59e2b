/*
 * Publish/subscribe event bus keyed by event name: on adds a receiver to a named Event, once adds
 * it to a companion event whose name carries the ":(once)" suffix, and emit runs the plain
 * receivers, then the once receivers, then drops the once event so those run a single time.
 * Receivers flagged synchronous run inside emit on the calling thread; the rest are handed their
 * options and posted to their own Handler. Lookups and edits of the event list lock on that list.
 */
package com.telmeren.event;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BroadCast implements Castable {
    private final List<Event> eventsList = Collections.synchronizedList(new LinkedList<Event>());

    /**
     * Finds the Event with this name or creates and stores one, so every caller, emit included,
     * leaves an entry for the name even when no receiver was added.
     */
    private  synchronized static Event getEvent(BroadCast mBroadCast, String eventName) {
        synchronized (mBroadCast.eventsList){
            Event event = null;
            for(Event e : mBroadCast.eventsList){
                if(e.eventName.equals(eventName)){
                    event = e;
                }
            }
            if(event==null){
                event = Event.Create(eventName);
                mBroadCast.eventsList.add(event);
            }
            return event;
        }
    }

    private void addReceiver(String eventName, EventReceiver receiver){
        Event event = getEvent(this,eventName);
        Event.addReceiver(event,receiver);
    }

    private synchronized static void removeReceiver(BroadCast mBroadCast, String eventName, EventReceiver receiver){
        synchronized (mBroadCast.eventsList){
            Event event = null;
            for(Event e : mBroadCast.eventsList){
                if(e.eventName.equals(eventName)){
                    event = e;
                }
            }
            if(event!=null){
                Event.removeReceiver(event,receiver);
                // An event whose last receiver is gone is taken out of the list, so off leaves no
                // empty entry behind.
                if (event.receivers.size()<=0){
                    mBroadCast.eventsList.remove(event);
                }
            }
        }
    }

    @Override
    public void once(String eventName, EventReceiver receiver) {
        eventName = GetOnceEvent(eventName);
        addReceiver(eventName,receiver);
    }

    @Override
    public void on(String eventName, EventReceiver receiver) {
        addReceiver(eventName,receiver);
    }

    @Override
    public void off(String eventName, EventReceiver receiver) {
        removeReceiver(this,eventName,receiver);
        // A receiver may have been registered by on or by once, so it is taken off both the plain
        // and the once event.
        eventName = GetOnceEvent(eventName);
        removeReceiver(this,eventName,receiver);
    }

    private static void invokeReceivers(Event event, MapOption data){
        // A copy, so a receiver may call on, once or off for this event while it runs.
        for(EventReceiver r : new ArrayList<>(event.receivers)){
            if (r.getSynchronize()){
                r.runWithOptions(data);
            }else {
                r.setOptions(data);
                Handler h = r.getHandler();
                // For example, with getDelayMillis() of 500, run is called about 500 ms later on
                // the thread behind the receiver's Handler, and it calls runWithOptions with the
                // options just set.
                h.postDelayed(r,r.getDelayMillis());
            }
        }
    }

    private static void removeOnceEvent(BroadCast mBroadCast, String eventName){
        synchronized (mBroadCast.eventsList){
            Event event = null;
            for(Event e : mBroadCast.eventsList){
                if(e.eventName.equals(GetOnceEvent(eventName))){
                    event = e;
                }
            }
            if(event!=null) {
                mBroadCast.eventsList.remove(event);
            }
        }
    }

    private static String GetOnceEvent(String eventName){
        return eventName+":(once)";
    }

    @Override
    public synchronized void emit(String eventName, MapOption data) {
        Event event = getEvent(this,eventName);
        invokeReceivers(event,data);
        event = getEvent(this,GetOnceEvent(eventName));
        invokeReceivers(event,data);
        removeOnceEvent(this,eventName);
    }

    @Override
    public synchronized void emit(String eventName) {
        this.emit(eventName, MapOption.Create());
    }
}
