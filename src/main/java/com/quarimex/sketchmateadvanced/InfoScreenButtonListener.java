package com.quarimex.sketchmateadvanced;

import android.view.View;

/**
 * Passes button clicks on to the info screen
 *
 */
final class InfoScreenButtonListener implements View.OnClickListener {

	final InfoScreen screen;

    InfoScreenButtonListener(InfoScreen info) {
    	screen = info;
    }
    
	/**
	 * Every click is forwarded to the screen, whichever view was clicked.
	 */
	@Override
	public final void onClick(View v) {
		screen.openMarket();
		
	}

}
