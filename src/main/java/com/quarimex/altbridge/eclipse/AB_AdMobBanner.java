/*
 * Declares a plain LinearLayout subclass whose one constructor passes context and XML attributes
 * unchanged to LinearLayout.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AB_AdMobBanner extends LinearLayout {

	public AB_AdMobBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
