/*
 * Declares a Button subclass that adds no behavior of its own; both constructors pass context, XML
 * attributes and default style to Button.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AB_ContactPicker extends Button {

	public AB_ContactPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_ContactPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
