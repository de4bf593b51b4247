package com.quarimex.sketchmateadvanced;

/**
 * Template array ids, taken from the generated R class.
 *
 */
public final class ViewIds {
    public static final int templatesPortrait = R.array.templatesPortrait;
    public static final int templateNames = R.array.templateNames;
    public static final int templatesLandscape = R.array.templatesLandscape;
}
