/*
 * Makes the third layer button active. If it is not already selected, it sets canvasMode 3 and
 * moves the highlight to that button. If warnings are on and the layer is hidden, it then shows a
 * toast.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import android.widget.Toast;

final class SelectLayerThreeListener implements View.OnClickListener {

    final SketchScreen screen;

    SelectLayerThreeListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    SelectLayerThreeListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * canvasMode 3 works on layerVisible index 2. layer3Button is highlighted and the other two
     * layer buttons are reset.
     */
    public final void onClick(final View v) {
        // Skipped when canvasMode is already 3, so a repeat click changes no state.
        if (screen.canvasMode != 3) {

            screen.canvasMode = 3;

            screen.layer3Button.setBackgroundResource(Drawables.selectedBackground);
            screen.layer1Button.setBackgroundResource(Drawables.unselectedBackground);
            screen.layer2Button.setBackgroundResource(
                    Drawables.unselectedBackground);
        }
        // This check runs on every click, including repeats, and needs both showInvisibleWarning
        // set and layerVisible[2] false.
        if (screen.showInvisibleWarning && !screen.canvasView.layerVisible[2]) {
            Toast.makeText(screen,
                    "Currently selected layer is invisible!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
