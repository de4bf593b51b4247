package com.quarimex.sketchmateadvanced;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles fling gestures on the gallery
 *
 */
final class GalleryGestureListener implements GestureDetector.OnGestureListener {

	final Gallery2 gallery;

	private GalleryGestureListener(Gallery2 ga) {
		gallery = ga;
	}

	/**
	 * The byte argument is ignored; this only reaches the private constructor.
	 */
	GalleryGestureListener(Gallery2 ga, byte unused) {
		this(ga);
	}
	
    
	/**
	 * Every down event is claimed so that the rest of the gesture can be reported as a fling.
	 */
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	// Horizontal flings call the gallery's next/previous, vertical flings slide between images
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		// An exception thrown while changing images is caught here, and the fling is still
		// reported as handled.
		try {
			// ignore flings that move too far vertically
			if(Math.abs(e1.getY() - e2.getY()) > 250) {
				// This also rejects vertical flings longer than 250, so the vertical branches only
				// fire for vertical travel above 120 and up to 250.
				return false;
			}
			// swipe left
			if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
				gallery.showNext();
				
			}
			else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200){
				gallery.showPrevious();
			}

			else if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200){
				// move back one image
				if(gallery.currentIndex > 0) {
					
					// The index and the pictures change only while no animation runs, so quick
					// repeated flings cannot leave the two sliders out of step.
					if(!gallery.isAnimating) {
						gallery.currentIndex-=1;
						// Page numbers are 1-based: index 0 shows page 1.
						gallery.pageSlider.setThumbPosition(gallery.currentIndex+1);
						// manage animation
						if(gallery.currentSlider.isActive()) {
							gallery.currentSlider.setLeaving(true);
							// first image sliding out
							gallery.nextSlider.setPicture(gallery.filePaths.get(gallery.currentIndex));
							// Going back, the old image leaves to the right by one view width, and
							// the new one enters from one width to the left.
							gallery.currentSlider.setTranslate(0,0, gallery.pagerView.getWidth(), 0);
							gallery.currentSlider.setStartDelay(0);
							// second image sliding in
							gallery.nextSlider.setTranslate(-gallery.pagerView.getWidth(), 0, 0, 0);
							gallery.nextSlider.setStartDelay(200);
							gallery.currentSlider.startAnimation(android.R.anim.accelerate_interpolator);
							gallery.nextSlider.startAnimation(android.R.anim.decelerate_interpolator);
							
						}
						// current slider is not locked
						else {
							gallery.currentSlider.setPicture(gallery.filePaths.get(gallery.currentIndex));
							gallery.nextSlider.setLeaving(true);
							// second image sliding out
							gallery.nextSlider.setTranslate(0,0, gallery.pagerView.getWidth(), 0);
							gallery.nextSlider.setStartDelay(0);
							// first image sliding in
							gallery.currentSlider.setTranslate(-gallery.pagerView.getWidth(), 0, 0, 0);
							gallery.currentSlider.setStartDelay(200);
							gallery.nextSlider.startAnimation(android.R.anim.accelerate_interpolator);
							gallery.currentSlider.startAnimation(android.R.anim.decelerate_interpolator);
							
							
						}
					}
					
				}
			}
			// move forward one image
			else if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200){
				// Stops at the last image. With an empty list, size()-1 is -1, so this check never
				// passes.
				if(gallery.currentIndex < gallery.filePaths.size()-1) {
					// first check against too many interactions on the imageviews, which may cause sliders to
					// get confused.
					if(!gallery.isAnimating) {
						gallery.currentIndex+=1;
						// change the page loader
						gallery.pageSlider.setThumbPosition(gallery.currentIndex+1);
						
						
						// this logic checks which slider is locked, thus letting
						// us know which one to animate
						if(gallery.currentSlider.isActive()) {
							gallery.currentSlider.setLeaving(true);
							// first image sliding out
							gallery.nextSlider.setPicture(gallery.filePaths.get(gallery.currentIndex));
							// Going forward mirrors going back: the old image leaves to the left,
							// and the new one enters from the right.
							gallery.currentSlider.setTranslate(0,0, -gallery.pagerView.getWidth(), 0);
							gallery.currentSlider.setStartDelay(0);
							// second image sliding in
							gallery.nextSlider.setTranslate(gallery.pagerView.getWidth(), 0, 0, 0);
							gallery.nextSlider.setStartDelay(200);
							gallery.currentSlider.startAnimation(android.R.anim.accelerate_interpolator);
							gallery.nextSlider.startAnimation(android.R.anim.decelerate_interpolator);
						}
						else {
							gallery.currentSlider.setPicture(gallery.filePaths.get(gallery.currentIndex));
							gallery.nextSlider.setLeaving(true);
							// second image sliding out
							gallery.nextSlider.setTranslate(0,0, -gallery.pagerView.getWidth(), 0);
							gallery.nextSlider.setStartDelay(0);
							// first image sliding in
							gallery.currentSlider.setTranslate(gallery.pagerView.getWidth(), 0, 0, 0);
							gallery.currentSlider.setStartDelay(200);
							gallery.nextSlider.startAnimation(android.R.anim.accelerate_interpolator);
							gallery.currentSlider.startAnimation(android.R.anim.decelerate_interpolator);
						}
						

					}
				}

			}
		}catch(Exception e) {
		}
		
		// return true, as we've registered a touch is going on somewhere
		// in the view and something is handling it. 
	return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
}
