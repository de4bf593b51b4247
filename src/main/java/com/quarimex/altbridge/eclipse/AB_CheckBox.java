/*
 * Declares a CheckBox subclass with no added behavior; both constructors pass context, XML
 * attributes and default style straight to CheckBox.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AB_CheckBox extends CheckBox {

	public AB_CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_CheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
