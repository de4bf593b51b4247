package com.quarimex.AlternateJavaBridgelib.components.events;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;

import java.util.HashMap;

/**
 * Stores event handlers registered for a dispatcher.
  *
 */
final class ComponentEvents {

  // Map from String (event) to Set<Subscription> (event handlers)
  final HashMap handlersByEvent = new HashMap();

  private final EventDispatcher dispatcher;

  /**
   * One instance per dispatcher, created on demand by EventRegistry.
   */
  ComponentEvents(EventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

}
