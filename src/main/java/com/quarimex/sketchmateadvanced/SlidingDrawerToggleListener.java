/*
 * A click handler that toggles the sliding drawer. It animates the drawer closed when it is
 * expanded and open otherwise, and does nothing while the drawer is locked.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class SlidingDrawerToggleListener implements View.OnClickListener {
	
	final SketchSlidingDrawer drawer;
	
	private SlidingDrawerToggleListener(SketchSlidingDrawer drawer) {
		super();
		this.drawer = drawer;
	}

	SlidingDrawerToggleListener(SketchSlidingDrawer drawer, byte unused) {
		this(drawer);
	}

	@Override
	public final void onClick(View v) {
		if (!drawer.locked) {
			if (drawer.expanded) {
				drawer.animateClose();
			} else {
				drawer.animateOpen();
			}
		}
	}
	
}
