package com.quarimex.sketchmateadvanced;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gallery2 touch listener.
 * Passes touch events on to the gallery activity.
 *
 */
final class GalleryTouchListener implements View.OnTouchListener {

	final Gallery2 gallery;

	private GalleryTouchListener(Gallery2 gallery) {
		this.gallery = gallery;
	}

	GalleryTouchListener(Gallery2 gallery, byte unused) {
		this(gallery);
	}
	
	/**
	 * Whatever the gesture detector returns is passed back to the view as this listener's result.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
			return gallery.gestureDetector.onTouchEvent(event);
	}

}
