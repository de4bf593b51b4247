/*
 * Declares a VideoView subclass with no added behavior; both constructors pass context, XML
 * attributes and default style to VideoView.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AB_VideoPlayer extends VideoView {

	public AB_VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
