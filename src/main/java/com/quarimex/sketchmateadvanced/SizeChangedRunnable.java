/*
 * Tells the canvas view the screen size, with 0 for the old size, then closes the loading dialog.
 */
package com.quarimex.sketchmateadvanced;

final class SizeChangedRunnable implements Runnable {

	final SketchScreen sketchScreen;
	
	SizeChangedRunnable(SketchScreen sketchScreen) {
		this.sketchScreen = sketchScreen;		
	}

	@Override
	public final void run() {
		sketchScreen.canvasView.onSizeChanged(sketchScreen.screenWidth, sketchScreen.screenHeight, 0, 0);
		sketchScreen.loadingDialog.dismiss();
	}

}
