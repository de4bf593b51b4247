package com.quarimex.AlternateJavaBridgelib.components;

/**
 * Implemented by components that can update their state.
 */
public interface Updatable {
    /**
     * Sprite implements this; the caller decides when update runs.
     */
    void update();
}
