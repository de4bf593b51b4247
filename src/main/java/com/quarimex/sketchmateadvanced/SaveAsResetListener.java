/*
 * Returns the Save As dialog from its overwrite warning to the option view: restores the title,
 * shows the options and hides the warning.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class SaveAsResetListener implements View.OnClickListener {

	final SaveAsDialog dialog;
	
	private SaveAsResetListener(SaveAsDialog dialog) {
		this.dialog = dialog;
	}

	SaveAsResetListener(SaveAsDialog dialog, byte marker) {
		this(dialog);
	}

	@Override
	public final void onClick(View v) {
		dialog.setTitle("Save As...");
		dialog.optionsLayout.setVisibility(View.VISIBLE);
		dialog.warningLayout.setVisibility(View.GONE);
	}
	
}
