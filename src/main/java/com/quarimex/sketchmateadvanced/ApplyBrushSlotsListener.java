/*
 * Turns the two checked layer boxes into a pair of layer numbers from 1 to 3 and passes them to
 * canvasView.swapLayers. It then clears all three boxes and disables the merge and swap buttons
 * until the check listeners see a new pair.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class ApplyBrushSlotsListener implements View.OnClickListener {

    final SketchScreen screen;

    ApplyBrushSlotsListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    ApplyBrushSlotsListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        final byte[] layersToApply = new byte[2];

        // The pair is the two layers other than the first unchecked box; for example, with boxes 2
        // and 3 checked, box 1 is off, which gives {2, 3}.
        if (!screen.layer1CheckBox.isChecked()) {
            layersToApply[0] = 2;
            layersToApply[1] = 3;

        } else if (!screen.layer2CheckBox.isChecked()) {
            layersToApply[0] = 1;
            layersToApply[1] = 3;
        } else {
            layersToApply[0] = 1;
            layersToApply[1] = 2;
        }

        screen.layer1CheckBox.setChecked(false);
        screen.layer2CheckBox.setChecked(false);
        screen.layer3CheckBox.setChecked(false);

        screen.canvasView.swapLayers(layersToApply);
        
        screen.mergeLayersButton.setEnabled(false);
        screen.swapLayersButton.setEnabled(false);
    }
}
