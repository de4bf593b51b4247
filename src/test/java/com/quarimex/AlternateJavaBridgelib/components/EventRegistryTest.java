/*
 * Checks the static event registry with a recorder that is both the event source and its own
 * dispatcher: a repeated subscription to the same handler and event is not doubled, dispatch
 * returns whether a subscribed, enabled event was taken, and a removed component receives nothing.
 * The recorder's enabled and takes flags choose what isEventEnabled and dispatchEvent answer, and
 * its list shows which events actually reached dispatchEvent.
 */
package com.quarimex.AlternateJavaBridgelib.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventRegistryTest {

	/** A dispatcher that is its own source and records what reaches it. */
	static class Recorder implements EventDispatcher, EventSource {
		final List<String> received = new ArrayList<String>();
		boolean enabled = true;
		boolean takes = true;

		public boolean dispatchEvent(EventSource component, String eventname, Object[] params) {
			received.add(eventname);
			return takes;
		}

		public boolean isEventEnabled(EventSource component, String eventname) {
			return enabled;
		}

		public EventDispatcher getEventDispatcher() {
			return this;
		}
	}

	@Test
	public void aRepeatedSubscriptionIsCalledOnce() {
		Recorder r = new Recorder();
		EventRegistry.subscribe(r, "clicks", "Click");
		EventRegistry.subscribe(r, "clicks", "Click");
		assertTrue(EventRegistry.dispatch(r, "Click"));
		assertEquals(1, r.received.size());
		assertFalse("no handler for this event", EventRegistry.dispatch(r, "Timer"));
	}

	@Test
	public void dispatchSkipsDisabledEventsAndReportsWhetherTaken() {
		Recorder r = new Recorder();
		EventRegistry.subscribe(r, "clicks", "Click");
		r.enabled = false;
		// With the event disabled, dispatchEvent is never reached, so the list stays empty.
		assertFalse(EventRegistry.dispatch(r, "Click"));
		assertTrue(r.received.isEmpty());
		r.enabled = true;
		r.takes = false;
		// Enabled but not taken: the event reaches dispatchEvent, yet dispatch still returns
		// false.
		assertFalse(EventRegistry.dispatch(r, "Click"));
		assertEquals(1, r.received.size());
	}

	@Test
	public void removedDispatcherGetsNothing() {
		Recorder r = new Recorder();
		EventRegistry.subscribe(r, "clicks", "Click");
		EventRegistry.removeComponent(r);
		assertFalse(EventRegistry.dispatch(r, "Click"));
		assertTrue(r.received.isEmpty());
	}
}
