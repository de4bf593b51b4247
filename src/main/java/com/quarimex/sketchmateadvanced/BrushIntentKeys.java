package com.quarimex.sketchmateadvanced;

/**
 * Class that pertains brush size/style constants to be handed along to
 * the activity that edits brush parameters.
 */
public final class BrushIntentKeys {

	public static final String brushSizeListExtra;
	public static final String brushSizeActivityName;
	public static final String brushSizeSelectionExtra;
	public static final String brushSizeIndexExtra;
	public static final String brushStyleActivityName;
	public static final String brushStyleListExtra;
	public static final String brushStyleSelectionExtra;
	public static final String brushStyleIndexExtra;

	static {
		// Read before brushSizeActivityName is assigned, so this key is "null.sizelist".
		brushSizeListExtra = BrushIntentKeys.brushSizeActivityName + ".sizelist";
		// The keys below are the fully qualified activity class name plus a suffix, e.g. "<class
		// name>.selection".
		brushSizeActivityName = BrushSizeListActivity2.class.getName();
		brushSizeSelectionExtra = brushSizeActivityName + ".selection";
		brushSizeIndexExtra = brushSizeActivityName + ".index";
		brushStyleActivityName = BrushStyleListActivity.class.getName();
		// The style list key also ends in ".sizelist".
		brushStyleListExtra = brushStyleActivityName + ".sizelist";
		brushStyleSelectionExtra = brushStyleActivityName + ".selection";
		brushStyleIndexExtra = brushStyleActivityName + ".index";

	}
}
