package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

final class NamedActionClickListener implements DialogInterface.OnClickListener {

	final SketchScreen sketchScreen;
	private final String choice;
	
	NamedActionClickListener(SketchScreen screen, String choice) {
		this.sketchScreen = screen;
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
