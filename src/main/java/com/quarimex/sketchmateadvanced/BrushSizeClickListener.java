/*
 * Returns the seek bar's brush size through the owning activity on click.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;

final class BrushSizeClickListener implements View.OnClickListener {

	final BrushSizeListActivity2 activity;
	
	private BrushSizeClickListener(BrushSizeListActivity2 activity) {
		this.activity = activity;
	}

	BrushSizeClickListener(BrushSizeListActivity2 activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// Progress is zero-based, so progress 0 returns size "1" and progress 9 returns "10".
		BrushSizeListActivity2.returnSize(activity, String.valueOf(activity.sizeSeekBar.getProgress() + 1));
	}

}
