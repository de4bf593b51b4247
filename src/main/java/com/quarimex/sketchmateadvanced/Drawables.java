/*
 * Holds drawable ids, each equal to the field of the same name in the generated R class, for the
 * bounce images, canvas background, visibility icons and selection backgrounds.
 */
package com.quarimex.sketchmateadvanced;

/**
 * Drawable ids, taken from the generated R class.
 */
public final class Drawables {

    /**
     * Values follow R, so a missing drawable breaks the build here.
     */
    public static final int bounceFirst = R.drawable.bounce_first;
    public static final int bounceSecond = R.drawable.bounce_second;
    public static final int bounceThird = R.drawable.bounce_third;
    public static final int bounceFourth = R.drawable.bounce_fourth;
    public static final int canvasBackground = R.drawable.canvas_background;
    public static final int hiddenIcon = R.drawable.hidden_icon;
    public static final int visibleIcon = R.drawable.visible_icon;
    public static final int selectedBackground = R.drawable.selected_background;
    public static final int unselectedBackground = R.drawable.unselected_background;

}
