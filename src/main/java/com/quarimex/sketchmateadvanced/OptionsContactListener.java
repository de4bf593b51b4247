/*
 * Handles the options dialog's contact button. It writes every checkbox state and the two
 * spinner-backed fields into the shared preferences, using the same keys as OptionsSaveListener,
 * and logs an analytics event when the side-menu box is ticked. It then pushes the menu settings
 * to the dialog's context, which is cast to SketchScreen and so must be one. Finally it starts the
 * contact activity with the app title as an extra and dismisses the dialog.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.quarimex.common.ContactUs;

/**
 * Saves any options made/checked, opens the contact screen and then closes the options dialog
 *
 */
final class OptionsContactListener implements View.OnClickListener {

	final OptionsDialog options;

	private OptionsContactListener(OptionsDialog options) {
		this.options = options;
	}

	OptionsContactListener(OptionsDialog options, byte unused) {
		this(options);
	}
	
	@Override
	public final void onClick(View v) {
		SharedPreferences.Editor editor = options.prefs.edit();
		editor.putBoolean("Hide_Handle", options.hideHandleBox.isChecked());
		// the checkbox means keep the menu open, so the stored value is flipped
		editor.putBoolean("Close_Menu", !options.closeMenuBox.isChecked());
		boolean val = options.sideMenuBox.isChecked();
		if(val) {
			FlurryAgent.logEvent("Options_ImageOnlyMenu");
		}
		editor.putBoolean("Side_Menu", val);
		editor.putBoolean("Always_Show_Menu", options.alwaysShowBox.isChecked());
		// undoTimes and canvasColor are read from dialog fields kept up to date by the spinner
		// listeners, not from the spinners themselves.
		editor.putString("Undo_Times_Choice", options.undoTimes);
		editor.putInt("QuickCanvasColor", options.canvasColor);
		editor.putBoolean("QuickCanvasOrientation", options.quickOrientationBox.isChecked());
		editor.putBoolean("InvisibleLayerWarning",options.invisibleWarningBox.isChecked());
		editor.putBoolean("AddSwatchNotice", options.swatchNoticeBox.isChecked());
		editor.putBoolean("AddSwatchVibration", options.swatchVibrationBox.isChecked());
		editor.putBoolean("VibrateOnSwatchSelect",options.vibrateSelectBox.isChecked());
		// commit writes synchronously, so the preferences are stored before the menu settings are
		// applied and the contact screen opens.
		editor.commit();
		((SketchScreen)options.context).applyMenuSettings(options.hideHandleBox.isChecked(),
				!options.closeMenuBox.isChecked(), options.sideMenuBox.isChecked(), options.alwaysShowBox.isChecked());
		
		// Open the contact us screen, and give it this app's title
		Intent myIntent = new Intent(options.context, ContactUs.class);
		myIntent.putExtra("AppTitleName", options.context.getResources().getString(StringIds.appTitle));
		options.context.startActivity(myIntent);
		
		options.dismiss();
	}

}
