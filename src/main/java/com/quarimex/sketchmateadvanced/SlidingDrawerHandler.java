/*
 * A message handler for the sliding drawer. A message whose what is 1000 runs the drawer's timeout
 * handling, and every other code is ignored.
 */
package com.quarimex.sketchmateadvanced;

import android.os.Handler;
import android.os.Message;

final class SlidingDrawerHandler extends Handler {
	
   final SketchSlidingDrawer drawer;
	
	private SlidingDrawerHandler (SketchSlidingDrawer drawer) {
		this.drawer = drawer;
	}

	SlidingDrawerHandler (SketchSlidingDrawer drawer, byte unused) {
		this(drawer);
	}
	
	@Override
    public final void handleMessage(Message m) {

    	switch (m.what) {

    	case 1000:
    		SketchSlidingDrawer.handleTimeout(drawer);
    		break;
    	}
    }
	
}
