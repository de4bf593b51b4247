package com.quarimex.sketchmateadvanced;

import android.view.View;

final class LayerOneVisibilityListener implements View.OnClickListener {

    final SketchScreen screen;

    LayerOneVisibilityListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    LayerOneVisibilityListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Toggles layer index 1, which is selected by canvasMode 2. layer2VisibilityButton shows its icon, and
     * both views are invalidated so the icon and canvas redraw.
     */
    public final void onClick(final View v) {
        if (screen.canvasView.layerVisible[1]) {
            screen.canvasView.layerVisible[1] = false;
            screen.layer2VisibilityButton.setBackgroundResource(Drawables.hiddenIcon);
            screen.layer2VisibilityButton.invalidate();
            screen.canvasView.invalidate();

        } else {
            screen.canvasView.layerVisible[1] = true;
            screen.layer2VisibilityButton.setBackgroundResource(Drawables.visibleIcon);
            screen.layer2VisibilityButton.invalidate();
            screen.canvasView.invalidate();
        }
    }
}
