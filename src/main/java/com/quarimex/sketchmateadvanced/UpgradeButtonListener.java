package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/*
 * Handles the "Upgrade" button of the upgrade dialog: opens the full version's store page
 */
final class UpgradeButtonListener implements android.content.DialogInterface.OnClickListener {

	final UpgradeDialog dialog;
	
	UpgradeButtonListener(UpgradeDialog d) {
		dialog = d;
	}
	
	@Override
	public final void onClick(DialogInterface dialog2, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.sketchmate"));
		dialog.getContext().startActivity(intent);
	}

}
