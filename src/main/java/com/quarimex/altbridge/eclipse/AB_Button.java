/*
 * Declares an ImageButton subclass with no added behavior; both constructors pass context,
 * attributes and default style straight to ImageButton.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AB_Button extends ImageButton {

	public AB_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
