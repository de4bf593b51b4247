/*
 * Declares a Button subclass with no extra logic; both constructors pass context, XML attributes
 * and default style straight to Button.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AB_ImagePicker extends Button {

	public AB_ImagePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_ImagePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
