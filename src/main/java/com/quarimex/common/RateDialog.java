package com.quarimex.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ak;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.k;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.o;
import com.quarimex.AlternateJavaBridgelib.components.b_2;

/**
 * Rate prompt; the saved choice lives under RateSaveData/DontShowRateDialog.
 */
public class RateDialog extends Form implements com.quarimex.AlternateJavaBridgelib.components.c {
	
	private SharedPreferences prefs;
		
	
	private String reviewUrl = "";
	
	// components
	
	private k yesButton, noButton;
	private ak messageView;
	private o dontShowBox;
	
	// initialize text strings to default
	private String yesLabel = "Sure!";
	private String noLabel = "No Thanks.";
	private String messageText = "Like the app? Show some love with a review!";
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		
		// The theme has to be set before super.onCreate, ahead of any content view.
		setTheme(CommonValueIds.dialogThemeId);
		
		super.onCreate(icicle);
	}
	
	/**
	 * Back is swallowed, so the dialog closes only through Yes or No.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
	
	// methods called internally
	@Override
	protected final void e() {

		setContentView(CommonLayoutIds.rateLayoutId);
		setTitle("Rate & Review");
		
		Intent getUrl = getIntent();
		if (getUrl.hasExtra("INCOMING_URL")) {
			reviewUrl = getUrl.getStringExtra("INCOMING_URL");
		}
		
		// Renaming this file or its key drops choices already saved on devices.
		prefs = getSharedPreferences("RateSaveData", MODE_PRIVATE);
		
		yesButton = new k(this, CommonViewIds.yesButtonId);
		
		yesButton.c(yesLabel);
	
		noButton = new k(this, CommonViewIds.noButtonId);
		noButton.c(noLabel);
		
		messageView = new ak(this, CommonViewIds.rateMessageId);
		messageView.b(messageText);
		
		dontShowBox = new o(this, CommonViewIds.rateCheckBoxId);
		         
		dontShowBox.l();
		
		// create event listeners for components
		com.quarimex.AlternateJavaBridgelib.components.a.a.a(this, "btnClicks", "Click");
		 
	}

	
	/**
     * Handles click events from the yes and no buttons.
     */
    @Override
	public final boolean a(b_2 component, String eventName,
			Object[] args) {

		if (component.equals(yesButton) && eventName.equals("Click")) {
		
			// Choosing to rate always suppresses future prompts, checkbox or not; commit stores it
			// synchronously before the viewer starts.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("DontShowRateDialog", true);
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
			if (dontShowBox.k()) {
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("DontShowRateDialog", true);
				editor.commit();
				
			}
			
			finish();
			
			return true;
			
		} else {
			
			return false;
		}
    }
}
