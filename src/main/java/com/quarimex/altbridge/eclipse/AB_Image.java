/*
 * Declares an ImageView subclass whose three constructors forward to ImageView, covering creation
 * in code, from XML, and from XML with a default style.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AB_Image extends ImageView {

	public AB_Image(Context context) {
		super(context);
	}
	
	public AB_Image(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public AB_Image(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
