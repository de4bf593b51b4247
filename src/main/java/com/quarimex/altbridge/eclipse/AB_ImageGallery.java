/*
 * Declares a Gallery subclass adding no behavior; both constructors forward context, XML
 * attributes and default style to Gallery unchanged.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class AB_ImageGallery extends Gallery {
	
	public AB_ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public AB_ImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
