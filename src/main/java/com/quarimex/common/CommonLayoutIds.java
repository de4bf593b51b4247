package com.quarimex.common;

import com.quarimex.sketchmateadvanced.R;

public final class CommonLayoutIds {

    /**
     * Layout ids, taken from the generated R class.
     */
    public static final int contactLayoutId = R.layout.contact_us;

    public static final int rateLayoutId = R.layout.rate_dialog;

    public static final int upgradeLayoutId = R.layout.upgrade_dialog;

}
