package com.quarimex.sketchmateadvanced;

/**
 * Resource ids.
 *
 */
public final class StringIds {

    /**
     * Literal string ids that must match the resources the app is built with.
     */
    public static final int stringOne = 2131034122;
    public static final int stringTwo = 2131034121;
    public static final int tutorialEnabled = R.string.tutorialEnabled;
    public static final int adsEnabled = R.string.adsEnabled;
    public static final int flurryApiKey = R.string.flurryKey;
    
}
