/*
 * Makes the first layer button active. If it is not already selected, it sets canvasMode 1 and
 * moves the highlight to that button. If warnings are on and the layer is hidden, it then shows a
 * toast.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import android.widget.Toast;

final class SelectLayerOneListener implements View.OnClickListener {

    final SketchScreen screen;

    SelectLayerOneListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    SelectLayerOneListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * canvasMode 1 works on layerVisible index 0. layer1Button is highlighted and the other two
     * layer buttons are reset.
     */
    public final void onClick(final View v) {
        // Skipped when canvasMode is already 1, so a repeat click changes no state.
        if (screen.canvasMode != 1) {

            screen.canvasMode = 1;

            screen.layer1Button.setBackgroundResource(Drawables.selectedBackground);
            screen.layer2Button.setBackgroundResource(
                    Drawables.unselectedBackground);
            screen.layer3Button.setBackgroundResource(Drawables.unselectedBackground);
        }
        // This check runs on every click, including repeats, and needs both showInvisibleWarning
        // set and layerVisible[0] false.
        if (screen.showInvisibleWarning && !screen.canvasView.layerVisible[0]) {
            Toast.makeText(screen,
                    "Currently selected layer is invisible!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
