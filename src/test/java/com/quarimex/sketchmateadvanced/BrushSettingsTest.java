package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Brush size and brush styles, from the sketch screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class BrushSettingsTest {

	private SketchScreen screen;

	@Before
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SketchScreen.class)
				.putExtra("Background_Color", 0);
		screen = Robolectric.buildActivity(SketchScreen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws a view laid out at 200 x 100 and counts its coloured pixels. */
	private static int inked(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 100);
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		int n = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				n += b.getPixel(x, y) == 0xFFFF0000 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void brushSizeButtonPicksTheWidthOfTheBrush() {
		screen.brushSettings[1] = true;
		MaskFilter before = screen.brushPaint.getMaskFilter();
		screen.findViewById(WidgetIds.saveButton).performClick();
		Intent request = shadowOf(screen).getNextStartedActivity();
		assertEquals(BrushSizeListActivity2.class.getName(), request.getComponent().getClassName());
		assertEquals(0xFFFF0000, request.getIntExtra("CURRENT_COLOR", 0));
		assertEquals(12f, request.getFloatExtra("CURRENT_SIZE", 0), 0f);

		BrushSizeListActivity2 sizes = Robolectric.buildActivity(BrushSizeListActivity2.class, request).setup().get();
		SeekBar bar = (SeekBar) sizes.findViewById(WidgetIds.sizeSeekBar);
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
		assertEquals(30, result.getIntExtra(BrushIntentKeys.brushSizeIndexExtra, 0));
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals(30f, screen.brushPaint.getStrokeWidth(), 0f);
		assertTrue(screen.brushPaint.getMaskFilter() instanceof EmbossMaskFilter);
		assertNotSame(before, screen.brushPaint.getMaskFilter());
	}

	@Test
	public void brushStylesAreBehindTheUpgradeGate() {
		screen.findViewById(WidgetIds.shareButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog instanceof UpgradeDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Brush Styles not available.", shadowOf(dialog).getTitle());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	private BrushStyleListActivity styles(boolean... settings) {
		Intent intent = new Intent().setClassName(screen, BrushIntentKeys.brushStyleActivityName);
		screen.brushSettings = settings;
		SketchScreen.putBrushSettings(screen, intent);
		return Robolectric.buildActivity(BrushStyleListActivity.class, intent).setup().get();
	}

	private static CheckBox box(Activity a, int id) {
		return (CheckBox) a.findViewById(id);
	}

	@Test
	public void styleBoxesExcludeEachOtherAndComeBackToTheBrush() {
		// Restoring blur and emboss together leaves emboss; fill pairs with it.
		BrushStyleListActivity a = styles(true, true, false, false, true);
		assertFalse(box(a, WidgetIds.sketchCheckBox).isChecked());
		assertTrue(box(a, WidgetIds.markerCheckBox).isChecked());
		assertTrue(box(a, WidgetIds.pencilCheckBox).isChecked());
		// Shadow clears the other three; fill then clears shadow; blur clears emboss.
		box(a, WidgetIds.sprayCheckBox).setChecked(true);
		assertFalse(box(a, WidgetIds.markerCheckBox).isChecked() || box(a, WidgetIds.pencilCheckBox).isChecked());
		box(a, WidgetIds.pencilCheckBox).setChecked(true);
		assertFalse(box(a, WidgetIds.sprayCheckBox).isChecked());
		box(a, WidgetIds.markerCheckBox).setChecked(true);
		box(a, WidgetIds.sketchCheckBox).setChecked(true);
		assertFalse(box(a, WidgetIds.markerCheckBox).isChecked());

		a.findViewById(WidgetIds.doneButton).performClick();
		Intent result = shadowOf(a).getResultIntent();
		assertArrayEquals(new boolean[] { true, false, false, false, true }, result.getBooleanArrayExtra("BRUSH_SETTINGS"));
		screen.onActivityResult(SketchScreen.brushSettingsRequest, Activity.RESULT_OK, result);
		assertEquals(Paint.Style.FILL, screen.brushPaint.getStyle());
		assertTrue(screen.brushPaint.getMaskFilter() != null);

		result.putExtra("BRUSH_SETTINGS", new boolean[] { false, false, false, true, false });
		screen.onActivityResult(SketchScreen.brushSettingsRequest, Activity.RESULT_OK, result);
		assertNull(screen.brushPaint.getMaskFilter());
		assertEquals(Paint.Style.STROKE, screen.brushPaint.getStyle());
		assertEquals(10 * screen.getResources().getDisplayMetrics().density, screen.brushPaint.getShadowLayerRadius(), 0f);
	}
}
