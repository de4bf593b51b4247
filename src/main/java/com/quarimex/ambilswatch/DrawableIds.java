/*
 * Holds three constant int drawable ids for the primary, secondary and tertiary icons.
 */
package com.quarimex.ambilswatch;

public final class DrawableIds {

    public static final int iconTertiaryId = 2130837516;

    public static final int iconSecondaryId = 2130837520;

    public static final int iconPrimaryId = 2130837515;

}
