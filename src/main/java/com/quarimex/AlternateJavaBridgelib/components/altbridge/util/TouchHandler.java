package com.quarimex.AlternateJavaBridgelib.components.altbridge.util;

/**
 * Takes over the touches of a canvas; while one is set, the canvas fires no Dragged event.
 */
public interface TouchHandler {

}
