package com.quarimex.sketchmateadvanced;

/**
 * Resource ids.
 *
 */
public final class ViewIds {
    /**
     * Literal resource ids that must match the resources the app is built with.
     */
    public static final int viewOne = 2131361793;
    public static final int viewTwo = 2131361792;
    public static final int viewThree = 2131361794;
}
