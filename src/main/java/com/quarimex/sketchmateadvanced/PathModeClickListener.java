package com.quarimex.sketchmateadvanced;

import android.view.View;

/**
 * Enable path drawing mode
 */

final class PathModeClickListener implements View.OnClickListener {

    final SketchScreen screen;

    PathModeClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    PathModeClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Toggles path mode: tool 2 on entry, tool 0 on exit. pickingColor tracks which state it is
     * in.
     */
    public final void onClick(final View v) {

        if (!screen.pickingColor) {
            screen.selectTool(2);
            screen.pickingColor = true;
            // The path is cleared on entry so an earlier path is not drawn again.
            screen.canvasView.path.reset();
            screen.canvasView.invalidate();

        } else {
            screen.selectTool(0);
            screen.pickingColor = false;
            // The brush colour is restored on exit.
            screen.brushPaint.setColor(screen.brushColor);
            screen.canvasView.invalidate();

        }
        if (!screen.alwaysShowMenu) {
            screen.sideDrawer.close();
        }

    }
}
