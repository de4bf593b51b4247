/*
 * Dialog button listener that closes the dialog whichever button was pressed, doing nothing else.
 */
package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final SketchScreen sketchScreen;
	
	DismissClickListener(SketchScreen sketchScreen) {
		this.sketchScreen = sketchScreen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
