/*
 * Opens the screen's confirm dialog with a question about clearing the active layer, a title and
 * Yes/No labels. It then closes the side drawer unless the menu is set to stay visible.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class ClearCanvasClickListener implements View.OnClickListener {

    final SketchScreen screen;

    ClearCanvasClickListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    ClearCanvasClickListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        screen.showConfirmDialog(
                "Are you sure you want to clear the current canvas? Note: This will only clear the currently active layer.",
                "Are You Sure?", "Yes", "No");
        // The dialog is shown either way; only the drawer depends on alwaysShowMenu.
        if (!screen.alwaysShowMenu) {
            screen.sideDrawer.close();
        }
    }
}
