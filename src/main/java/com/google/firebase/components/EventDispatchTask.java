/*
 * Runnable that hands one event to the handler stored as the key of a subscriber entry; the
 * entry's executor is not used here because the caller already ran this task on it.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class EventDispatchTask implements Runnable {
  private final Map.Entry handlerEntry;
  private final Event pendingEvent;

  private EventDispatchTask(Map.Entry handlerEntry, Event pendingEvent) {
    this.handlerEntry = handlerEntry;
    this.pendingEvent = pendingEvent;
  }

  public static Runnable create(Map.Entry handlerEntry, Event pendingEvent) {
    return new EventDispatchTask(handlerEntry, pendingEvent);
  }

  @Override
  public void run() {
    ((EventHandler) handlerEntry.getKey()).handle(pendingEvent);
  }
}
