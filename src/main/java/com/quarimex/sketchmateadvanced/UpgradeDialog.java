/*
 * Builds an alert dialog with an Upgrade button handled by UpgradeButtonListener and a No Thanks
 * button that dismisses the dialog through UpgradeDismissListener.
 */
package com.quarimex.sketchmateadvanced;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialog that offers the user an upgrade.
 *
 */
public final class UpgradeDialog extends AlertDialog {

	public UpgradeDialog(Context context) {
			super(context);
			this.setButton("Upgrade", new UpgradeButtonListener(this));
		    this.setButton2("No Thanks", new UpgradeDismissListener(this));
			
		}
	
}
