/*
 * Tests InfoScreen's buttons, the guide screen it opens, and the tappable bouncing image in
 * landscape. open builds the activity and drains the main looper. click performs a click and
 * returns the next started intent, or null if none was started. Link buttons are checked by their
 * intent data; the feedback button is checked by its target class and app title extra.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarimex.common.ContactUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * InfoScreen as the main menu opens it, and the guide it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {

	private InfoScreen open() {
		InfoScreen info = Robolectric.buildActivity(InfoScreen.class,
				new Intent(RuntimeEnvironment.getApplication(), InfoScreen.class)).setup().get();
		// Drains work that setup posted to the main looper before the tests inspect the screen.
		ShadowLooper.idleMainLooper();
		return info;
	}

	private static Intent click(InfoScreen info, int id) {
		info.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue, so each click sees only the
		// intent it started.
		return shadowOf(info).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirPagesAndCloseCloses() {
		InfoScreen info = open();
		assertEquals("http://www.sketchapps.example", click(info, WidgetIds.websiteButton).getDataString());
		assertEquals("market://details?id=com.quarimex.sketchmateadvanced&referrer=info",
				click(info, WidgetIds.marketLink).getDataString());
		Intent feedback = click(info, WidgetIds.feedbackButton);
		assertEquals(ContactUs.class.getName(), feedback.getComponent().getClassName());
		// This title extra is what ContactUs puts in the subject's brackets.
		assertEquals("SketchMate Advanced", feedback.getStringExtra("AppTitleName"));
		click(info, WidgetIds.closeButton);
		assertTrue(info.isFinishing());
	}

	@Test
	public void guideOpensTheNewInfoScreenWhichATapOrBackCloses() {
		Intent guide = click(open(), WidgetIds.guideButton);
		assertEquals(NewInfoScreen.class.getName(), guide.getComponent().getClassName());
		NewInfoScreen tapped = Robolectric.buildActivity(NewInfoScreen.class, guide).setup().get();
		// The root's first child is a TextView that reads Guide.
		TextView art = (TextView) tapped.getRootLayout().getChildAt(0);
		assertEquals("Guide", art.getText().toString());
		// A tap on the guide's art reaches the root, which closes it.
		tapped.getRootLayout().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		tapped.getRootLayout().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		// The click is handled after the up event, so the looper is drained before checking that
		// the guide finished.
		ShadowLooper.idleMainLooper();
		assertTrue(tapped.isFinishing());
		NewInfoScreen backed = Robolectric.buildActivity(NewInfoScreen.class, guide).setup().get();
		backed.onBackPressed();
		assertTrue(backed.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeATapOnTheBouncingImageCyclesItsFourPictures() {
		InfoScreen info = open();
		ImageView image = (ImageView) info.findViewById(WidgetIds.bouncingImage);
		int[] colors = {0xff43a047, 0xff1e88e5, 0xfffdd835, 0xffe53935};
		// Each tap advances to the next picture in this order; 3 seconds of looper time lets the
		// bounce end, so the translation is back to 0.
		for (int color : colors) {
			image.performClick();
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			assertEquals(color, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
			assertEquals(0f, image.getTranslationY(), 0f);
		}
	}
}
