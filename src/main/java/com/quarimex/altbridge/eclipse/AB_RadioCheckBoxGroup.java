/*
 * Declares a RadioGroup subclass whose single constructor takes context and attributes and
 * forwards both to RadioGroup.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AB_RadioCheckBoxGroup extends RadioGroup {

	public AB_RadioCheckBoxGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
