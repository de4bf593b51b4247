package com.quarimex.sketchmateadvanced;

/**
 * Resource ids.
 *
 */
public final class ControlIds {

    /**
     * Literal resource ids that must match the resources the app is built with.
     */
    public static final int controlOne = 2131296396;
    public static final int controlTwo = 2131296316;
    public static final int controlThree = 2131296394;
    public static final int buttonUp = R.color.buttonUp;
    public static final int buttonDown = R.color.buttonDown;
    public static final int buttonDisabled = R.color.buttonDisabled;
     
}
