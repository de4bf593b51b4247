package com.quarimex.sketchmateadvanced;

import android.widget.CompoundButton;

final class BrushSlotTwoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SketchScreen screen;

    BrushSlotTwoCheckListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    BrushSlotTwoCheckListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Keeps at most two of grid, snap and lock checked. Next and previous are enabled exactly
     * while two boxes are checked.
     */
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        if (isChecked) {

            // When both others are already on, one is turned off: grid if lastAction is 1,
            // otherwise lock.
            if (screen.gridCheckBox.isChecked()
                    && screen.lockCheckBox.isChecked()) {
                if (screen.lastAction == 1) {
                    // setChecked(false) first runs that box's own listener, which disables next
                    // and previous. The check below enables them again.
                    screen.gridCheckBox.setChecked(false);
                } else {
                    screen.lockCheckBox.setChecked(false);
                }
            }

            // Set after resolving the conflict, so the branch above sees the earlier choice.
            screen.lastAction = 2;

            if (screen.gridCheckBox.isChecked()
                    || screen.lockCheckBox.isChecked()) {
                screen.nextButton.setEnabled(true);
                screen.previousButton.setEnabled(true);
            }

        } else {
            // After an uncheck, the buttons stay enabled only if the other two boxes are both
            // still checked.
            if (!screen.gridCheckBox.isChecked()
                    || !screen.lockCheckBox.isChecked()) {
                screen.nextButton.setEnabled(false);
                screen.previousButton.setEnabled(false);
            }
        }
    }
}
