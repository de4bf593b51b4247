package com.quarimex.sketchmateadvanced;

/**
 * String ids, taken from the generated R class.
 */
public final class StringIds2 {

    public static final int appTitle = R.string.appTitle;
    public static final int flurryKey = R.string.flurryKey;
    public static final int marketUrl = R.string.marketUrl;
    public static final int stringOne = R.string.adAgentKey;
    public static final int upgradePrompt = R.string.upgradePrompt;

}
