/*
 * Exposes the picker's layout_root view id from the generated R class as a constant.
 */
package com.quarimex.ambilswatch;

public final class ViewIds {

    public static final int mainViewId = R.id.layout_root;

}
