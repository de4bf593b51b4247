package com.quarimex.common;

import com.quarimex.sketchmateadvanced.R;

public final class CommonValueIds {

    /**
     * Theme id, taken from the generated R class.
     */
    public static final int dialogThemeId = R.style.DialogTheme;

}
