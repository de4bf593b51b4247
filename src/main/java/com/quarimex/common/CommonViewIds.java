/*
 * Holds view ids of the feedback screens' buttons, check boxes and message views, each equal to
 * the field of the same name in the app's generated R class.
 */
package com.quarimex.common;

import com.quarimex.sketchmateadvanced.R;

/**
 * View ids of the feedback screens, taken from the generated R class.
 */
public final class CommonViewIds {

    /**
     * A layout id renamed or removed from R stops this class compiling.
     */
    public static final int cancelButtonId = R.id.cancelButtonId;
    public static final int contactBodyId = R.id.contactBodyId;
    public static final int noButtonId = R.id.noButtonId;
    public static final int rateCheckBoxId = R.id.rateCheckBoxId;
    public static final int rateMessageId = R.id.rateMessageId;
    public static final int sendButtonId = R.id.sendButtonId;
    public static final int upgradeCheckBoxId = R.id.upgradeCheckBoxId;
    public static final int upgradeMessageId = R.id.upgradeMessageId;
    public static final int yesButtonId = R.id.yesButtonId;

}
