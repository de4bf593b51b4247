/*
 * Closes the side drawer and then runs the screen's back-press handling, so this button acts like
 * the back key.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

/**
 * Press the back button
 *
 */
final class BackPressClickListener implements View.OnClickListener{

    
    final SketchScreen screen;

    BackPressClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    BackPressClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {
        screen.sideDrawer.close();
        screen.onBackPressed();        
    }

}
