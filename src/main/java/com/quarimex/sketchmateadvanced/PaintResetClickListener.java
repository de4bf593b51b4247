/*
 * Puts the brush back to plain drawing with brushColor and no xfermode, which undoes the CLEAR
 * mode set by EraserClickListener. It also drops the state shown by hiddenButton, selects tool 0
 * and invalidates the canvas so the change is drawn at once.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class PaintResetClickListener implements View.OnClickListener {

    final SketchScreen screen;

    PaintResetClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    PaintResetClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {
        screen.brushPaint.setColor(screen.brushColor);
        screen.brushPaint.setXfermode(null);
        if (!screen.alwaysShowMenu)
            screen.sideDrawer.close();

        // If hiddenButton is showing, it is hidden and selectionBoxVisible and pickingColor are both
        // reset.
        if (screen.hiddenButton.getVisibility() == View.VISIBLE) {
            screen.hiddenButton.setVisibility(View.GONE);
            screen.selectionBoxVisible = false;
            screen.pickingColor = false;
        }

        // Tool 0 is the same tool that a swatch pick selects.
        screen.selectTool(0);
        screen.canvasView.invalidate();
    }
}
