package com.quarimex.common;

public final class CommonValueIds {

    /**
     * Theme id fixed as a literal; it goes stale if resources are regenerated.
     */
    public static final int dialogThemeId = 2131165186;

}
