/*
 * Declares a RadioButton subclass that adds nothing; both constructors forward context, XML
 * attributes and default style to RadioButton.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AB_RadioCheckBox extends RadioButton {

	public AB_RadioCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_RadioCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
