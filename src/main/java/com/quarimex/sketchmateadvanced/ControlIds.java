/*
 * Exposes six colour resource ids from the generated R class as public constants, so other classes
 * can refer to them through this class.
 */
package com.quarimex.sketchmateadvanced;

/**
 * Colour ids, taken from the generated R class.
 *
 */
public final class ControlIds {

    public static final int pressedText = R.color.pressedText;
    public static final int controlTwo = R.color.controlTwo;
    public static final int controlThree = R.color.controlThree;
    public static final int buttonUp = R.color.buttonUp;
    public static final int buttonDown = R.color.buttonDown;
    public static final int buttonDisabled = R.color.buttonDisabled;
     
}
