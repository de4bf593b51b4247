package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

final class FileActionClickListener implements DialogInterface.OnClickListener {

	final SketchScreen sketchScreen;
	private final String fileName;
	
	FileActionClickListener(SketchScreen sketchScreen, String fileName) {
		this.sketchScreen = sketchScreen;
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
