/*
 * A click handler that shows the save-as dialog for the sketch screen, then closes the side drawer
 * unless the menu is set to stay visible.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class ShowPopupListener implements View.OnClickListener {
	
	 final SketchScreen screen;
	
	ShowPopupListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	ShowPopupListener(SketchScreen screen, byte unused) {
		this(screen);
	}
	
	@Override
	public final void onClick(View button) {
		// Setup dialog object
		SaveAsDialog saveAsDialog = new SaveAsDialog(screen);
		saveAsDialog.show();
		if (screen.alwaysShowMenu == false) {
			screen.sideDrawer.close();					
		}
	}
	
}
