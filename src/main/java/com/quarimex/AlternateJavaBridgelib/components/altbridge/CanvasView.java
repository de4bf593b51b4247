package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The view of a canvas component; while running it draws frame after frame.
 */
public class CanvasView extends View {

	private boolean running;

	public CanvasView(Context context) {
		super(context);
	}

	public void setRunning(boolean running) {
		this.running = running;
		if (running) {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (running) {
			postInvalidateOnAnimation();
		}
	}
}
