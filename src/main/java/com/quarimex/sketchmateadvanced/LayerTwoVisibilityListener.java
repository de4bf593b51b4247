package com.quarimex.sketchmateadvanced;

import android.view.View;

final class LayerTwoVisibilityListener implements View.OnClickListener {

    final SketchScreen screen;

    LayerTwoVisibilityListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    LayerTwoVisibilityListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    /**
     * Toggles layer index 2, which is selected by canvasMode 3. layer3VisibilityButton shows its icon, and both
     * views are invalidated so the icon and canvas redraw.
     */
    public final void onClick(final View v) {
        if (screen.canvasView.layerVisible[2]) {
            screen.canvasView.layerVisible[2] = false;
            screen.layer3VisibilityButton.setBackgroundResource(Drawables.hiddenIcon);
            screen.layer3VisibilityButton.invalidate();
            screen.canvasView.invalidate();

        } else {
            screen.canvasView.layerVisible[2] = true;
            screen.layer3VisibilityButton.setBackgroundResource(Drawables.visibleIcon);
            screen.layer3VisibilityButton.invalidate();
            screen.canvasView.invalidate();
        }
    }
}
