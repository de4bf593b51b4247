/*
 * Keeps the options dialog's close-menu checkbox disabled while the always-show-menu checkbox is
 * checked, and enables it again when that box is unchecked.
 */
package com.quarimex.sketchmateadvanced;

import android.widget.CompoundButton;

/**
 * Disables the close menu checkbox while the always show menu checkbox is checked
 *
 */
final class HandleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OptionsDialog options;

	private HandleCheckListener(OptionsDialog optionsDialog) {
		options = optionsDialog;
	}

	HandleCheckListener(OptionsDialog optionsDialog, byte unused) {
		this(optionsDialog);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Only the always-show checkbox is acted on; changes from any other button passed in are
		// ignored.
		if(button.equals(options.alwaysShowBox)) {
			if(isChecked) {
			options.closeMenuBox.setEnabled(false);
			}
			else {
				options.closeMenuBox.setEnabled(true);
			}
		}

	}

}
