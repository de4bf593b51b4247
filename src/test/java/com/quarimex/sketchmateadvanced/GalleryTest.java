/*
 * Exercises Gallery2 over three one-colour PNGs, which are written into the exported images folder
 * before each test. Helpers find which of the two slide ImageViews is visible and read a pixel
 * from it to tell which picture is shown. That pixel is compared with the colour decoded from
 * gallery.filePaths at an index. Drags are sent through the activity's dispatchTouchEvent at
 * window coordinates, so the pager and slider receive them as they would a finger. idle advances
 * the main looper by a set time so that slide and flip animations can finish.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gallery2 as the main menu opens it, on three exported pictures of one colour each.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	private Gallery2 gallery;

	/** Writes a one-colour PNG of that size into ExportedImages. */
	static File png(String name, int color, int width, int height) throws Exception {
		// Storage is mounted here so png works even before any activity is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "SketchMateAdvanced/ExportedImages");
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// eraseColor fills every pixel, so any pixel, such as (1, 1), reads back this colour.
		bitmap.eraseColor(color);
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the decoded pixel matches exactly; the quality argument has no
			// effect for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Before
	public void open() throws Exception {
		png("red.png", 0xffff0000, 60, 40);
		png("green.png", 0xff00ff00, 60, 40);
		png("blue.png", 0xff0000ff, 60, 40);
		gallery = Robolectric.buildActivity(Gallery2.class,
				new Intent(RuntimeEnvironment.getApplication(), Gallery2.class)).setup().get();
		// 100 ms of looper time lets work posted during setup run before the tests read the
		// slides.
		idle(100);
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private View view(int id) {
		return gallery.findViewById(id);
	}

	/** The colour of the picture the visible slide image shows. */
	private int shown() {
		// If the first slide is not visible, the second is taken as the one shown.
		ImageView slide = (ImageView) view(view(WidgetIds.firstSlide).getVisibility() == View.VISIBLE
				? WidgetIds.firstSlide : WidgetIds.secondSlide);
		return ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(1, 1);
	}

	private int colorOf(int index) {
		// The expected colour is decoded from the gallery's own list at that index, so the test
		// does not depend on the listing order.
		return android.graphics.BitmapFactory.decodeFile(gallery.filePaths.get(index)).getPixel(1, 1);
	}

	/** A horizontal drag across the middle of the view, then the time for its slide to end. */
	private void drag(View v, float from, float to) {
		swipe(v, from, to);
		idle(1000);
	}

	/** A horizontal drag across the middle of the view, sent through the window as a finger would. */
	private void swipe(View v, float from, float to) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// y is the view's vertical middle in window coordinates.
		float y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// from and to are fractions of the view's width: 0.9 to 0.1 on a 400-pixel view at x 0
		// gives 360, 200 and 40, a leftward drag.
		float[] xs = {from, (from + to) / 2, to};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			// The events are 30 ms apart: down at t, move at t + 30, up at t + 60.
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, actions[i],
					at[0] + xs[i] * v.getWidth(), y, 0));
		}
	}

	@Test
	public void showsTheFirstImageAndFlingsPageWithTheSlidesTradingPlaces() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, gallery.getRequestedOrientation());
		assertEquals(colorOf(0), shown());
		assertEquals(View.GONE, view(WidgetIds.secondSlide).getVisibility());
		// A leftward drag shows the next picture on the other slide, hides the first, and moves
		// the slider to 1.
		drag(view(WidgetIds.pager), 0.9f, 0.1f);
		assertEquals(View.GONE, view(WidgetIds.firstSlide).getVisibility());
		assertEquals(colorOf(1), shown());
		assertEquals(1, ((SeekBar) view(WidgetIds.pageSlider)).getProgress());
		drag(view(WidgetIds.pager), 0.1f, 0.9f);
		assertEquals(View.GONE, view(WidgetIds.secondSlide).getVisibility());
		assertEquals(colorOf(0), shown());
	}

	@Test
	public void sliderJumpsToThePageAndAFlingPastTheLastImageStaysThere() {
		// A tap at 98% of the slider's width jumps to the last page, index 2.
		drag(view(WidgetIds.pageSlider), 0.98f, 0.98f);
		assertEquals(colorOf(2), shown());
		// A leftward drag on the last picture leaves it in place.
		drag(view(WidgetIds.pager), 0.9f, 0.1f);
		assertEquals(colorOf(2), shown());
		assertEquals(2, ((SeekBar) view(WidgetIds.pageSlider)).getProgress());
	}

	@Test
	public void aSwipeOrSliderMoveDuringASlideLeavesThePageAndIndexTogether() {
		// The second swipe arrives while the first slide is still running, and the gallery still
		// ends on index 1 with its picture shown.
		swipe(view(WidgetIds.pager), 0.9f, 0.1f);
		swipe(view(WidgetIds.pager), 0.9f, 0.1f);
		idle(1000);
		assertEquals(1, gallery.currentIndex);
		assertEquals(colorOf(1), shown());
		// The slider jumps to the last page and is dragged back to the first while that slide runs.
		swipe(view(WidgetIds.pageSlider), 0.98f, 0.98f);
		swipe(view(WidgetIds.pageSlider), 0.02f, 0.02f);
		idle(1000);
		// Only agreement between currentIndex and the shown picture is required, whichever page
		// wins.
		assertEquals(colorOf(gallery.currentIndex), shown());
	}

	@Test
	public void withNoExportedPictureTheGalleryCloses() throws Exception {
		// The folder is taken as the parent of the first listed picture.
		File dir = new File(gallery.filePaths.get(0)).getParentFile();
		for (File f : dir.listFiles()) {
			f.delete();
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery2.class);
		assertTrue(Robolectric.buildActivity(Gallery2.class, intent).setup().get().isFinishing());
		// A file in place of the folder lists as nothing.
		dir.delete();
		dir.createNewFile();
		// Once the folder is replaced by a plain file, the gallery also finishes at once.
		assertTrue(Robolectric.buildActivity(Gallery2.class, intent).setup().get().isFinishing());
	}

	@Test
	public void viewImageFlipsToTheTurnedPictureAndTapOrBackFlipsBack() {
		view(WidgetIds.viewImageButton).performClick();
		idle(500);
		View full = view(WidgetIds.fullImage);
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(View.GONE, view(WidgetIds.reversePanel).getVisibility());
		Bitmap turned = ((BitmapDrawable) full.getBackground()).getBitmap();
		// The 60 x 40 picture comes back 40 x 60, turned a quarter turn.
		assertEquals(40, turned.getWidth());
		assertEquals(60, turned.getHeight());
		full.performClick();
		idle(500);
		assertEquals(View.VISIBLE, view(WidgetIds.reversePanel).getVisibility());
		view(WidgetIds.viewImageButton).performClick();
		idle(500);
		// Back while the full image shows flips back instead of finishing the gallery.
		gallery.onBackPressed();
		idle(500);
		assertEquals(View.GONE, full.getVisibility());
		assertFalse(gallery.isFinishing());
	}

	@Test
	public void shareImageOpensTheChooserWithThatFile() {
		view(WidgetIds.shareButton).performClick();
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream is a file Uri of the current picture, the first in the list.
		assertEquals(Uri.fromFile(new File(gallery.filePaths.get(0))),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void startNewProjectAsksTheOrientationAndOpensTheSketchScreen() {
		view(WidgetIds.newProjectButton).performClick();
		// The dialog's negative button picks landscape, as the ORIENTATION extra shows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		idle(100);
		Intent sketch = shadowOf(gallery).getNextStartedActivity();
		assertEquals(SketchScreen.class.getName(), sketch.getComponent().getClassName());
		// The sketch screen receives the current picture's path as SKETCH_MATE_FILE.
		assertEquals(gallery.filePaths.get(0), sketch.getStringExtra("SKETCH_MATE_FILE"));
		assertEquals("Landscape", sketch.getStringExtra("ORIENTATION"));
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void returnToMainCloses() {
		view(WidgetIds.returnButton).performClick();
		assertTrue(gallery.isFinishing());
	}
}
