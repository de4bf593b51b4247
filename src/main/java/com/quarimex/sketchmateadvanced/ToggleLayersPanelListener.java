/*
 * Shows or hides the layers panel and closes the drawer unless alwaysShowMenu is set. When
 * adsEnabled is set, it shows a non-cancelable UpgradeDialog instead and leaves both the panel and
 * the drawer alone.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class ToggleLayersPanelListener implements View.OnClickListener {

    final SketchScreen screen;

    ToggleLayersPanelListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    ToggleLayersPanelListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {
        if (screen.adsEnabled) {
            screen.getResources().getString(StringIds.upgradePrompt);
            final UpgradeDialog dialog = new UpgradeDialog(screen);

            dialog.setTitle("Layers not available.");
            dialog.setMessage("Layers are only available in the full version. "
                    + "Would you like to upgrade now?");
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // isShown is false when the panel or any of its parents is not visible, so a hidden
            // parent sends this to the branch that sets the panel VISIBLE.
            if (screen.layersPanel.isShown()) {
                screen.layersPanel.setVisibility(View.GONE);
            } else {
                screen.layersPanel.setVisibility(View.VISIBLE);
                // bringToFront moves the panel to the top of its parent's drawing order, so it
                // draws above its siblings.
                screen.layersPanel.bringToFront();
            }
            if (!screen.alwaysShowMenu) {
                screen.sideDrawer.close();
            }

        }
    }
}
