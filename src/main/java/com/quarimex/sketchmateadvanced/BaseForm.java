/*
 * Base form for the app's screens: it loads a shared typeface, builds a two-item options menu, and
 * passes an API key from string resources to library calls in onStart and onStop. Exit returns to
 * the main menu, and back presses add a transition animation.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.Form;
import com.quarimex.common.ContactUs;

public class BaseForm extends Form {

	/**
	 * Static, so each onCreate reloads it and every subclass sees the most recently loaded
	 * typeface.
	 */
	protected static Typeface font;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		font = Typeface.createFromAsset(getAssets(), "fonts/FuturaStd-Book.otf");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected matches on these item ids: 1 opens the contact screen and 0 exits.
		menu.add(0, 1, 0, "Report crash");
		menu.add(0, 0, 0, "Exit Application");
		return true;
	}

	public final int resolveColor(int color_id) {
		return getResources().getColor(color_id);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// start session for flurry
		com.flurry.android.e.a(this, getResources().getString(StringIds.flurryApiKey));
		com.flurry.android.e.a();
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {
			
			Intent commonContact = new Intent(this, ContactUs.class);
			startActivity(commonContact);		
		}
		
		if (item.getItemId() == 0) {
			// CLEAR_TOP brings up an existing MainMenu with the activities above it cleared,
			// passing the KILL extra along; this form then finishes as well.
			Intent mainmenuIntent = new Intent(this, MainMenu.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        mainmenuIntent.putExtra("KILL", true);
			startActivity(mainmenuIntent);
			finish();
		}
		// Returns false even when an item was handled above.
		return false;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		com.flurry.android.e.a(this);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Runs after the default back handling, with true passed to the transition.
		animateTransition(true);
	}
	
}
