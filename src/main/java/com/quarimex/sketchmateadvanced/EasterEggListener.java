/*
 * On each click, logs an analytics event, then advances the info screen's imageIndex by one,
 * wrapping from 3 back to 0. It then restarts the bouncing image's animation.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import com.flurry.android.FlurryAgent;

/**
 * Cycles the "Easter Egg" image index through four values when clicked
 */
final class EasterEggListener implements View.OnClickListener {

	final InfoScreen screen;
	
	private EasterEggListener(InfoScreen screen) {
		this.screen = screen;
	}

	EasterEggListener(InfoScreen screen, byte unused) {
		this(screen);
	}
	
	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("Info_EasterEgg");
		if(screen.imageIndex<3) {
			screen.imageIndex+=1;
		}
		else {
			screen.imageIndex=0;
		}
		screen.bouncingImage.startAnimation(android.R.anim.accelerate_interpolator);

		
	}

}
