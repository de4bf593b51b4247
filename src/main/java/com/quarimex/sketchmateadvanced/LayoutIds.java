package com.quarimex.sketchmateadvanced;

/**
 * Resource ids.
 *
 */
public final class LayoutIds {

    /**
     * Literal resource ids that must match the resources the app is built with.
     */
    public static final int layoutOne = 2130968578;
    public static final int layoutTwo = 2130968581;
    public static final int sketchScreen = R.layout.sketch_screen;
    
}
