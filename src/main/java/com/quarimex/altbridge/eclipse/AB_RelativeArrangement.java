/*
 * Declares a RelativeLayout subclass with no behavior of its own; both constructors forward
 * context, XML attributes and default style to RelativeLayout.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AB_RelativeArrangement extends RelativeLayout {

	public AB_RelativeArrangement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public AB_RelativeArrangement(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	 }

}
