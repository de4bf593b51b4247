package com.quarimex.sketchmateadvanced;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
	
	 final SketchScreen screen;
	 
	UndoClickListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	UndoClickListener(SketchScreen screen, byte unused) {
		this(screen);
	}
	
	@Override
	public final void onClick(View button) {
		// Undo runs only with states in the undo cache and the undo button enabled.
		if (screen.undoButton.isEnabled() && SketchScreen.undoCache.size() > 0) {
			screen.canvasView.undo();
		}
		if (screen.closeMenuOnSelect && !screen.alwaysShowMenu) {
			screen.sideDrawer.close();
		}
	}
	
}
