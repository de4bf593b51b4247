/*
 * Opens the swatch picker, which is built on first use and kept on the screen. Every click pushes
 * the current brush color, the saved folder and the notice and vibration settings into it before
 * showing it. Colors picked there come back through ColorSwatchSelectListener.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

import com.quarimex.ambilswatch.SwatchPanel;

/**
 * Open color swatch picker.
 */

final class ColorSwatchClickListener implements View.OnClickListener {

    final SketchScreen screen;

    ColorSwatchClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    ColorSwatchClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        if (screen.swatchPicker == null) {

            // Initialize the dialog. No need to do it twice. 
            screen.swatchPicker = new SwatchPanel(screen, screen.brushColor, new ColorSwatchSelectListener(this));
        }

        // A null savedFolder leaves whatever folder the picker already had.
        if (screen.savedFolder != null)
            screen.swatchPicker.setSavedFolder(screen.savedFolder);

        screen.swatchPicker.setColor(screen.brushColor);

        screen.swatchPicker.setVibrateOnSelect(screen.vibrateOnSwatchSelect);
        screen.swatchPicker.setAddNotice(screen.showSwatchNotice);
        screen.swatchPicker.setAddVibration(screen.swatchVibrate);
        // reset the paint's transfer mode
        screen.brushPaint.setXfermode(null);

        // The xfermode was just cleared, which undoes the CLEAR mode set by EraserClickListener,
        // so the picked color paints instead of erasing.
        screen.swatchPicker.show();
        if (!screen.alwaysShowMenu)
            screen.sideDrawer.close();

    }
}
