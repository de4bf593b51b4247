/*
 * Runs a fullscreen feedback screen with a text box and send and cancel buttons, wired through the
 * bridge library's event registry. Send builds a plain-text email intent to a fixed feedback
 * address. Its subject is tagged with the app title from the starting intent or, failing that, the
 * last segment of the package name, and its body comes from the text box. Both buttons then close
 * the screen.
 */
package com.quarimex.common;

import android.content.Intent;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.TextBox;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

public class ContactUs extends Form implements EventDispatcher {

	private String appTitle;
	
	// components
	private TextBox bodyProvider;
	private Button sendButton;
	private Button cancelButton;
	
	@Override
	public final void applyTheme() {
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	// methods called internally
	@Override
	protected final void initializeComponents() {
		setContentView(CommonLayoutIds.contactLayoutId);
		Intent myIntent = getIntent();
		// The title extra is optional; without it appTitle stays null and the send handler falls
		// back to the package name.
		if (myIntent.hasExtra("AppTitleName")) {
			appTitle = myIntent.getStringExtra("AppTitleName");
		}
				
		// initialize components and add to layout
		bodyProvider = new TextBox(this, CommonViewIds.contactBodyId);
		
		sendButton = new Button(this, CommonViewIds.sendButtonId);
		
		cancelButton = new Button(this, CommonViewIds.cancelButtonId);
		
		
		// create event listeners for components
		EventRegistry.subscribe(this, "Buttonclicks", "Click"); 
	}
	
	/**
     * Handles click events from the send and cancel buttons.
     */
    @Override
	public final boolean dispatchEvent(EventSource component, String eventName,
			Object[] args) {

		if (component.equals(sendButton) && eventName.equals("Click")) {
		
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			
			String appTitle_;
			
			// An empty title counts as missing, so it gets the same package-name fallback as null.
			if (appTitle != null && appTitle.length() > 0) {
				appTitle_ = appTitle;
			} else {
				// fall back to the last part of the package name
				String pkgName = getPackageName();
				// Example: a package name a.b.sketchmate yields sketchmate; with no dot,
				// lastIndexOf gives -1 and the whole name is used.
				appTitle_ = pkgName.substring(pkgName.lastIndexOf('.') + 1);
			}
			
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@contact.example" });
			
			String eSubjectString = "[" + appTitle_
					+ "] User Submitted Feedback";
	
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, eSubjectString);
			emailIntent.putExtra(Intent.EXTRA_TEXT, bodyProvider.getText());
			// The chooser lets the user pick a mail app, and finish follows at once, so this
			// screen closes whatever the user does in the chooser.
			startActivity(Intent.createChooser(emailIntent,
					"Send mail..."));
			
			// Kill this activity now that we've sent off the users message
			finish();
			
			return true;
			
		} else if (component.equals(cancelButton) && eventName.equals("Click")) {
			
			finish();
			return true;
		}
		
		// Any other component or event is reported back as not handled.
		return false;
	}
    
}
