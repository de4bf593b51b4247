package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

/*
 * Handles dismissing the upgrade dialog if the user clicks "No Thanks"
 */
final class UpgradeDismissListener implements android.content.DialogInterface.OnClickListener {

	final UpgradeDialog dialog;
	
	UpgradeDismissListener(UpgradeDialog d) {
		dialog = d;
	}
	
	/**
	 * Dismisses the dialog given to the constructor; the callback's own dialog and button
	 * arguments are ignored.
	 */
	@Override
	public final void onClick(DialogInterface dialog2, int which) {
		dialog.dismiss();
		
	}

}
