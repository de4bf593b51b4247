package com.quarimex.sketchmateadvanced;

import android.widget.CompoundButton;

final class BrushSlotThreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SketchScreen screen;

    BrushSlotThreeCheckListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    BrushSlotThreeCheckListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Keeps at most two of grid, snap and lock checked. Next and previous are enabled exactly
     * while two boxes are checked.
     */
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        if (isChecked) {

            // When both others are already on, one is turned off: snap if lastAction is 2,
            // otherwise grid.
            if (screen.gridCheckBox.isChecked()
                    && screen.snapCheckBox.isChecked()) {
                if (screen.lastAction == 2) {
                    // setChecked(false) first runs that box's own listener, which disables next
                    // and previous. The check below enables them again.
                    screen.snapCheckBox.setChecked(false);
                } else {
                    screen.gridCheckBox.setChecked(false);
                }
            }

            // Set after resolving the conflict, so the branch above sees the earlier choice.
            screen.lastAction = 3;

            if (screen.gridCheckBox.isChecked()
                    || screen.snapCheckBox.isChecked()) {
                screen.nextButton.setEnabled(true);
                screen.previousButton.setEnabled(true);
            }

        } else {
            // After an uncheck, the buttons stay enabled only if the other two boxes are both
            // still checked.
            if (!screen.gridCheckBox.isChecked()
                    || !screen.snapCheckBox.isChecked()) {
                screen.nextButton.setEnabled(false);
                screen.previousButton.setEnabled(false);
            }
        }
    }
}
