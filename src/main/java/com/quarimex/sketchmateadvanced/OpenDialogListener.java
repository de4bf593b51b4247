/*
 * A click handler that opens an options dialog for the shared sketch screen. After showing the
 * dialog, it closes the side drawer unless the menu is set to stay visible.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

final class OpenDialogListener implements View.OnClickListener {

     final SketchScreen screen;
	
	OpenDialogListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	OpenDialogListener(SketchScreen screen, byte unused) {
		this(screen);
	}

	@Override
	public final void onClick(View button) {
		// Setup dialog object
		OptionsDialog optionsDialog;
		optionsDialog = new OptionsDialog(screen);
		Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
		// Swatch options are turned off if the device has no vibrator service or if the model
		// check reports anything other than NOTKINDLE.
		if (vibrator == null || screen.deviceModel != SketchScreen.kindleModel.NOTKINDLE) 
			optionsDialog.disableSwatchOptions();
		optionsDialog.show();
		if (screen.alwaysShowMenu == false) {
			screen.sideDrawer.close();
		}
	}

}
