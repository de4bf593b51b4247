package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

final class FileActionClickListener implements DialogInterface.OnClickListener {

	final SketchScreen sketchScreen;
	private final String choice;
	
	FileActionClickListener(SketchScreen sketchScreen, String choice) {
		this.sketchScreen = sketchScreen;
		this.choice = choice;
	}

	/**
	 * Hands on the choice named when the listener was built. The button pressed does not matter.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SketchScreen.handleDialogChoice(sketchScreen, choice);
	}

}
