/*
 * Touch handler that asks rootLayout and its parents not to intercept the current gesture, so the
 * touched view keeps receiving it. Returning true marks every event as consumed.
 */
package com.quarimex.sketchmateadvanced;

import android.view.MotionEvent;
import android.view.View;

final class DisallowInterceptTouchListener implements View.OnTouchListener {

    final SketchScreen screen;

    DisallowInterceptTouchListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    DisallowInterceptTouchListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final boolean onTouch(final View v, final MotionEvent e) {
        screen.rootLayout.requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
