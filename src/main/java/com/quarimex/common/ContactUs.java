package com.quarimex.common;

import android.content.Intent;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.bl;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.k;
import com.quarimex.AlternateJavaBridgelib.components.b_2;

/**
 * Feedback screen that emails a subject tagged with the app title.
 */
public class ContactUs extends Form implements com.quarimex.AlternateJavaBridgelib.components.c {

	private String appTitle;
	
	// components
	private bl bodyProvider;
	private k sendButton;
	private k cancelButton;
	
	@Override
	public final void d() {
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	// methods called internally
	@Override
	protected final void e() {
		setContentView(CommonLayoutIds.contactLayoutId);
		Intent myIntent = getIntent();
		// AppTitleName is optional; without it appTitle stays null and the package name is used.
		if (myIntent.hasExtra("AppTitleName")) {
			appTitle = myIntent.getStringExtra("AppTitleName");
		}
				
		// initialize components and add to layout
		bodyProvider = new bl(this, CommonViewIds.contactBodyId);
		
		sendButton = new k(this, CommonViewIds.sendButtonId);
		
		cancelButton = new k(this, CommonViewIds.cancelButtonId);
		
		
		// create event listeners for components
		com.quarimex.AlternateJavaBridgelib.components.a.a.a(this, "Buttonclicks", "Click"); 
	}
	
	/**
     * Handles click events from the send and cancel buttons.
     */
    @Override
	public final boolean a(b_2 component, String eventName,
			Object[] args) {

		if (component.equals(sendButton) && eventName.equals("Click")) {
		
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			
			String appTitle_;
			
			if (appTitle != null && appTitle.length() > 0) {
				appTitle_ = appTitle;
			} else {
				// fall back to the last part of the package name
				String pkgName = getPackageName();
				// Takes the text after the last dot: com.example.notes gives notes; a name with no
				// dot is used whole.
				appTitle_ = pkgName.substring(pkgName.lastIndexOf('.') + 1);
			}
			
			emailIntent.setType("plain/text");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@contact.example" });
			
			// Subject reads like "[notes] User Submitted Feedback".
			String eSubjectString = "[" + appTitle_
					+ "] User Submitted Feedback";
	
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, eSubjectString);
			emailIntent.putExtra(Intent.EXTRA_TEXT, bodyProvider.k());
			startActivity(Intent.createChooser(emailIntent,
					"Send mail..."));
			
			// Kill this activity now that we've sent off the users message
			finish();
			
			return true;
			
		} else if (component.equals(cancelButton) && eventName.equals("Click")) {
			
			finish();
			return true;
		}
		
		// Any other component or event is left unhandled.
		return false;
	}
    
}
