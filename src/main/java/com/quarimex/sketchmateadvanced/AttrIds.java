package com.quarimex.sketchmateadvanced;

/**
 * Attribute resource ids.
 *
 */
public final class AttrIds {

	/**
	 * Literal attribute ids that must match the resources the app is built with.
	 */
	public static final int attrOne = 2130771968;
	public static final int attrTwo = 2130771969;

}
