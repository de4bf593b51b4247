/*
 * Declares a Button subclass with no behavior of its own; both constructors hand context, XML
 * attributes and default style to Button.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AB_FilePicker extends Button {

	public AB_FilePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_FilePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
