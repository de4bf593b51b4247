/*
 * Declares a Spinner subclass with three constructors, each forwarding its arguments to the
 * matching Spinner constructor, so it can be built in code or from XML.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class AB_DropDown extends Spinner {
	public AB_DropDown(Context context) {
		super(context);
	}

	public AB_DropDown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AB_DropDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
