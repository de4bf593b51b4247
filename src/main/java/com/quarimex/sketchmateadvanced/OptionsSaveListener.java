/*
 * Handles the options dialog's save button. It copies every checkbox state and the two
 * spinner-backed fields into the shared preferences and logs an analytics event when the side-menu
 * box is ticked. It then applies the menu settings to the dialog's context, which is cast to
 * SketchScreen and so must be one, and dismisses the dialog.
 */
package com.quarimex.sketchmateadvanced;

import android.content.SharedPreferences;
import android.view.View;
import com.flurry.android.FlurryAgent;

/**
 * Saves any options made/checked and then closes the options dialog
 *
 */
final class OptionsSaveListener implements View.OnClickListener {

	final OptionsDialog options;

	private OptionsSaveListener(OptionsDialog options) {
		this.options = options;
	}

	OptionsSaveListener(OptionsDialog options, byte unused) {
		this(options);
	}
	
	@Override
	public final void onClick(View v) {
		SharedPreferences.Editor editor = options.prefs.edit();
		editor.putBoolean("Hide_Handle", options.hideHandleBox.isChecked());
		// the checkbox means keep the menu open, so the stored value is flipped
		editor.putBoolean("Close_Menu", !options.closeMenuBox.isChecked());
		// val is both logged and stored, so the event fires on every save while the box is ticked,
		// not only when it changes.
		boolean val = options.sideMenuBox.isChecked();
		if(val) {
			FlurryAgent.logEvent("Options_ImageOnlyMenu");
		}
		editor.putBoolean("Side_Menu", val);
		editor.putBoolean("Always_Show_Menu", options.alwaysShowBox.isChecked());
		editor.putString("Undo_Times_Choice", options.undoTimes);
		editor.putInt("QuickCanvasColor", options.canvasColor);
		editor.putBoolean("QuickCanvasOrientation", options.quickOrientationBox.isChecked());
		editor.putBoolean("InvisibleLayerWarning",options.invisibleWarningBox.isChecked());
		editor.putBoolean("AddSwatchNotice", options.swatchNoticeBox.isChecked());
		editor.putBoolean("AddSwatchVibration", options.swatchVibrationBox.isChecked());
		editor.putBoolean("VibrateOnSwatchSelect",options.vibrateSelectBox.isChecked());
		// commit writes synchronously, so the preferences are stored before applyMenuSettings runs
		// and the dialog closes.
		editor.commit();
		((SketchScreen)options.context).applyMenuSettings(options.hideHandleBox.isChecked(),
				!options.closeMenuBox.isChecked(), options.sideMenuBox.isChecked(), options.alwaysShowBox.isChecked());

		options.dismiss();
	}

}
