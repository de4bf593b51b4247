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
 * Upgrade prompt; its state lives under Upgrade_Options/DontShowThisAgain, apart from the rate
 * prompt's store.
 */
public class UpgradeDialog extends Form implements com.quarimex.AlternateJavaBridgelib.components.c {
	
	private SharedPreferences prefs;
	
	// components
	
	private k upgradeButton, noButton;
	private ak messageView;
	private o dontShowBox;
	
	// initialize text strings to default
	private String yesLabel = "Sure!";
	private String noLabel = "No Thanks.";
	private String messageText = "Go ad-free and upgrade to the full version!";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		
		// Theme set before super.onCreate so the dialog style applies to the content view.
		setTheme(CommonValueIds.dialogThemeId);
		
		super.onCreate(icicle);
		
	}
	
	/**
	 * Back is swallowed; only the two buttons close this screen.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
	
	
	
	@Override
	protected final void e() {

		setContentView(CommonLayoutIds.upgradeLayoutId);
		setTitle("Upgrade?");
		
		// Initialize prefs
		prefs = getSharedPreferences("Upgrade_Options", MODE_PRIVATE);
		
		upgradeButton = new k(this, CommonViewIds.yesButtonId);
		upgradeButton.c(yesLabel);
	
		noButton = new k(this, CommonViewIds.noButtonId);
		noButton.c(noLabel);
		
		messageView = new ak(this, CommonViewIds.upgradeMessageId);
		messageView.b(messageText);
		
		dontShowBox = new o(this, CommonViewIds.upgradeCheckBoxId);
		
		dontShowBox.l();
		
		// create event listeners for components
		com.quarimex.AlternateJavaBridgelib.components.a.a.a(this, "btnclicks", "Click");
		 
	}

	
	/**
     * Handles click events from the upgrade and no buttons.
     */
    @Override
	public final boolean a(b_2 component, String eventName,
			Object[] args) 
    {
    	

		if (component.equals(upgradeButton) && eventName.equals("Click"))
		{
			// Going to the store always suppresses the prompt, regardless of the checkbox.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("DontShowThisAgain", true);
			editor.commit();
			
			// Go to the store page of the full version
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// The target package is fixed here, not taken from the intent.
			intent
			        .setData(Uri.parse("market://details?id=com.example.sketchmate"));
			startActivity( intent );
			finish();
			return true;
				
		}
		else if (component.equals(noButton) && eventName.equals("Click"))
		{	
			// check box value
			if (dontShowBox.k()) {
			
				// Saved only when the box is ticked; otherwise the prompt may show again.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("DontShowThisAgain", true);
				editor.commit();
				
			}
		
			finish();
			return true;
					
		}
		else
		{
			return false;
		}
    }
 
    
}
