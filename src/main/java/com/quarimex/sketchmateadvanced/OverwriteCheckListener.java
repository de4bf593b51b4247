/*
 * Copies a checkbox's state into the Save As dialog's overwrite flag, which decides whether an
 * existing exported image is replaced without asking.
 */
package com.quarimex.sketchmateadvanced;

import android.widget.CompoundButton;

public final class OverwriteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SaveAsDialog dialog;
	public OverwriteCheckListener(SaveAsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		dialog.overwrite = isChecked;
	}
}
