/*
 * Builds the sketch screen under Robolectric from intents and stored preferences, and checks what
 * it draws and how its controls behave. open destroys any earlier controller, builds a new screen
 * and idles the main looper for 4 s so setup posted for later has run. The controller is kept so
 * close can destroy it after each test. The layer bitmaps and undo and redo histories are static
 * on SketchScreen, so the histories are cleared before each test, and the tests read layer pixels
 * directly or render the whole canvas through shown. touch and drag feed raw motion events to the
 * canvas view, press clicks a dialog button and idles, and RealMedia lets real picture files
 * decode.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The sketch screen: opening a canvas, drawing, tools, undo and redo, clearing, layers, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SketchScreenTest {

	private static final int RED = 0xFFFF0000;
	/**
	 * Kept between open and close, so a second open in one test destroys the first screen before
	 * building the next.
	 */
	private ActivityController<SketchScreen> controller;

	@Before
	public void freshProcess() {
		// The histories are static; a new process starts without them.
		SketchScreen.undoCache = null;
		// With null, the new screen starts its own histories, which is why the empty-undo test
		// sees exactly one entry.
		SketchScreen.redoCache = null;
	}

	@After
	public void close() {
		// Every test calls open, so controller is set by the time this runs.
		controller.destroy();
	}

	private static Intent sketch() {
		return new Intent(RuntimeEnvironment.getApplication(), SketchScreen.class);
	}

	/** Opens the screen and lets its setup run (the size check comes after 3 s). */
	private SketchScreen open(Intent intent) {
		if (controller != null) {
			controller.destroy();
		}
		controller = Robolectric.buildActivity(SketchScreen.class, intent).setup();
		// Idling for 4 s, past that 3 s delay, runs every task setup posted up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return controller.get();
	}

	private void prefs(String key, Object value) {
		// Writes to the file the screen reads and commits at once, so the screen opened next sees
		// the value. Any non-Boolean value is taken as a String.
		android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Sketch_Mate_Prefs", 0).edit();
		if (value instanceof Boolean) {
			e.putBoolean(key, (Boolean) value);
		} else {
			e.putString(key, (String) value);
		}
		e.commit();
	}

	/** The canvas as it shows: the background, then the layers. */
	static Bitmap shown(SketchScreen s) {
		// Sized to the canvas view, so pixel coordinates match the touch coordinates.
		Bitmap b = Bitmap.createBitmap(s.canvasView.getWidth(), s.canvasView.getHeight(), Bitmap.Config.ARGB_8888);
		s.canvasView.draw(new Canvas(b));
		return b;
	}

	private static void touch(SketchScreen s, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime, with meta state 0.
		s.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A horizontal drag in 10 px steps. */
	private static void drag(SketchScreen s, int x0, int x1, int y) {
		touch(s, MotionEvent.ACTION_DOWN, x0, y);
		// Moves start 10 px after x0 and stop at the last step not past x1: drag(40, 200) moves
		// through 50 to 200 and lifts at 200.
		for (int x = x0 + 10; x <= x1; x += 10) {
			touch(s, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(s, MotionEvent.ACTION_UP, x1, y);
	}

	private static File png(String name, int w, int h, int colour) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Closed before the path is returned, so the PNG is complete when the screen reads it.
		out.close();
		return f;
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Clicks a button of the latest dialog; the dialog hands the click on through the looper. */
	private static void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Robolectric answers Media.getBitmap with a blank picture; this runs Android's own method. */
	@Implements(MediaStore.Images.Media.class)
	public static class RealMedia {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
			// The Direct reflector calls the framework's own static method instead of this shadow,
			// so the real file behind the URI decodes.
			return reflector(MediaReflector.class).getBitmap(resolver, uri);
		}
	}

	@ForType(MediaStore.Images.Media.class)
	interface MediaReflector {
		@Static
		@Direct
		Bitmap getBitmap(ContentResolver resolver, Uri uri);
	}

	@Test
	public void backgroundColourPaintsTheCanvasAndTheLoadingDialogGoes() {
		SketchScreen s = open(sketch().putExtra("Background_Color", 2));
		// Background_Color 2 paints 0xFF888888, and the loading dialog is gone once setup has run.
		assertEquals(0xFF888888, shown(s).getPixel(100, 100));
		assertFalse(s.loadingDialog.isShowing());
	}

	@Test
	public void templateComesFromTheArrayOfTheOrientation() {
		// Background_Template 1 names template_lines_port, or template_lines_land in landscape.
		SketchScreen s = open(sketch().putExtra("Background_Template", 1));
		assertEquals(0xFFFFE0B2, shown(s).getPixel(100, 100));
		s = open(sketch().putExtra("Background_Template", 1).putExtra("ORIENTATION", "Landscape"));
		assertTrue(s.landscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, s.getRequestedOrientation());
		// Landscape also leaves the stored width larger than the height.
		assertTrue(s.screenWidth > s.screenHeight);
		assertEquals(0xFFF8BBD0, shown(s).getPixel(100, 100));
	}

	@Test
	@Config(shadows = RealMedia.class)
	public void picturesBecomeTheBackground() throws Exception {
		File tall = png("tall.png", 60, 80, 0xFF0000FF);
		SketchScreen s = open(sketch().putExtra("SKETCH_MATE_FILE", tall.getPath()));
		assertEquals(0xFF0000FF, shown(s).getPixel(100, 100));
		// A picture that is gone leaves the plain background colour.
		s = open(sketch().putExtra("SKETCH_MATE_FILE", tall.getPath() + ".gone"));
		assertEquals(0xFFAAAAAA, shown(s).getPixel(100, 100));
		// The Backgound_Image URI loads through Media.getBitmap, which RealMedia lets read the
		// real file; a tall picture keeps portrait.
		s = open(sketch().putExtra("Backgound_Image", Uri.fromFile(tall).toString()));
		assertEquals(0xFF0000FF, shown(s).getPixel(100, 100));
		assertFalse(s.landscape);
		// Another app hands over a wider-than-tall picture: the manifest routes it here.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
				Uri.fromFile(png("wide.png", 80, 60, 0xFF00FF00)), "image/png");
		// Resolving the VIEW intent against the manifest shows the screen receives images opened
		// from other apps.
		assertEquals(SketchScreen.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		// setClass keeps the data and type but targets the screen directly. A picture wider than
		// tall switches the screen to landscape.
		s = open(view.setClass(RuntimeEnvironment.getApplication(), SketchScreen.class));
		assertTrue(s.landscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, s.getRequestedOrientation());
		assertEquals(0xFF00FF00, shown(s).getPixel(100, 100));
		// A VIEW intent for a missing file also leaves the plain background colour.
		s = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(tall.getPath() + ".gone"))).setClass(
				RuntimeEnvironment.getApplication(), SketchScreen.class));
		assertEquals(0xFFAAAAAA, shown(s).getPixel(100, 100));
	}

	@Test
	public void dragDrawsAStrokeAndATapADot() {
		SketchScreen s = open(sketch().putExtra("Background_Color", 0));
		drag(s, 40, 200, 100);
		// Width 12 on the active layer 1 only.
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(120, 100));
		// 10 px below the line is outside the 12 px wide stroke, so it stays transparent.
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(120, 110));
		assertEquals(0, SketchScreen.layer2Bitmap.getPixel(120, 100));
		assertEquals(RED, shown(s).getPixel(120, 100));
		// A move under 4 px adds nothing; lifting the finger then makes a dot (radius 3, stroke 6).
		touch(s, MotionEvent.ACTION_DOWN, 100, 300);
		touch(s, MotionEvent.ACTION_MOVE, 103, 303);
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(101, 301));
		touch(s, MotionEvent.ACTION_UP, 103, 303);
		// The dot is centred on the down point (100, 300). 8 px below is beyond radius 3 plus half
		// the stroke width 6, which is 6 px.
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(100, 300));
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(100, 308));
	}

	@Test
	public void eraserClearsAndPencilRestoresTheBrush() {
		SketchScreen s = open(sketch());
		drag(s, 40, 200, 100);
		s.findViewById(WidgetIds.eraserButton).performClick();
		// Selected, highlighted and plain (the unused side drawer): told apart, each label read.
		int[] tools = {WidgetIds.eraserButton, WidgetIds.pencilButton, WidgetIds.sidePencilButtonLand};
		for (int id : tools) MainMenuTest.assertReadable(s.findViewById(id));
		// Counts the distinct background colours; 3 means no two of the states share a colour.
		assertEquals(3, java.util.stream.IntStream.of(tools)
				.map(id -> MainMenuTest.color(s.findViewById(id))).distinct().count());
		drag(s, 100, 150, 100);
		// The eraser drag from 100 to 150 clears (120, 100) but leaves the red at x 60, outside
		// its reach.
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(120, 100));
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(60, 100));
		// The pencil restores the brush colour, so the same drag paints red again.
		s.findViewById(WidgetIds.pencilButton).performClick();
		drag(s, 100, 150, 100);
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(120, 100));
	}

	@Test
	public void pickModeTakesTheColourUnderTheFinger() {
		SketchScreen s = open(sketch().putExtra("Background_Color", 3));
		// The path button enters pick mode: a tap picks, and shows the box with the OK overlay.
		s.findViewById(WidgetIds.pickerButton).performClick();
		touch(s, MotionEvent.ACTION_DOWN, 150, 150);
		touch(s, MotionEvent.ACTION_UP, 150, 150);
		// Background_Color 3 paints 0xFF444444, and layer 1 is empty there, so the picked colour
		// is the background's.
		assertEquals(0xFF444444, s.brushColor);
		assertTrue(s.selectionBoxVisible);
		assertEquals(View.VISIBLE, s.hiddenButton.getVisibility());
		// Picking does not paint: the tap leaves layer 1 clear.
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(150, 150));
		// The OK button ends pick mode and hides itself, after which drags draw in the picked
		// colour.
		s.hiddenButton.performClick();
		assertEquals(View.GONE, s.hiddenButton.getVisibility());
		drag(s, 40, 200, 100);
		assertEquals(0xFF444444, SketchScreen.layer1Bitmap.getPixel(120, 100));
	}

	@Test
	public void undoAndRedoUpToTheChosenDepth() {
		// Stored before open, because the screen reads the undo depth when it is created.
		prefs("Undo_Times_Choice", "2");
		SketchScreen s = open(sketch());
		View undo = s.findViewById(WidgetIds.undoButton);
		View redo = s.findViewById(WidgetIds.redoButton);
		assertFalse(undo.isEnabled());
		// Three strokes, at y 100, 200 and 300.
		for (int y = 100; y <= 300; y += 100) {
			drag(s, 40, 200, y);
		}
		assertTrue(undo.isEnabled());
		assertFalse(redo.isEnabled());
		undo.performClick();
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(120, 300));
		assertTrue(redo.isEnabled());
		undo.performClick();
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(120, 200));
		// Only two steps are kept: the first stroke stays, and undo turns off.
		undo.performClick();
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(120, 100));
		assertFalse(undo.isEnabled());
		redo.performClick();
		redo.performClick();
		// Two redos restore strokes 2 and 3, bringing back the one at y 200 and turning undo on
		// again.
		assertEquals(RED, SketchScreen.layer1Bitmap.getPixel(120, 200));
		assertTrue(undo.isEnabled());
		// A new touch drops what is left to redo.
		touch(s, MotionEvent.ACTION_DOWN, 10, 10);
		assertFalse(redo.isEnabled());
	}

	@Test
	public void undoWithNothingToUndoDoesNothing() {
		SketchScreen s = open(sketch());
		s.findViewById(WidgetIds.undoButton).performClick();
		s.findViewById(WidgetIds.redoButton).performClick();
		// The undo history opens with one entry. With nothing to undo or redo, the clicks leave
		// the sizes at one and zero.
		assertEquals(1, SketchScreen.undoCache.size());
		assertEquals(0, SketchScreen.redoCache.size());
	}

	@Test
	public void clearAsksAndClearsOnlyTheActiveLayer() {
		SketchScreen s = open(sketch());
		drag(s, 40, 200, 100);
		// Layer 2 holds a picture, as after loading a project; layer 1 is the active one.
		new Canvas(SketchScreen.layer2Bitmap).drawColor(RED);
		s.findViewById(WidgetIds.clearButton).performClick();
		assertEquals("Are You Sure?", shadowOf(dialog()).getTitle());
		// Positive confirms; press idles the looper so the clear has run before the asserts.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, SketchScreen.layer1Bitmap.getPixel(120, 100));
		// Layer 2 keeps its red, so only the active layer 1 was cleared.
		assertEquals(RED, SketchScreen.layer2Bitmap.getPixel(120, 200));
	}

	@Test
	public void backAsksAndExitLeavesWithTheClosingAnimation() {
		SketchScreen s = open(sketch());
		// onBackPressed opens the exit question, and its negative button keeps the screen open.
		s.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(s.isFinishing());
		s.findViewById(WidgetIds.exitButton).performClick();
		assertEquals("Confirm exit", shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(s.isFinishing());
		// Exit finishes with the slideInLeft enter and slideOutRight exit animations.
		assertEquals(LayoutIds.slideInLeft, shadowOf(s).getPendingTransitionEnterAnimationResourceId());
		assertEquals(LayoutIds.slideOutRight, shadowOf(s).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void layersButtonShowsTheUpgradeDialogInTheFreeBuild() {
		SketchScreen s = open(sketch());
		View layers = s.findViewById(WidgetIds.layersButton);
		layers.performClick();
		assertTrue(dialog() instanceof UpgradeDialog);
		assertEquals("Layers not available.", shadowOf(dialog()).getTitle());
		// Positive starts a VIEW intent to the app's store page. Negative only dismisses, and the
		// layers panel stays hidden.
		press(AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.sketchmate", store.getDataString());
		layers.performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertEquals(View.GONE, s.layersPanel.getVisibility());
	}

	@Test
	public void drawerOpensAndClosesByHandleMenuKeyAndMenuActions() {
		SketchScreen s = open(sketch());
		SketchSlidingDrawer drawer = (SketchSlidingDrawer) s.findViewById(WidgetIds.bottomDrawer);
		// Child 1 is the drawer's content; when closed, the drawer is translated down by that
		// content's height.
		float closed = drawer.getChildAt(1).getHeight();
		assertEquals(closed, drawer.getTranslationY(), 0);
		// Clicking child 0, the handle, marks the drawer open at once, while the translation
		// changes only as the handler steps it.
		drawer.getChildAt(0).performClick();
		// The handler moves it, step by step.
		assertTrue(drawer.isDrawerOpen());
		assertEquals(closed, drawer.getTranslationY(), 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, drawer.getTranslationY(), 0);
		// The menu key is consumed and closes the open drawer again.
		assertTrue(s.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(closed, drawer.getTranslationY(), 0);
		s.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After another menu key press reopens the drawer, choosing the eraser closes it.
		s.findViewById(WidgetIds.eraserButton).performClick();
		assertFalse(drawer.isDrawerOpen());
		assertEquals(closed, drawer.getTranslationY(), 0);
	}

	@Test
	public void alwaysShowMenuKeepsItOpenAndTheHandleCanBeHidden() {
		// Both are stored before open, which reads them when the screen is created.
		prefs("Always_Show_Menu", true);
		prefs("Hide_Handle", true);
		SketchScreen s = open(sketch());
		SketchSlidingDrawer drawer = (SketchSlidingDrawer) s.findViewById(WidgetIds.bottomDrawer);
		// Hide_Handle hides child 0, the handle.
		assertEquals(View.GONE, drawer.getChildAt(0).getVisibility());
		// With always-show set, neither the menu key nor a tool click closes the drawer.
		s.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		s.findViewById(WidgetIds.eraserButton).performClick();
		assertTrue(drawer.isDrawerOpen());
		assertEquals(0, drawer.getTranslationY(), 0);
	}
}
