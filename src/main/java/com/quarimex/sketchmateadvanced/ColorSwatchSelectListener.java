/*
 * Receives a color chosen in the swatch picker and stores it as both the screen's brush color and
 * its paint color. It then switches back to tool 0, the same tool PaintResetClickListener selects.
 */
package com.quarimex.sketchmateadvanced;

import com.quarimex.ambilswatch.ColorChangeListener;

final class ColorSwatchSelectListener implements ColorChangeListener{

    final ColorSwatchClickListener colorSwatch;
    
    ColorSwatchSelectListener(final ColorSwatchClickListener listener)
    {
        colorSwatch = listener;
    }
    
    @Override
    public final void onColorChanged(int c) {
        
        colorSwatch.screen.brushColor = c;
        colorSwatch.screen.brushPaint.setColor(c);
        colorSwatch.screen.selectTool(0);
    }
}
