/*
 * Declares a subclass of the library's SlideDrawer that adds nothing; both constructors forward
 * context, XML attributes and default style to SlideDrawer.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.SlideDrawer;

public class AB_DrawerSlider extends SlideDrawer {

	public AB_DrawerSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public AB_DrawerSlider(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	 }

}
