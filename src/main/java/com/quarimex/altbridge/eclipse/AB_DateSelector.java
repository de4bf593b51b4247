/*
 * Declares a Button subclass with no extra logic; both constructors forward context, XML
 * attributes and default style to Button unchanged.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AB_DateSelector extends Button  {

	public AB_DateSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_DateSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
