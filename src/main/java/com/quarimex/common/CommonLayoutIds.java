package com.quarimex.common;

public final class CommonLayoutIds {

    /**
     * Layout ids fixed as literals; they are not updated when R regenerates.
     */
    public static final int contactLayoutId = 2130903043;

    public static final int rateLayoutId = 2130903052;

    public static final int upgradeLayoutId = 2130903060;

}
