/*
 * Declares a SeekBar subclass whose three constructors forward to the matching SeekBar
 * constructors, allowing creation in code, from XML, or with a default style.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AB_SliderBar extends SeekBar {

	public AB_SliderBar(Context context) {
		super(context);
	}

	public AB_SliderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AB_SliderBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
