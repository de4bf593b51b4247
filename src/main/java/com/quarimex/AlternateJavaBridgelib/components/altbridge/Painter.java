package com.quarimex.AlternateJavaBridgelib.components.altbridge;

/**
 * Draws the content of a canvas component.
 */
public interface Painter {

}
