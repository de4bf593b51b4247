package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.quarimex.sketchmateadvanced.SketchSlidingDrawer;

/**
 * The library's sliding drawer: the sketch screen's drawer, whose first child is the handle and
 * second child the content.
 */
public class SlideDrawer extends SketchSlidingDrawer {

	public SlideDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
