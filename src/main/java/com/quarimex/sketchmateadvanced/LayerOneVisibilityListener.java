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
     * Toggles layer index 1, which is selected by canvasMode 2. toolButtonA shows its icon, and
     * both views are invalidated so the icon and canvas redraw.
     */
    public final void onClick(final View v) {
        if (screen.canvasView.layerVisible[1]) {
            screen.canvasView.layerVisible[1] = false;
            screen.toolButtonA.setBackgroundResource(Drawables.hiddenIcon);
            screen.toolButtonA.invalidate();
            screen.canvasView.invalidate();

        } else {
            screen.canvasView.layerVisible[1] = true;
            screen.toolButtonA.setBackgroundResource(Drawables.visibleIcon);
            screen.toolButtonA.invalidate();
            screen.canvasView.invalidate();
        }
    }
}
