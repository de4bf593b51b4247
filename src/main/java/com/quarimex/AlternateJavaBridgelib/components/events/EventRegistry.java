package com.quarimex.AlternateJavaBridgelib.components.events;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An Event Registry stores handlers indexed by dispatchers and
 * events. It can be used to dispatch an event to interested
 * handlers by invoking specific EventDispatchers.
 *
 */
public final class EventRegistry {

  // Map from EventDispatcher to ComponentEvents.
  private static final Map<EventDispatcher, ComponentEvents> handlers =
      new HashMap<EventDispatcher, ComponentEvents>();

  /**
   * Creates and stores an empty entry on first use, so dispatch also leaves an entry for every
   * enabled dispatcher it sees.
   */
  private static ComponentEvents getComponentEvents(EventDispatcher dispatcher) {
    ComponentEvents componentEvents = handlers.get(dispatcher);
    if (componentEvents == null) {
      componentEvents = new ComponentEvents(dispatcher);
      handlers.put(dispatcher, componentEvents);
    }
    return componentEvents;
  }

  /**
   * Registers an event handler to receive events for the specified event.
   * @param dispatcher dispatcher corresponding to component where event occurred
   * @param handlerName name by which to associate this handler
   * @param eventName name of the event for which to call this handler
   */
  public static void subscribe(EventDispatcher dispatcher, String handlerName,
                               String eventName) {
    ComponentEvents componentEvents = getComponentEvents(dispatcher);
    Set<Subscription> events = componentEvents.handlersByEvent.get(eventName);
    if (events == null) {
      events = new HashSet<Subscription>();
      componentEvents.handlersByEvent.put(eventName, events);
    }
    // Subscription equality on both names makes a repeated subscribe a no-op.
    events.add(new Subscription(handlerName, eventName));
  }

  /**
   * Removes all handlers for a dispatcher
   * @param dispatcher dispatcher for which to remove handlers
   */
  public static void removeComponent(EventDispatcher dispatcher) {
    // A dispatcher with no entry is ignored.
    ComponentEvents componentEvents = handlers.remove(dispatcher);
    if (componentEvents != null) {
      // Drop all handlers registered for this dispatcher's events.
      componentEvents.handlersByEvent.clear();
    }
  }

  /**
   * Dispatches an event
   * @param component source component or form raising the event
   * @param eventName name of event raised
   * @param args arguments to the event handler
   * @return <code>true</code> if the event was dispatched, <code>false</code> otherwise
   */
  static public boolean dispatch(EventSource component, String eventName, Object... args) {
    boolean success = false;
    EventDispatcher dispatcher = component.getEventDispatcher();
    // A disabled event returns false without touching the registry.
    if (dispatcher.isEventEnabled(component, eventName)) {
      ComponentEvents register = getComponentEvents(dispatcher);
      Set<Subscription> events = register.handlersByEvent.get(eventName);
      // No subscriptions for the event also returns false.
      if (events != null && events.size() > 0) {
        // Every subscription is tried. One true result from dispatchEvent makes the whole call
        // return true.
        for (Subscription subscription : events) {
          // The subscription's event name equals eventName, because the sets are keyed by it.
          if (dispatcher.dispatchEvent(component, subscription.eventName, args)) {
            success = true;
          }
        }
      }
    }
    return success;
  }

}
