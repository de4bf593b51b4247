/*
 * Hides the layers panel with GONE, so it also takes no layout space; ToggleLayersPanelListener
 * can show it again.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

/**
 * Hide the layers panel
 */

final class HideLayersPanelListener implements View.OnClickListener {

    final SketchScreen screen;

    HideLayersPanelListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    HideLayersPanelListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {
        screen.layersPanel.setVisibility(View.GONE);
    }
}
