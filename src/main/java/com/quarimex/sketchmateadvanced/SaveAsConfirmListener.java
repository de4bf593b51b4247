/*
 * Calls SaveAsDialog.save when clicked; the dialog attaches it to its confirm button, so
 * confirming skips the existence checks.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class SaveAsConfirmListener implements View.OnClickListener {

	final SaveAsDialog dialog;
	
	private SaveAsConfirmListener(SaveAsDialog dialog) {
		this.dialog = dialog;
	}

	SaveAsConfirmListener(SaveAsDialog dialog, byte marker) {
		this(dialog);
	}

	@Override
	public final void onClick(View v) {
		dialog.save();
	}

}
