/*
 * A click handler that ends color picking. It hides the overlay button, sets the brush to the
 * picked color with no transfer mode, and redraws the canvas.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class OverlayDismissListener implements View.OnClickListener {
	
	 final SketchScreen screen;
	 
	OverlayDismissListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	OverlayDismissListener(SketchScreen screen, byte unused) {
		this(screen);
	}

	@Override
	public final void onClick(View button) {
		// Nothing happens unless the overlay is visible, so a second click after dismissal changes
		// no state.
		if (screen.hiddenButton.getVisibility() == View.VISIBLE) {
			screen.hiddenButton.setVisibility(View.GONE);
			screen.selectionBoxVisible = false;
			screen.brushPaint.setColor(screen.brushColor);
			screen.brushPaint.setXfermode(null);
			screen.pickingColor = false;
			SketchScreen.applyToolMode(screen, 0);
			screen.canvasView.invalidate();	
		}
	}
	
}
