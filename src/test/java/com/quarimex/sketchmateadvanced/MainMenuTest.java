/*
 * Tests MainMenu's buttons, their pressed and disabled colours and label contrast, and how the
 * gallery and load buttons depend on the app's folder on external storage. It also tests the
 * options menu as SelectionScreen shows it. color reads the current drawable of a plain or
 * state-list background, and assertReadable applies the WCAG contrast ratio. tap sends a down and
 * an up, then drains the looper so the posted click runs. pickRow runs a list picker on its start
 * intent and returns its result.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;
import com.quarimex.common.ContactUs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final File home = new File(Environment.getExternalStorageDirectory(), "SketchMateAdvanced");

	@Before
	public void mountCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The colour that a plain or state-list background shows now. */
	static int color(View v) {
		Drawable d = v.getBackground().getCurrent();
		// getCurrent picks the drawable for the view's present state; anything that is not a
		// ColorDrawable is cast to GradientDrawable.
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
				: ((GradientDrawable) d).getColor().getDefaultColor();
	}

	/** A label reads on its background: a contrast of at least 4.5 to 1. */
	static void assertReadable(View v) {
		// Each relative luminance gets 0.05 added, and the ratio is lighter over darker: white on
		// black gives 1.05 / 0.05 = 21.
		float text = Color.luminance(((TextView) v).getCurrentTextColor()) + 0.05f;
		float back = Color.luminance(color(v)) + 0.05f;
		assertTrue(Math.max(text, back) / Math.min(text, back) >= 4.5f);
	}

	private int res(int colorId) {
		return context.getResources().getColor(colorId);
	}

	/** A tap as the user makes it: down, up, then the posted click. */
	private Intent tap(Activity a, int id) {
		View v = a.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		// The click after an up is posted, so the looper is drained before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String cls(Intent i) {
		return i.getComponent().getClassName();
	}

	/** Runs a list picker on the intent it was started with and picks a row. */
	static Intent pickRow(Intent pick, int row) throws Exception {
		// The activity class comes from the intent's component, so any list picker can be run.
		Class<? extends Activity> type = Class.forName(cls(pick)).asSubclass(Activity.class);
		ListActivity picker = (ListActivity) Robolectric.buildActivity(type, pick).setup().get();
		ListView list = picker.getListView();
		// Clicking with the row's own view calls the list's item listener as a tap would.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertTrue(picker.isFinishing());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void buttonsOpenTheirScreensWithPressColours() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		View newButton = menu.findViewById(R.id.newButton);
		assertEquals(res(R.color.buttonUp), color(newButton));
		assertReadable(newButton);
		// A down alone switches to the pressed colour, and the label must stay readable in both
		// states.
		newButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(res(R.color.buttonDown), color(newButton));
		assertReadable(newButton);
		assertEquals(SelectionScreen.class.getName(), cls(tap(menu, R.id.newButton)));
		assertEquals(res(R.color.buttonUp), color(newButton));
		assertEquals(InfoScreen.class.getName(), cls(tap(menu, R.id.infoButton)));

		Intent quick = tap(menu, R.id.quickCanvasButton);
		assertEquals(SketchScreen.class.getName(), cls(quick));
		// With no stored options, quick canvas passes colour 0 and no orientation.
		assertEquals(0, quick.getIntExtra("Background_Color", -1));
		assertFalse(quick.hasExtra("ORIENTATION"));
		context.getSharedPreferences("Sketch_Mate_Prefs", Context.MODE_PRIVATE).edit()
				.putInt("QuickCanvasColor", 2).putBoolean("QuickCanvasOrientation", true).commit();
		// The next tap reads the options just stored: colour 2 and landscape.
		quick = tap(menu, R.id.quickCanvasButton);
		assertEquals(2, quick.getIntExtra("Background_Color", -1));
		assertEquals("Landscape", quick.getStringExtra("ORIENTATION"));

		tap(menu, R.id.exitButton);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void galleryAndLoadFollowWhatIsOnTheCard() throws Exception {
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		View gallery = menu.findViewById(R.id.galleryButton);
		View load = menu.findViewById(R.id.loadButton);
		// With no pictures and no projects, both buttons start disabled, and tapping them starts
		// nothing.
		assertFalse(gallery.isEnabled());
		assertFalse(load.isEnabled());
		assertEquals(res(R.color.buttonDisabled), color(gallery));
		assertEquals(res(R.color.buttonDisabled), color(load));
		assertReadable(load);
		assertNull(tap(menu, R.id.galleryButton));
		assertNull(tap(menu, R.id.loadButton));

		new File(home, "ExportedImages").mkdirs();
		new File(home, "ExportedImages/a.png").createNewFile();
		new File(home, "proj").mkdirs();
		// Pausing and resuming makes the menu look at the card again, so the new files enable both
		// buttons.
		controller.pause().resume();
		assertTrue(gallery.isEnabled());
		assertEquals(res(R.color.buttonUp), color(gallery));
		assertEquals(Gallery2.class.getName(), cls(tap(menu, R.id.galleryButton)));
		assertTrue(load.isEnabled());

		load.performClick();
		Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Only project folders are listed; ExportedImages is left out.
		assertArrayEquals(new String[] {"proj"}, pick.getStringArrayExtra(ListPickerExtras.ITEMS));
		// The picked row's result goes back to the menu, which opens the sketch screen with
		// FILE_TO_LOAD.
		shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, pickRow(pick, 0));
		Intent sketch = shadowOf(menu).getNextStartedActivity();
		assertEquals(SketchScreen.class.getName(), cls(sketch));
		assertEquals("proj", sketch.getStringExtra("FILE_TO_LOAD"));

		// The folder goes away while the menu is shown.
		new File(home, "proj").delete();
		new File(home, "ExportedImages/a.png").delete();
		new File(home, "ExportedImages").delete();
		home.delete();
		load.performClick();
		// Load checks the card again when clicked: with the folder gone, it shows a toast instead
		// of the picker.
		assertEquals("You haven't saved anything yet!", ShadowToast.getTextOfLatestToast());
		// A file in place of the pictures folder lists as nothing.
		home.mkdirs();
		new File(home, "ExportedImages").createNewFile();
		controller.pause().resume();
		// A plain file named ExportedImages lists no pictures, so the gallery button goes back to
		// disabled.
		assertFalse(gallery.isEnabled());
	}

	@Test
	public void optionsMenuReportsCrashOrExitsThroughMainMenuWithKill() {
		SelectionScreen screen = Robolectric.buildActivity(SelectionScreen.class).setup().get();
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		// Item id 1 is Report crash and id 0 is Exit Application.
		assertEquals("Report crash", menu.findItem(1).getTitle());
		assertEquals("Exit Application", menu.findItem(0).getTitle());

		screen.onOptionsItemSelected(menu.findItem(1));
		assertEquals(ContactUs.class.getName(), cls(shadowOf(screen).getNextStartedActivity()));
		// Report crash opens ContactUs but leaves the screen open.
		assertFalse(screen.isFinishing());

		screen.onOptionsItemSelected(menu.findItem(0));
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), cls(back));
		assertTrue(screen.isFinishing());
		MainMenu killed = Robolectric.buildActivity(MainMenu.class, back).setup().get();
		// The intent back to MainMenu makes that menu finish during setup.
		assertTrue(killed.isFinishing());
	}
}
