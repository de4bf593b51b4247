/*
 * Shows a themed rate-and-review prompt with a message, yes and no buttons, and a don't-show-again
 * toggle, and records the choice in the RateSaveData preferences under DontShowRateDialog. Yes
 * always stores the flag, then opens the review URL passed in as INCOMING_URL. No stores the flag
 * only when the toggle is checked. Both buttons close the dialog, and back presses are ignored, so
 * one of the buttons has to be used.
 */
package com.quarimex.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Label;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Toggle;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

public class RateDialog extends Form implements EventDispatcher {
	
	private SharedPreferences prefs;
		
	
	/**
	 * Stays empty when the starting intent carries no INCOMING_URL extra.
	 */
	private String reviewUrl = "";
	
	// components
	
	private Button yesButton, noButton;
	private Label messageView;
	private Toggle dontShowBox;
	
	// initialize text strings to default
	private String yesLabel = "Sure!";
	private String noLabel = "No Thanks.";
	private String messageText = "Like the app? Show some love with a review!";
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		
		// The theme is set before super.onCreate so that it is already in place when the content
		// view is set.
		setTheme(CommonValueIds.dialogThemeId);
		
		super.onCreate(icicle);
	}
	
	/**
	 * The empty body keeps the back key from dismissing the dialog without a choice.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
	
	// methods called internally
	@Override
	protected final void initializeComponents() {

		setContentView(CommonLayoutIds.rateLayoutId);
		setTitle("Rate & Review");
		
		Intent startIntent = getIntent();
		if (startIntent.hasExtra("INCOMING_URL")) {
			reviewUrl = startIntent.getStringExtra("INCOMING_URL");
		}
		
		prefs = getSharedPreferences("RateSaveData", MODE_PRIVATE);
		
		yesButton = new Button(this, CommonViewIds.yesButtonId);
		
		yesButton.setText(yesLabel);
	
		noButton = new Button(this, CommonViewIds.noButtonId);
		noButton.setText(noLabel);
		
		messageView = new Label(this, CommonViewIds.rateMessageId);
		messageView.setText(messageText);
		
		dontShowBox = new Toggle(this, CommonViewIds.rateCheckBoxId);
		         
		// The toggle starts unchecked each time the dialog is created, whatever was chosen before.
		dontShowBox.setChecked(false);
		
		// create event listeners for components
		EventRegistry.subscribe(this, "btnClicks", "Click");
		 
	}

	
	/**
     * Handles click events from the yes and no buttons.
     */
    @Override
	public final boolean dispatchEvent(EventSource component, String eventName,
			Object[] args) {

		if (component.equals(yesButton) && eventName.equals("Click")) {
		
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("DontShowRateDialog", true);
			// commit writes synchronously, so the flag is stored before the review page is opened
			// and the dialog finishes.
			editor.commit();
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent
			        .setData(Uri.parse(reviewUrl));
			startActivity( intent );
			finish();
			return true;
			
		} else if (component.equals(noButton) && eventName.equals("Click")) {
		
			// Don't show this dialog again if the box is checked
			if (dontShowBox.isChecked()) {
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("DontShowRateDialog", true);
				editor.commit();
				
			}
			
			finish();
			
			return true;
			
		} else {
			
			// Other components or events are not handled here.
			return false;
		}
    }
}
