/*
 * Reacts to the first layer check box so that at most two of the three boxes are checked. It
 * records box 1 in lastCheckedLayer as the most recent pick. The merge and swap buttons are
 * enabled while a pair is checked and disabled once fewer than two remain.
 */
package com.quarimex.sketchmateadvanced;

import android.widget.CompoundButton;

final class BrushSlotOneCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    final SketchScreen screen;

    BrushSlotOneCheckListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    BrushSlotOneCheckListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        if (isChecked) {

            // When both others are already on, one is turned off: snap if lastCheckedLayer is 2,
            // otherwise lock.
            if (screen.layer2CheckBox.isChecked()
                    && screen.layer3CheckBox.isChecked()) {
                // If box 2 was the most recent pick it is the one dropped, otherwise box 3 is; for
                // example, boxes 2 and 3 on with lastCheckedLayer 3 leaves boxes 1 and 2.
                if (screen.lastCheckedLayer == 2) {
                    screen.layer2CheckBox.setChecked(false);
                } else {
                    screen.layer3CheckBox.setChecked(false);
                }
            }

            screen.lastCheckedLayer = 1;

            if (screen.layer2CheckBox.isChecked()
                    || screen.layer3CheckBox.isChecked()) {
                screen.mergeLayersButton.setEnabled(true);
                screen.swapLayersButton.setEnabled(true);
            }

        } else {
            // The buttons stay enabled only if both other boxes are still checked.
            if (!screen.layer2CheckBox.isChecked()
                    || !screen.layer3CheckBox.isChecked()) {
                screen.mergeLayersButton.setEnabled(false);
                screen.swapLayersButton.setEnabled(false);
            }
        }
    }
}
