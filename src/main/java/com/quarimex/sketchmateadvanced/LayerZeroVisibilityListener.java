package com.quarimex.sketchmateadvanced;

import android.view.View;

final class LayerZeroVisibilityListener implements View.OnClickListener {

    final SketchScreen screen;

    LayerZeroVisibilityListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    LayerZeroVisibilityListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Toggles layer index 0, which is selected by canvasMode 1. layer1VisibilityButton shows its icon, and
     * both views are invalidated so the icon and canvas redraw.
     */
    public final void onClick(final View v) {
        if (screen.canvasView.layerVisible[0]) {
            screen.canvasView.layerVisible[0] = false;
            screen.layer1VisibilityButton.setBackgroundResource(Drawables.hiddenIcon);
            screen.layer1VisibilityButton.invalidate();
            screen.canvasView.invalidate();

        } else {
            screen.canvasView.layerVisible[0] = true;
            screen.layer1VisibilityButton.setBackgroundResource(Drawables.visibleIcon);
            screen.layer1VisibilityButton.invalidate();
            screen.canvasView.invalidate();
        }
    }
}
