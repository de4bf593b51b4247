/*
 * Declares a Button subclass adding no logic; both constructors forward context, XML attributes
 * and default style to Button unchanged.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AB_PhoneNumberPicker extends Button {

	public AB_PhoneNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_PhoneNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
