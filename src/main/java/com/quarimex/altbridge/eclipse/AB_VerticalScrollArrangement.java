/*
 * Declares a ScrollView subclass whose three constructors forward to ScrollView, allowing creation
 * in code, from XML, or from XML with a default style; ScrollView hosts one direct child.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AB_VerticalScrollArrangement extends ScrollView {
	
	public AB_VerticalScrollArrangement(Context context) {
		super(context);
	}

	public AB_VerticalScrollArrangement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AB_VerticalScrollArrangement(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
