package com.quarimex.AlternateJavaBridgelib.components;

/*
 * An EventSource is an entity that can raise events. Its events are
 * dispatched through the EventDispatcher it provides.
 *
 */
public interface EventSource {

  /**
   * EventRegistry.dispatch calls this on every dispatch, so it must not return null.
   */
  public EventDispatcher getEventDispatcher();
}
