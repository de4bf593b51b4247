/*
 * Walks the new-sketch selection screen, reached from the main menu's new button, through each way
 * of choosing a background. pickWith clicks a picker button and returns the intent started for a
 * result, which the test answers with receiveResult. choose then answers the orientation dialog
 * that follows and returns the intent that opens the sketch screen. The chosen background travels
 * in that intent's extras along with ORIENTATION, and the selection screen finishes once it starts
 * it. Further tests cover the template and project pickers started without a list layout, the
 * image picker and the back button.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionScreenTest {

	private SelectionScreen screen;

	@Before
	public void openFromMainMenu() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The selection screen is built from the very intent the main menu started, so its extras
		// match what the app sends.
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.newButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		screen = Robolectric.buildActivity(SelectionScreen.class, intent).setup().get();
	}

	/** Clicks a picker button and returns the intent it started for a result. */
	private Intent pickWith(int id) {
		screen.findViewById(id).performClick();
		// Each call takes the next recorded start, so repeated calls return successive pickers.
		return shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	/** Answers the orientation question and returns the intent that opens the sketch screen. */
	private Intent choose(int button, String label) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The label is checked before the click to pin which button means which orientation:
		// negative is Landscape, positive is Portrait.
		assertEquals(label, dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		// The click reaches its listener through the looper, so the looper is idled before
		// checking that the screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		Intent sketch = shadowOf(screen).getNextStartedActivity();
		assertEquals(SketchScreen.class.getName(), sketch.getComponent().getClassName());
		return sketch;
	}

	@Test
	public void colourListThenOrientationOpensTheSketch() throws Exception {
		Intent pick = pickWith(R.id.colorButton);
		assertArrayEquals(new String[] {"White", "Black", "Gray", "Dark Gray"},
				pick.getStringArrayExtra(ListPickerExtras.ITEMS));
		// Row 2 of the colour list, Gray, arrives as Background_Color 2.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, MainMenuTest.pickRow(pick, 2));
		Intent sketch = choose(DialogInterface.BUTTON_NEGATIVE, "Landscape");
		assertEquals(2, sketch.getIntExtra("Background_Color", -1));
		assertEquals("Landscape", sketch.getStringExtra("ORIENTATION"));
	}

	@Test
	public void templatePickerShowsBothThumbnailsAndOpensTheSketch() throws Exception {
		SplashTest.tickUntilLeaving();
		Intent pick = pickWith(R.id.templateButton);
		assertEquals(TemplatePicker.class.getName(), pick.getComponent().getClassName());
		TemplatePicker picker = Robolectric.buildActivity(TemplatePicker.class, pick).setup().get();
		ListView list = picker.getListView();
		// getView builds row 0 straight from the adapter, without laying out the list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Grid", ((TextView) row.findViewById(R.id.templateText)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.firstThumb)).getDrawable()).getBitmap());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.secondThumb)).getDrawable()).getBitmap());
		// Clicking position 1 returns Lines, which the screen turns into Background_Template 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("Lines", result.getStringExtra(ListPickerExtras.SELECTION));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
		Intent sketch = choose(DialogInterface.BUTTON_POSITIVE, "Portrait");
		assertEquals(1, sketch.getIntExtra("Background_Template", -1));
		assertEquals("Portrait", sketch.getStringExtra("ORIENTATION"));
	}

	@Test
	public void pickersStartedWithoutAListLayoutShowAPlainList() {
		TemplatePicker templates = Robolectric.buildActivity(TemplatePicker.class, new Intent(screen, TemplatePicker.class)
				.putExtra(ListPickerExtras.ITEMS, new String[] {"Grid"})).setup().get();
		// Without a list layout the template picker still shows one row per name.
		assertEquals(templates.names.length, templates.getListView().getCount());
		ProjectPicker projects = Robolectric.buildActivity(ProjectPicker.class, new Intent(screen, ProjectPicker.class)
				.putExtra(ListPickerExtras.ITEMS, new String[] {"proj"})).setup().get();
		// The project picker stays open and shows its list instead of finishing.
		assertFalse(projects.isFinishing());
		assertTrue(projects.getListView().isShown());
	}

	@Test
	public void pickedImageOpensTheSketch() {
		Intent pick = pickWith(R.id.imageButton);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri image = Uri.parse("content://media/external/images/media/7");
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		Intent sketch = choose(DialogInterface.BUTTON_NEGATIVE, "Landscape");
		// The screen passes on the URI's string form under Backgound_Image.
		assertEquals(image.toString(), sketch.getStringExtra("Backgound_Image"));
	}

	@Test
	public void backClosesWithTheClosingTransition() {
		View back = screen.findViewById(R.id.backButton);
		// Before it is pressed, the back button's background is a plain colour equal to buttonUp.
		assertEquals(screen.getResources().getColor(R.color.buttonUp), ((ColorDrawable) back.getBackground()).getColor());
		back.performClick();
		assertTrue(screen.isFinishing());
		// Only the enter animation is checked; finishing sets slide_in_left for it.
		assertEquals(android.R.anim.slide_in_left,
				shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
	}
}
