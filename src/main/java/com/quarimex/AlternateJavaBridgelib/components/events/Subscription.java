package com.quarimex.AlternateJavaBridgelib.components.events;

/**
 * Subscription for an event. Includes the handler's name and name of the event.
  *
 */
final class Subscription {

  final String handlerName;
  final String eventName;

  /**
   * Both names must be non-null, since equals and hashCode call methods on them.
   */
  Subscription(String handlerName, String eventName) {
    this.handlerName = handlerName;
    this.eventName = eventName;
  }

  /*
   * Custom equals method that requires both fields to be equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null || getClass() != other.getClass()) {
      return false;
    } else {
      final Subscription that = (Subscription) other;
      return this.handlerName.equals(that.handlerName) && this.eventName.equals(that.eventName);
    }
  }

  /*
   * Custom hashCode method consistent with equals method above.
   */
  @Override
  public int hashCode() {
    // Combines both fields used by equals, so equal subscriptions hash alike in the HashSet.
    return 31 * eventName.hashCode() + handlerName.hashCode();
  }

}
