/*
 * Declares a HorizontalScrollView subclass adding no behavior; both constructors forward to
 * HorizontalScrollView, which scrolls a single direct child sideways.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class AB_HorizontalScrollArrangement extends HorizontalScrollView {

	public AB_HorizontalScrollArrangement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AB_HorizontalScrollArrangement(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
