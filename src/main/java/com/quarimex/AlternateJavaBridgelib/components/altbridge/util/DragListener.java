package com.quarimex.AlternateJavaBridgelib.components.altbridge.util;

/**
 * Told of each drag on a view, from where it started to where it is now.
 */
public interface DragListener {

	void fireDragged(float startX, float startY, float prevX, float prevY,
			float currentX, float currentY, boolean flungIt);
}
