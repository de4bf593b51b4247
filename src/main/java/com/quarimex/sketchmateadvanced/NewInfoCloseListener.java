package com.quarimex.sketchmateadvanced;

import android.view.View;

/**
 * Closes the new info screen
 *
 */
final class NewInfoCloseListener implements View.OnClickListener {

	final NewInfoScreen screen;

	NewInfoCloseListener(NewInfoScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		// finish() returns normally, so the closing transition still runs afterwards.
		screen.finish();
		screen.animateTransition(true);

	}

}
