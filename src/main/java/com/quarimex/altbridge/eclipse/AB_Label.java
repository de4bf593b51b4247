/*
 * Declares a TextView subclass with a code-only constructor and an XML constructor, both
 * forwarding to TextView.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AB_Label extends TextView {

	public AB_Label(Context context) {
		super(context);
	}

	public AB_Label(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
