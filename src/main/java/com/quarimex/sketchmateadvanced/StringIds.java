/*
 * Exposes two dimension ids and seven string ids from the generated R class as public constants;
 * OptionsContactListener, for example, reads appTitle to pass the app name to the contact screen.
 */
package com.quarimex.sketchmateadvanced;

/**
 * String and dimension ids, taken from the generated R class.
 *
 */
public final class StringIds {

    public static final int templateThumbWidth = R.dimen.templateThumbWidth;
    public static final int templateThumbHeight = R.dimen.templateThumbHeight;
    public static final int tutorialEnabled = R.string.tutorialEnabled;
    public static final int adsEnabled = R.string.adsEnabled;
    public static final int flurryApiKey = R.string.flurryKey;
    public static final int appTitle = R.string.appTitle;
    public static final int marketUrl = R.string.marketUrl;
    public static final int adAgentKey = R.string.adAgentKey;
    public static final int upgradePrompt = R.string.upgradePrompt;

}
