package com.quarimex.AlternateJavaBridgelib.components.events;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;

import java.util.HashMap;
import java.util.Set;

/**
 * Stores event handlers registered for a dispatcher.
  *
 */
final class ComponentEvents {

  // Map from String (event) to Set<Subscription> (event handlers)
  final HashMap<String, Set<Subscription>> handlersByEvent = new HashMap<String, Set<Subscription>>();

  private final EventDispatcher dispatcher;

  /**
   * One instance per dispatcher, created on demand by EventRegistry.
   */
  ComponentEvents(EventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

}
