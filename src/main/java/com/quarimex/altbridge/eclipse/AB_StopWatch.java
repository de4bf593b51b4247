/*
 * Extends AB_Label, so it behaves as a plain TextView; its constructor forwards to AB_Label.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;

public class AB_StopWatch extends AB_Label {

	public AB_StopWatch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
