/*
 * Declares a RelativeLayout subclass with no behavior of its own.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AB_AnimCanvas extends RelativeLayout {

	public AB_AnimCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 /**
	  * The defStyle form lets a caller supply a default style attribute, which is forwarded to
	  * RelativeLayout along with context and attributes.
	  */
	 public AB_AnimCanvas(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	 }

}
