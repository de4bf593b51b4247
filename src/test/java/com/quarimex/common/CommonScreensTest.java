/*
 * Checks the shared feedback, rating and upgrade screens. ContactUs wraps a send intent in a
 * chooser, built from its body field and the optional app title extra. Both prompt activities
 * store a don't-show flag and open a page, depending on the button pressed. send and checkPrompt
 * hold the steps common to each case. Every step builds a fresh activity, so only shared
 * preferences carry state between steps.
 */
package com.quarimex.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarimex.sketchmateadvanced.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Intent send(Intent open, String body) {
		// setup runs create, start and resume, so the views exist before the body text is set.
		ContactUs contact = Robolectric.buildActivity(ContactUs.class, open).setup().get();
		((EditText) contact.findViewById(R.id.contactBodyId)).setText(body);
		contact.findViewById(R.id.sendButtonId).performClick();
		assertTrue(contact.isFinishing());
		// Send starts a chooser that carries the real mail intent as EXTRA_INTENT, and that inner
		// intent is what send returns.
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void contactUsSendsTheFeedbackMailOrCancels() {
		// As BaseForm's "Report crash" opens it: no title, so the package's last part.
		Intent mail = send(new Intent(context, ContactUs.class), "It crashed");
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@contact.example"},
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("[sketchmateadvanced] User Submitted Feedback",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));

		// An empty body still sends, and the AppTitleName extra replaces the package part in the
		// subject's brackets.
		mail = send(new Intent(context, ContactUs.class).putExtra("AppTitleName", "SketchMate Advanced"), "");
		assertEquals("[SketchMate Advanced] User Submitted Feedback",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));

		ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
		contact.findViewById(R.id.cancelButtonId).performClick();
		assertTrue(contact.isFinishing());
		// Cancel finishes the screen without starting any activity.
		assertNull(shadowOf(contact).getNextStartedActivity());
	}

	/**
	 * Back does nothing; No keeps the flag unset unless the box is ticked; Yes sets it and opens
	 * the page.
	 */
	private void checkPrompt(Class<? extends Activity> type, Intent open, String prefsName,
			String key, int checkBox, String page) {
		// Preferences are read through the same application context the prompts use, so flags they
		// store are seen here directly.
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Activity prompt = Robolectric.buildActivity(type, open).setup().get();
		// Both prompts share the yes, no and checkbox ids, so one helper covers both.
		assertEquals("Sure!", ((android.widget.Button) prompt.findViewById(R.id.yesButtonId)).getText().toString());
		prompt.onBackPressed();
		assertFalse(prompt.isFinishing());
		prompt.findViewById(R.id.noButtonId).performClick();
		assertTrue(prompt.isFinishing());
		// An unticked No leaves the key absent, not stored as false.
		assertFalse(prefs.contains(key));

		prompt = Robolectric.buildActivity(type, open).setup().get();
		((CheckBox) prompt.findViewById(checkBox)).setChecked(true);
		prompt.findViewById(R.id.noButtonId).performClick();
		assertTrue(prefs.getBoolean(key, false));
		// Clearing the preferences resets the flag, so the Yes case starts from an unset key.
		prefs.edit().clear().commit();

		prompt = Robolectric.buildActivity(type, open).setup().get();
		prompt.findViewById(R.id.yesButtonId).performClick();
		assertTrue(prefs.getBoolean(key, false));
		Intent view = shadowOf(prompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// For the rate dialog the expected page is its own INCOMING_URL extra; the upgrade dialog
		// supplies its page without any extra.
		assertEquals(page, view.getDataString());
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void rateDialogStoresTheChoiceAndOpensTheReviewPage() {
		String url = "market://details?id=com.quarimex.sketchmateadvanced";
		checkPrompt(RateDialog.class, new Intent(context, RateDialog.class).putExtra("INCOMING_URL", url),
				"RateSaveData", "DontShowRateDialog", R.id.rateCheckBoxId, url);
	}

	@Test
	public void upgradeDialogStoresTheChoiceAndOpensTheStorePage() {
		checkPrompt(UpgradeDialog.class, new Intent(context, UpgradeDialog.class), "Upgrade_Options",
				"DontShowThisAgain", R.id.upgradeCheckBoxId, "market://details?id=com.example.sketchmate");
	}
}
