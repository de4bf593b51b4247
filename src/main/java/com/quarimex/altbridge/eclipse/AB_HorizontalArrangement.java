/*
 * Declares a LinearLayout subclass that always lays its children out in a row.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AB_HorizontalArrangement extends LinearLayout {

	
	public AB_HorizontalArrangement(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after super has read the XML attributes, so an orientation given in the layout is
		// overridden to horizontal.
		setOrientation(LinearLayout.HORIZONTAL);
	}
}
