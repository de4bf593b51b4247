/*
 * Switches to tool 1 and makes the shared brush erase. The paint's shadow is removed and its
 * transfer mode is set to CLEAR, so strokes clear the pixels they cover instead of painting.
 */
package com.quarimex.sketchmateadvanced;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * Enable eraser tool
 */

final class EraserClickListener implements View.OnClickListener {

    final SketchScreen screen;

    EraserClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    EraserClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        screen.selectTool(1);
        screen.brushPaint.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
        // This mode stays on brushPaint until ColorSwatchClickListener or PaintResetClickListener
        // sets the xfermode back to null.
        screen.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (!screen.alwaysShowMenu) {
            screen.sideDrawer.close();
        }
    }

}
