/*
 * Starts the brush size activity for a result and hands it the current brush color and stroke
 * width under CURRENT_COLOR and CURRENT_SIZE. It then closes the side drawer unless alwaysShowMenu
 * is set.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.view.View;

/**
 * Opens the activity for the current color and brush size
 */

final class OpenColorPickerListener implements View.OnClickListener {

    final SketchScreen screen;

    OpenColorPickerListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    OpenColorPickerListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        final Intent intent = new Intent();
        intent.setClassName(screen, BrushIntentKeys.brushSizeActivityName);

        intent.putExtra("CURRENT_COLOR", screen.brushColor);
        // getStrokeWidth returns a float, so the receiving activity must read CURRENT_SIZE as a
        // float extra.
        intent.putExtra("CURRENT_SIZE", screen.brushPaint.getStrokeWidth());
        // brushWidthRequest tells this result apart from the brush styles result.
        screen.startActivityForResult(intent,
                SketchScreen.brushWidthRequest);
        if (!screen.alwaysShowMenu) {
            screen.sideDrawer.close();
        }

    }
}
