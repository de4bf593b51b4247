package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

final class NamedActionClickListener implements DialogInterface.OnClickListener {

	final SketchScreen sketchScreen;
	private final String fileName;
	
	NamedActionClickListener(SketchScreen screen, String fileName) {
		this.sketchScreen = screen;
		this.fileName = fileName;
	}

	/**
	 * Moves the picture named when the listener was built. The button pressed does not matter.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SketchScreen.handleDialogChoice(sketchScreen, fileName);
	}

}
