/*
 * Declares a ProgressBar subclass with no added behavior; both constructors pass context, XML
 * attributes and default style to ProgressBar.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AB_ProgressBar extends ProgressBar {

	public AB_ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_ProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
