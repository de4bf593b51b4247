/*
 * Tests ViewImage on a red picture passed in the SketchViewerImage extra. touch builds
 * multi-pointer MotionEvents, and matrix reads back the image matrix. Between them they check,
 * with traced numbers, that a pinch zooms around its midpoint and that a one-finger drag pans. A
 * double tap must return the matrix to identity. Back must finish the activity with slide-in and
 * slide-out transitions.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ViewImage on an exported picture: pinch, drag, double tap and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {

	/**
	 * Set by the test before touch or matrix is called.
	 */
	private ImageView image;

	/** Sends a touch with one pointer per x, y pair; the pointer that changes is the last. */
	private void touch(int action, float... xy) {
		// Pointers get ids 0 to count-1 in the order their pairs are given.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The pointer index of the last pair goes into the action's index bits. For POINTER_DOWN
		// with two pairs, this is 1 shifted left by ACTION_POINTER_INDEX_SHIFT, which marks the
		// second finger as the one going down. With one pair, the action is unchanged.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, action | (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private float[] matrix() {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void showsThePictureThatPinchZoomsDragPansDoubleTapResetsAndBackLeaves() throws Exception {
		// GalleryTest's helper writes this picture, and the check at 259 expects opaque red at
		// pixel (5, 5).
		String path = GalleryTest.png("seen.png", 0xffff0000, 100, 80).getAbsolutePath();
		ViewImage viewer = Robolectric.buildActivity(ViewImage.class,
				new Intent(RuntimeEnvironment.getApplication(), ViewImage.class).putExtra("SketchViewerImage", path))
				.setup().get();
		ShadowLooper.idleMainLooper();
		FrameLayout content = viewer.findViewById(android.R.id.content);
		// The ImageView is the first child of the first child of the content frame.
		image = (ImageView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
		assertEquals(0xffff0000, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
		// The fingers spread from 100 px apart to 200 px apart, giving a scale of 2. The midpoint
		// (150, 100) stays put, so the x shift is 150 - 2 × 150 = -150 and the y shift is 100 - 2
		// × 100 = -100.
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		touch(MotionEvent.ACTION_POINTER_UP, 50, 100, 250, 100);
		touch(MotionEvent.ACTION_UP, 50, 100);
		assertEquals(2f, matrix()[Matrix.MSCALE_X], 0.001f);
		assertEquals(-150f, matrix()[Matrix.MTRANS_X], 0.001f);

		Thread.sleep(250);
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		// A drag of (-50, -50) shifts the matrix from (-150, -100) to (-200, -150).
		touch(MotionEvent.ACTION_MOVE, 150, 150);
		touch(MotionEvent.ACTION_UP, 150, 150);
		assertEquals(-200f, matrix()[Matrix.MTRANS_X], 0.001f);
		assertEquals(-150f, matrix()[Matrix.MTRANS_Y], 0.001f);

		Thread.sleep(250);
		// Two down/up pairs at the same point, 20 ms apart, make the double tap that must reset
		// the matrix.
		for (int tap = 0; tap < 2; tap++) {
			Thread.sleep(20);
			touch(MotionEvent.ACTION_DOWN, 10, 10);
			touch(MotionEvent.ACTION_UP, 10, 10);
		}
		assertTrue(image.getImageMatrix().isIdentity());

		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
		// The Back press must leave with slideInLeft for the screen that appears and slideOutRight
		// for the viewer.
		assertEquals(LayoutIds.slideInLeft, shadowOf(viewer).getPendingTransitionEnterAnimationResourceId());
		assertEquals(LayoutIds.slideOutRight, shadowOf(viewer).getPendingTransitionExitAnimationResourceId());
	}
}
