/*
 * Shows a themed upgrade prompt with a message, upgrade and no buttons, and a don't-show-again
 * toggle, and records the choice in the Upgrade_Options preferences under DontShowThisAgain.
 * Upgrade always stores the flag and opens a fixed market details page. No stores the flag only
 * when the toggle is checked. Both buttons finish the dialog; back presses are ignored, so a
 * button must be pressed.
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

public class UpgradeDialog extends Form implements EventDispatcher {
	
	private SharedPreferences prefs;
	
	// components
	
	private Button upgradeButton, noButton;
	private Label messageView;
	private Toggle dontShowBox;
	
	// initialize text strings to default
	private String yesLabel = "Sure!";
	private String noLabel = "No Thanks.";
	private String messageText = "Go ad-free and upgrade to the full version!";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		
		// The dialog theme must be set before super.onCreate so it is in place when the layout is
		// set.
		setTheme(CommonValueIds.dialogThemeId);
		
		super.onCreate(icicle);
		
	}
	
	/**
	 * Left empty so the back key cannot close the prompt without an answer.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
	
	
	
	@Override
	protected final void initializeComponents() {

		setContentView(CommonLayoutIds.upgradeLayoutId);
		setTitle("Upgrade?");
		
		// Initialize prefs
		prefs = getSharedPreferences("Upgrade_Options", MODE_PRIVATE);
		
		// The button ids are shared with the rate dialog's layout; the upgrade layout has to
		// define the same yes and no ids.
		upgradeButton = new Button(this, CommonViewIds.yesButtonId);
		upgradeButton.setText(yesLabel);
	
		noButton = new Button(this, CommonViewIds.noButtonId);
		noButton.setText(noLabel);
		
		messageView = new Label(this, CommonViewIds.upgradeMessageId);
		messageView.setText(messageText);
		
		dontShowBox = new Toggle(this, CommonViewIds.upgradeCheckBoxId);
		
		// Each new instance starts with the toggle cleared.
		dontShowBox.setChecked(false);
		
		// create event listeners for components
		EventRegistry.subscribe(this, "btnclicks", "Click");
		 
	}

	
	/**
     * Handles click events from the upgrade and no buttons.
     */
    @Override
	public final boolean dispatchEvent(EventSource component, String eventName,
			Object[] args) 
    {
    	

		if (component.equals(upgradeButton) && eventName.equals("Click"))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("DontShowThisAgain", true);
			// Upgrading always suppresses the prompt, whether or not the toggle is checked; commit
			// writes synchronously before the store is opened.
			editor.commit();
			
			// Go to the store page of the full version
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent
			        .setData(Uri.parse("market://details?id=com.example.sketchmate"));
			startActivity( intent );
			finish();
			return true;
				
		}
		else if (component.equals(noButton) && eventName.equals("Click"))
		{	
			// check box value
			if (dontShowBox.isChecked()) {
			
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("DontShowThisAgain", true);
				editor.commit();
				
			}
		
			finish();
			return true;
					
		}
		else
		{
			// Not one of this dialog's button clicks, so the event is passed on as unhandled.
			return false;
		}
    }
 
    
}
