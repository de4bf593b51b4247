package com.quarimex.AlternateJavaBridgelib.components.altbridge;

/**
 * A component that knows whether its visible window is at an edge (0 top, 1 left, 2 right,
 * 3 bottom).
 */
public interface EdgeAware {

	boolean isAtEdge(int side);
}
