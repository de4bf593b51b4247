/*
 * Tests saving and reloading through the sketch screen, ImageSaveTask and saveSketch. Each test
 * starts from a white canvas with a red stroke that start draws by touch events. ImageSaveTask
 * runs directly on the test thread with a mode (0 export only, 1 project only, 2 both) and a name,
 * and the tests decode the written PNGs to check pixels. MediaProvider records the paths the media
 * scanner hands it, so scans can be checked. open and openWhite are shared with the other test
 * classes to build the screen from intent extras, and loading goes back through open with
 * FILE_TO_LOAD.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quarimex.sketchmateadvanced.SketchScreenTest.shown;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saving a project and exporting, sharing and loading it back, on a drawn stroke. */
@RunWith(RobolectricTestRunner.class)
public class SaveProjectTest {

	private static final int RED = 0xFFFF0000;
	private static final int WHITE = 0xFFFFFFFF;

	/** The device's media provider: MediaScannerConnection hands it each path. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so tests can read it without the provider instance, and synchronized because a
		 * scan may be recorded on another thread while a test polls. start clears it before each
		 * test.
		 */
		static final List<String> scanned = Collections.synchronizedList(new ArrayList<String>());
		@Override public Bundle call(String method, String arg, Bundle extras) {
			// Only scan_file calls are recorded, with arg as the scanned path; every call is
			// answered with an empty Bundle.
			if ("scan_file".equals(method)) scanned.add(arg);
			return new Bundle();
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private SketchScreen screen;
	private File root;

	@Before
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaProvider.scanned.clear();
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		root = new File(Environment.getExternalStorageDirectory(), "SketchMateAdvanced");
		screen = openWhite();
		// A red stroke across y = 100 on layer 1.
		long t = SystemClock.uptimeMillis();
		View canvas = screen.canvasView;
		// Down at x 40, moves every 10 px up to 200, and up, all along y 100, so pixel (120, 100)
		// lies on the stroke.
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
		for (int x = 50; x <= 200; x += 10) {
			canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 100, 0));
		// Runs tasks the touch handling posted, so each test starts from the finished stroke.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The sketch screen as the app opens it with these extras. */
	public static SketchScreen open(Intent extras) {
		// The explicit component plus the extras is the intent that opens the sketch screen. setup
		// runs create, start and resume.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SketchScreen.class).putExtras(extras);
		SketchScreen s = Robolectric.buildActivity(SketchScreen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return s;
	}

	/** A new white canvas. */
	public static SketchScreen openWhite() {
		// Background_Color 0 gives the white canvas that the pixel checks compare against.
		return open(new Intent().putExtra("Background_Color", 0));
	}

	/**
	 * Returns the first two bytes, used to tell formats apart: a JPEG starts with byte 0xFF, and P
	 * is the second byte of the PNG signature.
	 */
	private static byte[] head(File file) throws Exception {
		byte[] b = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			// Fails if the file holds fewer than two bytes.
			assertEquals(2, in.read(b));
		}
		return b;
	}

	@Test
	public void modesWriteTheProjectTheExportOrBoth() {
		// The colour button is clicked before saving; the project then also holds swatches.txt.
		screen.findViewById(WidgetIds.colorButton).performClick();
		// The task dismisses the saving dialog when it ends, so it is shown first to check that.
		screen.savingDialog.show();
		// Calling run directly finishes the save on the test thread before the asserts.
		new ImageSaveTask(screen, 1, "proj").run();
		assertFalse(screen.savingDialog.isShowing());
		File dir = new File(root, "proj");
		assertTrue(new File(dir, ".nomedia").isFile());
		assertTrue(new File(dir, "swatches.txt").isFile());
		Bitmap bkgrd = BitmapFactory.decodeFile(new File(dir, "bkgrd.png").getPath());
		// The background is saved at the display's full size, not the canvas view's.
		assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(), bkgrd.getWidth());
		assertEquals(screen.getWindowManager().getDefaultDisplay().getHeight(), bkgrd.getHeight());
		assertEquals(WHITE, bkgrd.getPixel(5, 5));
		assertEquals(RED, BitmapFactory.decodeFile(new File(dir, "layer1.png").getPath()).getPixel(120, 100));
		assertTrue(new File(dir, "layer2.png").isFile() && new File(dir, "layer3.png").isFile());
		// Mode 1 writes the project folder and no export.
		assertFalse(new File(root, "ExportedImages/proj.png").exists());

		// Mode 0 flattens the background and layers into one export and creates no project folder.
		new ImageSaveTask(screen, 0, "flat").run();
		Bitmap flat = BitmapFactory.decodeFile(new File(root, "ExportedImages/flat.png").getPath());
		assertEquals(RED, flat.getPixel(120, 100));
		assertEquals(WHITE, flat.getPixel(120, 150));
		assertEquals(bkgrd.getHeight(), flat.getHeight());
		assertFalse(new File(root, "flat").exists());

