/*
 * Routes events to handlers registered per event class, and each handler runs on the executor
 * chosen when it subscribed. Until flushPendingEvents is called, every publish is held in a queue.
 * The flush drops the queue and replays it, and from then on publish dispatches at once. The lock
 * on this guards the map and the queue, while dispatch runs outside it.
 */
package com.google.firebase.components;

import static com.google.android.gms.common.internal.Preconditions.checkNotNull;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Publisher, Subscriber {
  private final Executor defaultExecutor;

  /**
   * The inner maps are concurrent so that publish can iterate a handler set after leaving the lock
   * while subscribe or unsubscribe change it; those iterators do not throw on concurrent change.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByType;

  /**
   * Non-null only before the first flush; null means events go straight to handlers.
   */
  private Queue<Event<?>> pendingEvents;

  EventBus(Executor executor) {
    subscribersByType = new HashMap<>();
    pendingEvents = new ArrayDeque<>();
    this.defaultExecutor = executor;
  }

  /** Publishes the given event */
  @Override
  public void publish(Event<?> event) {
    checkNotNull(event);

    synchronized (this) {
      // Events are queued until flushPendingEvents() runs.
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    for (Entry<EventHandler<Object>, Executor> entry : getHandlersFor(event)) {
      entry.getValue().execute(EventDispatchTask.create(entry, event));
    }
  }

  private synchronized Set<Entry<EventHandler<Object>, Executor>> getHandlersFor(Event<?> event) {
    Map<EventHandler<Object>, Executor> handlers = subscribersByType.get(event.getType());
    if (handlers == null) {
      return Collections.emptySet();
    }
    return handlers.entrySet();
  }

  @Override
  public synchronized <T> void subscribe(
      Class<T> type, Executor executor, EventHandler<? super T> handler) {
    checkNotNull(type);
    checkNotNull(handler);
    checkNotNull(executor);

    if (!subscribersByType.containsKey(type)) {
      subscribersByType.put(type, new ConcurrentHashMap<EventHandler<Object>, Executor>());
    }
    // Subscribing the same handler twice to one type keeps one entry with the later executor.
    subscribersByType.get(type).put((EventHandler<Object>) handler, executor);
  }

  @Override
  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    subscribe(type, defaultExecutor, handler);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
    checkNotNull(type);
    checkNotNull(handler);

    if (!subscribersByType.containsKey(type)) {
      return;
    }

    ConcurrentHashMap<EventHandler<Object>, Executor> handlers = subscribersByType.get(type);
    handlers.remove(handler);

    // Removes the empty inner map, so getHandlersFor returns the shared empty set for that type.
    if (handlers.isEmpty()) {
      subscribersByType.remove(type);
    }
  }

  /**
   * Swaps the queue out under the lock and replays it outside the lock. Replayed events go through
   * publish, which now dispatches directly because the field is null, and a second call finds null
   * and does nothing.
   */
  void flushPendingEvents() {
    Queue<Event<?>> oldEvents = null;
    synchronized (this) {
      if (pendingEvents != null) {
        oldEvents = pendingEvents;
        pendingEvents = null;
      }
    }

    if (oldEvents != null) {
      for (Event<?> event : oldEvents) {
        publish(event);
      }
    }
  }
}
