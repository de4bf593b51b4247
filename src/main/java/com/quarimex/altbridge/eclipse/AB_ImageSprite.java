/*
 * Declares an ImageView subclass that adds nothing; both constructors forward context, XML
 * attributes and default style to ImageView.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AB_ImageSprite extends ImageView {

	public AB_ImageSprite(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_ImageSprite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
