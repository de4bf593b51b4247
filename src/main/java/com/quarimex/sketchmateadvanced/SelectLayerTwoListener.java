/*
 * Makes the second layer button active. If it is not already selected, it sets canvasMode 2 and
 * moves the highlight to that button. If warnings are on and the layer is hidden, it then shows a
 * toast.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import android.widget.Toast;

final class SelectLayerTwoListener implements View.OnClickListener {

    final SketchScreen screen;

    SelectLayerTwoListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    SelectLayerTwoListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * canvasMode 2 works on layerVisible index 1. layer2Button is highlighted and the other two
     * layer buttons are reset.
     */
    public final void onClick(final View v) {
        // Skipped when canvasMode is already 2, so a repeat click changes no state.
        if (screen.canvasMode != 2) {

            screen.canvasMode = 2;

            screen.layer2Button.setBackgroundResource(Drawables.selectedBackground);
            screen.layer1Button.setBackgroundResource(
                    Drawables.unselectedBackground);
            screen.layer3Button.setBackgroundResource(Drawables.unselectedBackground);
        }
        // This check runs on every click, including repeats, and needs both showInvisibleWarning
        // set and layerVisible[1] false.
        if (screen.showInvisibleWarning && !screen.canvasView.layerVisible[1]) {
            Toast.makeText(screen,
                    "Currently selected layer is invisible!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
