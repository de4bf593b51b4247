/*
 * Robolectric tests of the Splash launcher activity with the card mounted. The first test lets
 * Splash's timer run: it checks that the cover is shown, that MainMenu opens, and that each
 * template's JPEG thumbnail in the cache has the expected size. The other two start with an old
 * SketchMateAdvanced/SketchMateAdvanced folder on the card. One checks that a cover click moves
 * its files into ExportedImages. The other checks that when the move fails, a dialog appears and
 * its OK button opens MainMenu.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Read once, when each test instance is created.
	 */
	private final File card = Environment.getExternalStorageDirectory();

	@Before
	public void mountCard() {
		// Runs before every test, so each Splash is built with the card reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the launcher and lets its timer tick until it leaves or shows a dialog. */
	static Splash tickUntilLeaving() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Stops after at most 200 rounds, about 4 s of real time, so a Splash that never leaves
		// fails the assertions instead of blocking the run.
		for (int i = 0; i < 200 && !splash.isFinishing()
				&& ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			// The real sleep gives work off the main looper time to run. idleFor then moves the
			// main looper's clock forward a second, so delayed posts come due.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return splash;
	}

	private static String started(Splash splash) {
		// getNextStartedActivity takes the recorded intent off the queue, so a later call sees the
		// next intent.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunWritesThumbnailsThenTheTimerOpensMainMenu() throws Exception {
		Splash splash = tickUntilLeaving();
		ViewGroup arrangement = (ViewGroup) splash.getRootLayout().getChildAt(0);
		ImageView cover = (ImageView) arrangement.getChildAt(0);
		assertEquals(R.drawable.sketch_cover, shadowOf(cover.getDrawable()).getCreatedFromResId());
		assertTrue(splash.isFinishing());
		assertEquals(MainMenu.class.getName(), started(splash));
		Resources res = splash.getResources();
		// The dimensions are cut to whole pixels. Portrait thumbnails are expected h wide and w
		// high, and landscape ones the other way round.
		int h = (int) res.getDimension(R.dimen.templateThumbHeight);
		int w = (int) res.getDimension(R.dimen.templateThumbWidth);
		File thumbs = new File(splash.getCacheDir(), "thumbs");
		for (String name : res.getStringArray(R.array.templatesPortrait)) {
			assertSize(new File(thumbs, name + ".jpg"), h, w);
		}
		for (String name : res.getStringArray(R.array.templatesLandscape)) {
			assertSize(new File(thumbs, name + ".jpg"), w, h);
		}
	}

	private static void assertSize(File jpg, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only the JPEG header is read, which fills outWidth and outHeight without decoding the
		// pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(jpg.getPath(), opts);
		assertEquals(jpg.getName(), width, opts.outWidth);
		assertEquals(jpg.getName(), height, opts.outHeight);
	}

	@Test
	public void coverClickRenamesTheOldFolderAndOpensMainMenu() throws Exception {
		// The old folder holds a file, so the move can be checked by looking for that file at its
		// new path.
		File old = new File(card, "SketchMateAdvanced/SketchMateAdvanced");
		old.mkdirs();
		new File(old, "a.png").createNewFile();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ImageView cover = (ImageView) ((ViewGroup) splash.getRootLayout().getChildAt(0)).getChildAt(0);
		// Clicks are ignored until the thumbnails are written.
		for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
			Thread.sleep(20);
			// Clicks every 20 ms until Splash finishes or 200 tries have passed.
			cover.performClick();
		}
		assertEquals(MainMenu.class.getName(), started(splash));
		assertTrue(new File(card, "SketchMateAdvanced/ExportedImages/a.png").exists());
		assertTrue(!old.exists());
	}

	@Test
	public void failedRenameShowsTheDialogWhoseOkOpensMainMenu() throws Exception {
		// Here ExportedImages already exists and holds a file, which is the case the dialog test
		// expects to make the rename fail.
		new File(card, "SketchMateAdvanced/SketchMateAdvanced").mkdirs();
		File exported = new File(card, "SketchMateAdvanced/ExportedImages");
		exported.mkdirs();
		new File(exported, "b.png").createNewFile();
		Splash splash = tickUntilLeaving();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("Directory Rename Failed", shadowOf(dialog).getTitle().toString());
		// While the dialog is shown, Splash stays open.
		assertTrue(!splash.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the OK click before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(MainMenu.class.getName(), started(splash));
	}
}
