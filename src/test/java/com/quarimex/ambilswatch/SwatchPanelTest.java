/*
 * Drives the swatch panel through the sketch screen's colour button under Robolectric. It checks
 * that picking a swatch sets both the brush colour and the pencil tool, and that the HSV picker's
 * choice becomes the current colour. It also checks that adding a swatch grows the grid and
 * follows the notice and vibration preferences, and that added swatches are saved with a project
 * and read back on load. Each test opens a fresh white sketch screen through the shared helper and
 * reaches the panel with openPanel. The before-method mounts external storage so saves can write
 * the project folder.
 */
package com.quarimex.ambilswatch;

import static com.quarimex.sketchmateadvanced.SaveProjectTest.open;
import static com.quarimex.sketchmateadvanced.SaveProjectTest.openWhite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.quarimex.sketchmateadvanced.SketchScreen;

/**
 * The swatch panel as the sketch screen's colour button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SwatchPanelTest {

	@Before
	public void mountCard() {
		// Saving writes under the external storage directory, and project() resolves paths the
		// same way, so storage must be mounted before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// the colour button
	private static Dialog openPanel(SketchScreen screen) {
		screen.findViewById(com.quarimex.sketchmateadvanced.R.id.colorButton).performClick();
		// The click's work may be posted to the main looper, so the looper is drained before
		// getLatestDialog reads the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static int colorOf(View v) {
		// Assumes the view's background is a ColorDrawable; any other background fails with a
		// ClassCastException.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	private static ViewGroup grid(Dialog panel) {
		return (ViewGroup) panel.findViewById(R.id.swatchGrid);
	}

	private static boolean vibrating() {
		Context app = RuntimeEnvironment.getApplication();
		// Reads the shadow vibrator, so this reports whether a vibration is running at the moment
		// of the call.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	private static void save(SketchScreen screen, int mode, String name) throws InterruptedException {
		screen.saveWithProgress(mode, name);
		// The latest dialog right after saveWithProgress is taken to be its progress dialog.
		Dialog saving = ShadowDialog.getLatestDialog();
		// Polls up to 500 times with 10 ms sleeps, about 5 seconds, and idles the main looper on
		// each pass so posted completion work can dismiss the dialog; the assert below fails if it
		// is still showing.
		for (int i = 0; i < 500 && saving.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(saving.isShowing());
	}

	private static File project(String name) {
		// A mode 1 save makes a project folder at this path; the tests look for swatches.txt
		// inside it.
		return new File(Environment.getExternalStorageDirectory(), "SketchMateAdvanced/" + name);
	}

	@Test
	public void pickingASwatchMakesItTheBrushColourWithTheBrushTool() {
		SketchScreen screen = openWhite();
		// Selecting the eraser first lets the test see the swatch pick switch back to the pencil.
		screen.findViewById(com.quarimex.sketchmateadvanced.R.id.eraserButton).performClick();
		Dialog panel = openPanel(screen);
		assertTrue(panel.isShowing());
		// The panel opens with opaque red as its current colour, the brush colour of a fresh white
		// sketch.
		assertEquals(0xFFFF0000, colorOf(panel.findViewById(R.id.swatchCurrent)));

		// Index 7 of the grid holds the blue swatch, as the next line confirms.
		View blue = grid(panel).getChildAt(7);
		assertEquals(Color.BLUE, colorOf(blue));
		blue.performClick();
		assertFalse(panel.isShowing());
		assertTrue(vibrating());
		assertTrue(screen.findViewById(com.quarimex.sketchmateadvanced.R.id.pencilButton).isSelected());
		// a tap draws a dot in the new colour
		View window = screen.getWindow().getDecorView();
		// touch sends only the down event, so the up at the same point follows to finish the
		// stroke.
		touch(window, 100, 200);
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The whole window is drawn into a bitmap so that the pixel under the tap can be read;
		// blue there shows the brush took the new colour.
		Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shown));
		assertEquals(Color.BLUE, shown.getPixel(100, 200));
		// Reopening shows that the panel's current swatch follows the brush colour.
		assertEquals(Color.BLUE, colorOf(openPanel(screen).findViewById(R.id.swatchCurrent)));
	}

	@Test
	public void theHsvPickerPicksANewColour() {
		SketchScreen screen = openWhite();
		Dialog panel = openPanel(screen);
		panel.findViewById(R.id.swatchPick).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		View hue = picker.findViewById(R.id.ambilHue);
		View square = picker.findViewById(R.id.ambilShade);
		// A touch halfway down the hue bar plus one at the top right of the shade square is held
		// to give cyan.
		touch(hue, 0, hue.getHeight() / 2f);
		touch(square, square.getWidth(), 0);
		assertEquals(Color.CYAN, colorOf(picker.findViewById(R.id.ambilNewColor)));

		// The positive button hands the new colour back to the open panel, and the colour survives
		// a reopen.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.CYAN, colorOf(panel.findViewById(R.id.swatchCurrent)));
		panel.dismiss();
		assertEquals(Color.CYAN, colorOf(openPanel(screen).findViewById(R.id.swatchCurrent)));
	}

	private static void touch(View v, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, and the pickers react to it without a move or an up.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void addingTheColourShowsTheNoticeAndVibratesAsTheOptionsSay() {
		// With both options off, adding red gives a twelfth grid child and shows neither a toast
		// nor a vibration.
		RuntimeEnvironment.getApplication().getSharedPreferences("Sketch_Mate_Prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("AddSwatchNotice", false).putBoolean("AddSwatchVibration", false).commit();
		Dialog panel = openPanel(openWhite());
		panel.findViewById(R.id.swatchAdd).performClick();
		assertEquals(12, grid(panel).getChildCount());
		// The added colour is appended at index 11, after the eleven basic swatches.
		assertEquals(0xFFFF0000, colorOf(grid(panel).getChildAt(11)));
		assertNull(ShadowToast.getLatestToast());
		assertFalse(vibrating());

		RuntimeEnvironment.getApplication().getSharedPreferences("Sketch_Mate_Prefs", Context.MODE_PRIVATE).edit()
				.clear().commit();
		panel = openPanel(openWhite());
		panel.findViewById(R.id.swatchAdd).performClick();
		assertEquals("Colour added to the swatches", ShadowToast.getTextOfLatestToast());
		assertTrue(vibrating());
	}

	@Test
	public void swatchesAreKeptWithTheSavedProjectAndComeBackWhenLoaded() throws Exception {
		SketchScreen screen = openWhite();
		Dialog panel = openPanel(screen);
		panel.findViewById(R.id.swatchAdd).performClick();
		panel.dismiss();
		// Mode 1 saves a project named withSwatches, and the added swatch causes swatches.txt to
		// be written.
		save(screen, 1, "withSwatches");
		assertTrue(new File(project("withSwatches"), "swatches.txt").exists());

		SketchScreen loaded = open(new Intent().putExtra("FILE_TO_LOAD", "withSwatches"));
		panel = openPanel(loaded);
		// 12 is the eleven basic swatches plus the one that was saved.
		assertEquals(12, grid(panel).getChildCount());
		// swatches added after the load stay when the panel opens again
		panel.findViewById(R.id.swatchAdd).performClick();
		panel.dismiss();
		// 13 shows that a swatch added after the load is kept in the grid when the panel opens
		// again on the same screen.
		assertEquals(13, grid(openPanel(loaded)).getChildCount());
	}

	@Test
	public void aProjectSavedWithoutSwatchesLoadsWithTheBasicOnes() throws Exception {
		// saved before the panel was ever opened
		save(openWhite(), 1, "plain");
		// With the panel never opened, no swatches file is written, and loading falls back to the
		// 11 basic swatches.
		assertFalse(new File(project("plain"), "swatches.txt").exists());
		SketchScreen loaded = open(new Intent().putExtra("FILE_TO_LOAD", "plain"));
		Dialog panel = openPanel(loaded);
		assertEquals(11, grid(panel).getChildCount());

		// an export alone makes no project folder for the swatches
		save(loaded, 0, "picture.png");
		// Mode 0 with a picture name is an export, and it makes no project folder of that name.
		assertFalse(project("picture.png").exists());
	}
}