		new ImageSaveTask(screen, 2, "both").run();
		assertTrue(new File(root, "both/layer1.png").isFile());
		assertTrue(new File(root, "ExportedImages/both.png").isFile());
	}

	@Test
	public void saveSketchPicksTheFormatByExtensionAndScansTheFile() throws Exception {
		// The path is relative to external storage; the return value is the absolute path written.
		String jpg = screen.saveSketch("/SketchMateAdvanced/a.jpg");
		assertEquals(new File(root, "a.jpg").getAbsolutePath(), jpg);
		assertEquals((byte) 0xFF, head(new File(jpg))[0]);
		assertEquals('P', head(new File(screen.saveSketch("/SketchMateAdvanced/c.png")))[1]);
		// A name without an extension gets .png appended and is written as PNG.
		assertEquals(new File(root, "d.png").getAbsolutePath(), screen.saveSketch("/SketchMateAdvanced/d"));
		assertEquals('P', head(new File(root, "d.png"))[1]);

		// Any other extension returns an empty string, shows a toast and writes nothing.
		assertEquals("", screen.saveSketch("/SketchMateAdvanced/e.gif"));
		assertEquals("Not a valid file extension. File must be either jpg or png.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(root, "e.gif").exists());

		// The scan is reported asynchronously, so the list is polled up to 100 times, 20 ms apart.
		for (int i = 0; i < 100 && !MediaProvider.scanned.contains(jpg); i++) {
			Thread.sleep(20);
		}
		assertTrue(MediaProvider.scanned.contains(jpg));
	}

	@Test
	public void saveSketchNeedsAWritableCard() {
		// A read-only card and a removed card both make saveSketch return empty with the same
		// toast.
		for (String state : new String[] { Environment.MEDIA_MOUNTED_READ_ONLY, Environment.MEDIA_REMOVED }) {
			ShadowEnvironment.setExternalStorageState(state);
			assertEquals("", screen.saveSketch("/SketchMateAdvanced/card.png"));
			assertEquals("Error: File Exception when trying to write file to sdcard.", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(new File(root, "card.png").exists());
	}

	@Test
	public void shareSavesTheFirstFreeSharedImageAndOpensTheChooser() {
		View share = screen.findViewById(WidgetIds.shareButton);
		// The first click saves shared_image.png, so the second has to take the next free name,
		// shared_image1.png.
		share.performClick();
		Intent first = shadowOf(screen).getNextStartedActivity();
		share.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent, whose stream extra is the file URI of the saved
		// image.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		File second = new File(root, "ExportedImages/shared_image1.png");
		assertEquals(second.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(RED, BitmapFactory.decodeFile(second.getPath()).getPixel(120, 100));
		Intent firstSend = first.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(new File(root, "ExportedImages/shared_image.png").getAbsolutePath(),
				((Uri) firstSend.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void loadShowsTheSavedProjectAgain() throws Exception {
		// Saved as a project only, so the load reads it from its folder.
		new ImageSaveTask(screen, 1, "again").run();
		// A layer file that does not decode leaves that layer as it was.
		try (FileOutputStream out = new FileOutputStream(new File(root, "again/layer2.png"))) {
			out.write("not a picture".getBytes());
		}
		// FILE_TO_LOAD names a project folder under the app folder, and the loaded screen keeps
		// that name as savedFolder.
		SketchScreen loaded = open(new Intent().putExtra("FILE_TO_LOAD", "again"));
		assertEquals("again", loaded.savedFolder);
		assertEquals(RED, shown(loaded).getPixel(120, 100));
		assertEquals(WHITE, shown(loaded).getPixel(120, 150));
		// A project folder that is gone opens on the plain background colour.
		assertEquals(0xFFAAAAAA, shown(open(new Intent().putExtra("FILE_TO_LOAD", "gone"))).getPixel(120, 150));
	}

	@Test
	public void aProjectFolderThatCannotBeWrittenSaysSo() throws Exception {
		root.mkdirs();
		// A plain file with the project's name blocks creating the folder. The task shows the
		// error toast and still dismisses the saving dialog.
		assertTrue(new File(root, "taken").createNewFile());
		screen.savingDialog.show();
		new ImageSaveTask(screen, 1, "taken").run();
		assertEquals("Error: Unable to open the file on the sdcard.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.savingDialog.isShowing());
	}

	@Test
	public void aWideSavedBackgroundOpensInLandscape() throws Exception {
		File dir = new File(root, "wide");
		assertTrue(dir.mkdirs());
		try (FileOutputStream out = new FileOutputStream(new File(dir, "bkgrd.png"))) {
			// A blank 200 by 100 background, wider than tall, makes the load choose landscape; the
			// folder holds no layer files.
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		SketchScreen loaded = open(new Intent().putExtra("FILE_TO_LOAD", "wide"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, loaded.getRequestedOrientation());
	}
}
