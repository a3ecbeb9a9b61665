/*
 * Tests of EventBus delivery: events reach only handlers for their type, each handler runs on its
 * executor, and unsubscribed handlers stop receiving. A new bus holds events until
 * flushPendingEvents, after which it delivers at once. Null arguments are rejected with
 * NullPointerException.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public class EventBusTest {
    private final List<String> delivered = new ArrayList<>();
    /**
     * Running tasks inline makes delivery happen inside publish, so asserts can follow directly.
     */
    private final Executor direct = Runnable::run;

    private EventHandler<Object> handler(String name) {
        // Each delivery records handler name and event type, such as "a:String".
        return event -> delivered.add(name + ":" + event.getType().getSimpleName());
    }

    private EventBus flushedBus() {
        EventBus bus = new EventBus(direct);
        // After one flush the bus stops queuing and delivers each publish directly.
        bus.flushPendingEvents();
        return bus;
    }

    @Test
    public void publishDeliversToTheHandlersOfTheEventsType() {
        EventBus bus = flushedBus();
        bus.subscribe(String.class, handler("a"));
        bus.subscribe(Integer.class, handler("b"));
        bus.publish(new Event<>(String.class));
        assertEquals(Arrays.asList("a:String"), delivered);
    }

    @Test
    public void eventsWaitUntilFlushedThenComeInOrder() {
        EventBus bus = new EventBus(direct);
        bus.subscribe(String.class, handler("a"));
        bus.subscribe(Integer.class, handler("a"));
        bus.publish(new Event<>(Integer.class));
        bus.publish(new Event<>(String.class));
        // Before the first flush, published events are only held.
        assertTrue(delivered.isEmpty());

        bus.flushPendingEvents();
        // Flushing delivers the held events in publish order.
        assertEquals(Arrays.asList("a:Integer", "a:String"), delivered);
    }

    @Test
    public void eachHandlerRunsOnItsOwnExecutor() {
        List<Runnable> queued = new ArrayList<>();
        EventBus bus = flushedBus();
        // This handler's executor only queues the task, so delivery waits until the test runs it.
        bus.subscribe(String.class, queued::add, handler("late"));
        bus.publish(new Event<>(String.class));
        assertTrue(delivered.isEmpty());

        queued.get(0).run();
        assertEquals(Arrays.asList("late:String"), delivered);
    }

    @Test
    public void unsubscribeStopsDelivery() {
        EventBus bus = flushedBus();
        EventHandler<Object> a = handler("a");
        bus.subscribe(String.class, a);
        bus.unsubscribe(String.class, a);
        // Unsubscribing from a type the handler never joined does not throw.
        bus.unsubscribe(Integer.class, a);
        bus.publish(new Event<>(String.class));
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void nullsAreRejected() {
        EventBus bus = flushedBus();
        assertThrows(NullPointerException.class, () -> bus.publish(null));
        assertThrows(NullPointerException.class, () -> bus.subscribe(null, handler("a")));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, null));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, null, handler("a")));
        assertThrows(NullPointerException.class, () -> bus.unsubscribe(String.class, null));
    }
}
