/*
 * Lets the picker dialog lay out and refresh its views once the view has had a layout pass, then
 * removes itself from the tree observer.
 */
package com.quarimex.ambilswatch;

import android.view.View;
import android.view.ViewTreeObserver;

final class SingleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AmbilColorPickerDialog owner;
	
	private final View view;

	SingleLayoutListener(AmbilColorPickerDialog owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	// runs once after the first layout pass, then unregisters itself
	@Override
	public final void onGlobalLayout() {
		this.owner.layoutViews();
		this.owner.refreshViews();
		// Unregistering here means later layout passes do not run layoutViews and refreshViews
		// again.
		this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
