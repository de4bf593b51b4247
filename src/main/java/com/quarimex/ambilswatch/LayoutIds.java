package com.quarimex.ambilswatch;

public final class LayoutIds {

    /**
     * Picker layout id, taken from the generated R class.
     */
    public static final int layoutId = R.layout.ambil_picker;

}
