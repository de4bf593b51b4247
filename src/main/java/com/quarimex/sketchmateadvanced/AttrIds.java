package com.quarimex.sketchmateadvanced;

/**
 * Attribute resource ids, taken from the generated R class.
 *
 */
public final class AttrIds {

	public static final int stateSelected = R.attr.state_selected;
	public static final int stateHighlighted = R.attr.state_highlighted;

}
