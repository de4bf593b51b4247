package com.quarimex.ambilswatch;

public final class LayoutIds {

    /**
     * Layout id fixed as a literal; it is not updated when R regenerates.
     */
    public static final int layoutId = 2130903041;

}
