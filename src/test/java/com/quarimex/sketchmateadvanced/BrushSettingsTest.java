/*
 * Tests the brush size chooser and the brush styles gate on the sketch screen. The size test
 * follows the whole round trip. The button starts BrushSizeListActivity2 with the current colour
 * and size, and the seek bar widens the preview paint. OK returns the chosen size, and delivering
 * that result to the screen sets its brush width. inked compares the previews by counting red
 * pixels after a fixed 200 x 100 layout.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Brush size and brush styles, from the sketch screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class BrushSettingsTest {

	private SketchScreen screen;

	@Before
	public void start() {
		screen = SaveProjectTest.openWhite();
	}

	/** Draws a view laid out at 200 x 100 and counts its coloured pixels. */
	private static int inked(View view) {
		// Exact specs give the preview the same size on every call, so the counts taken before and
		// after a change can be compared.
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 100);
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		int n = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				// Only exact opaque red counts, which is the colour passed as CURRENT_COLOR;
				// blended edge pixels are skipped.
				n += b.getPixel(x, y) == 0xFFFF0000 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void brushSizeButtonPicksTheWidthOfTheBrush() {
		screen.findViewById(WidgetIds.brushSizeButton).performClick();
		Intent request = shadowOf(screen).getNextStartedActivity();
		assertEquals(BrushSizeListActivity2.class.getName(), request.getComponent().getClassName());
		assertEquals(0xFFFF0000, request.getIntExtra("CURRENT_COLOR", 0));
		assertEquals(12f, request.getFloatExtra("CURRENT_SIZE", 0), 0f);

		BrushSizeListActivity2 sizes = Robolectric.buildActivity(BrushSizeListActivity2.class, request).setup().get();
		SeekBar bar = (SeekBar) sizes.findViewById(WidgetIds.sizeSeekBar);
		// Progress 11 for size 12 shows the bar is offset by one, size = progress + 1, so progress
		// 29 gives a width of 30.
		assertEquals(11, bar.getProgress());
		int dot = inked(sizes.dotPreview);
		int line = inked(sizes.linePreview);
		bar.setProgress(29);
		assertEquals(30f, sizes.previewPaint.getStrokeWidth(), 0f);
		assertTrue(inked(sizes.dotPreview) > dot);
		assertTrue(inked(sizes.linePreview) > line);

		sizes.findViewById(WidgetIds.brushSizeOkButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(sizes).getResultCode());
		Intent result = shadowOf(sizes).getResultIntent();
		// The result carries the size, 30, not the raw progress, 29.
		assertEquals(30, result.getIntExtra(BrushIntentKeys.brushSizeIndexExtra, 0));
		// receiveResult delivers the result to the screen as onActivityResult would.
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals(30f, screen.brushPaint.getStrokeWidth(), 0f);
	}

	@Test
	public void brushStylesAreBehindTheUpgradeGate() {
		screen.findViewById(WidgetIds.brushStylesButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog instanceof UpgradeDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Brush Styles not available.", shadowOf(dialog).getTitle());
		// Nothing is started; the upgrade dialog shows in place of the styles screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
