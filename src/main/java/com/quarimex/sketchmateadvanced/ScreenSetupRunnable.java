package com.quarimex.sketchmateadvanced;

import android.view.Display;

final class ScreenSetupRunnable implements Runnable {

	final SketchScreen sketchScreen;

	ScreenSetupRunnable(SketchScreen sketchScreen) {
		this.sketchScreen = sketchScreen;
	}

	@Override
	public final void run() {
		// If a size is unknown, it reads the display and reposts itself so the next pass takes the
		// else branch.
		if (sketchScreen.screenWidth == 0 || sketchScreen.screenHeight == 0) {
			Display display = sketchScreen.getWindowManager().getDefaultDisplay();
			sketchScreen.screenWidth = display.getWidth();
			sketchScreen.screenHeight = display.getHeight();
			sketchScreen.uiHandler.post(this);
		} else {
			
			// Swap screen variables if they're not in the right orientation already.
			if (sketchScreen.landscape && (sketchScreen.screenWidth < sketchScreen.screenHeight)) {
				int temp = sketchScreen.screenHeight;
				sketchScreen.screenHeight = sketchScreen.screenWidth;
				sketchScreen.screenWidth = temp;
				
				// Now set the content view, using the appropriate landscape ID.
				sketchScreen.setContentView(LayoutIds.screenLayout);
			}
			sketchScreen.setupCanvas();
			
			// Prepare all three canvases, either fresh or from the saved images.
			if (!sketchScreen.loadingFromFile) {
				// Canvas modes 1 to 3 are each made current, then cleared or loaded. Mode 1 is
				// left active.
				for (byte w = 1; w < 4; w++) {
					sketchScreen.canvasMode = w;
					sketchScreen.canvasView.clearLayer(true);
				}
			} else {
				//load saved images
				for (byte w = 1; w < 4; w++) {
					sketchScreen.canvasMode = w;
					sketchScreen.canvasView.copyCurrentLayer();
				}
			}
			sketchScreen.canvasMode = 1;
			
			
			// Setup undo/redo caches
			 if (SketchScreen.undoCache == null) {
				 SketchScreen.undoCache = new UndoHistory();
				 SketchScreen.redoCache = new UndoHistory();
			 }
			 
			 // Seeds the undo history with the current mode's starting image.
			 SketchScreen.addUndoBitmap(sketchScreen, sketchScreen.canvasMode, SketchScreen.layer1Bitmap);
		}
	}

}
