/*
 * Declares a Chronometer subclass adding no behavior; both constructors forward context, XML
 * attributes and default style to Chronometer.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class AB_TimeClock extends Chronometer {

	public AB_TimeClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public AB_TimeClock(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	 }

}
