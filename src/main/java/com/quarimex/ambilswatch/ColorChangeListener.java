package com.quarimex.ambilswatch;

/**
 * Callback for picked colors; each color arrives as a single int.
 */
public interface ColorChangeListener {

    // update current color chosen
    public void onColorChanged(int color);

}
