package com.quarimex.AlternateJavaBridgelib.components.altbridge;

/**
 * A component whose background can be scrolled.
 */
public interface Scrollable {

	/**
	 * Scrolls by dX, dY and returns the shift actually applied.
	 */
	int[] scrollBackground(int dX, int dY);
}
