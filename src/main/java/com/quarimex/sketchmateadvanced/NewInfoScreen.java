/*
 * Shows an information layout that closes on a click anywhere in its root layout, through
 * NewInfoCloseListener, or on the back key, which finishes the screen and plays the leaving
 * transition.
 */
package com.quarimex.sketchmateadvanced;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

public class NewInfoScreen extends Form implements EventDispatcher {

	@Override
	protected final void initializeComponents() {
		
		setContentView(LayoutIds.newInfoScreen);
		getRootLayout().setOnClickListener(new NewInfoCloseListener(this));
		EventRegistry.subscribe(this, "ScreenInitialization", "Initialize");
	}
	
	@Override
	public final boolean dispatchEvent(EventSource sender, String event, Object[] args) {
		// Initialize is accepted with no work, so the event counts as handled.
		if (sender.equals(this) && (event.equals("Initialize"))){

			
			return true;
		}
		return false;
	}
	@Override
	public void onBackPressed(){
		finish();
		animateTransition(true);
	}
}
