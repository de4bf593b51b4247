package com.quarimex.sketchmateadvanced;

import android.view.View;

final class RedoClickListener implements View.OnClickListener {
	
	 final SketchScreen screen;
	
	RedoClickListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	RedoClickListener(SketchScreen screen, byte unused) {
		this(screen);
	}
	
	@Override
	public final void onClick(View button) {
		// Redo runs only with entries on the redo stack and the redo button enabled.
		if (SketchScreen.redoCache.size() > 0 && screen.redoButton.isEnabled()) {
			screen.canvasView.redo();
		}
		if (screen.closeMenuOnSelect && !screen.alwaysShowMenu) {
			screen.sideDrawer.close();
		}
	}
	
}
