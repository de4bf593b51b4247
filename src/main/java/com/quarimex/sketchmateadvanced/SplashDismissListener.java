/*
 * A dialog button handler for the splash screen. Any button dismisses the dialog and then opens
 * the main menu.
 */
package com.quarimex.sketchmateadvanced;

import android.content.DialogInterface;

	final class SplashDismissListener implements DialogInterface.OnClickListener {

		 final Splash splash;
		
		SplashDismissListener(Splash splash) {
			super();
			this.splash = splash;
		}
		
		public final void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Splash.openMainMenu(splash);
		}
		
	}
