package com.quarimex.AlternateJavaBridgelib.components;

/**
 * EventRegistry.dispatch calls isEventEnabled first and, only when it returns true, calls
 * dispatchEvent once per subscription.
 */
public interface EventDispatcher {

  /**
   * Invoke this dispatcher's event handler with the given arguments
   * @param component source component raising the event
   * @param eventname event name
   * @param params parameters to the event handler
   * @return whether the event was dispatched
   */
  boolean dispatchEvent(EventSource component, String eventname, Object[] params);

  /**
   * Check if the event is enabled for this dispatcher.
   * @param component source component raising the event
   * @param eventname event name
   * @return <code>true</code> if enabled, <code>false</code> otherwise
   */
  boolean isEventEnabled(EventSource component, String eventname);
}
