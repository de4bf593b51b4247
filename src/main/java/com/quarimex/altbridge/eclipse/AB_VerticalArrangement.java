/*
 * Declares a LinearLayout subclass that always stacks its children in a column.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AB_VerticalArrangement extends LinearLayout {

	
	public AB_VerticalArrangement(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after super reads the XML attributes, so any orientation given in the layout ends up
		// vertical.
		setOrientation(LinearLayout.VERTICAL);
	}
}
