/*
 * Declares a RelativeLayout subclass that adds nothing; both constructors forward context, XML
 * attributes and default style to RelativeLayout.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AB_Canvas extends RelativeLayout {

	public AB_Canvas(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public AB_Canvas(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	 }

}
