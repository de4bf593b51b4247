package com.quarimex.sketchmateadvanced;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {
	/**
	 * The ids that have no resource of their own are literal, so keep their order and values fixed.
	 */
	public static final int[] groupAttrs = { 2130771970, 2130771971,
		2130771972, 2130771973, 2130771974, 2130771975, 2130771976 };
	public static final int[] stateAttrs = { R.attr.state_selected, R.attr.state_highlighted };
	public static final int[] platformAttrs = { 16842828 };
}
