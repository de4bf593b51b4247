/*
 * Declares a ToggleButton subclass adding nothing; both constructors forward context, XML
 * attributes and default style to ToggleButton.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class AB_Toggle extends ToggleButton {

	public AB_Toggle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_Toggle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
