package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer whose first child is the handle and second child the content. Closed, only the handle
 * shows; a click on the handle slides the content in or out, one step per message 1000.
 */
public class SketchSlidingDrawer extends LinearLayout {

	/**
	 * Share of the content that moves on each step, and the delay between steps in milliseconds.
	 */
	private static final float STEP = 0.25f;
	private static final int STEP_DELAY = 20;

	boolean locked;
	boolean expanded;
	private final SlidingDrawerHandler handler = new SlidingDrawerHandler(this, (byte) 0);
	private View handle;
	private View content;
	/**
	 * Share of the content slid out of view: 0 when open, 1 when closed.
	 */
	private float slidOut = 1;
	private boolean side;

	public SketchSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public SketchSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = getChildAt(0);
		content = getChildAt(1);
		handle.setOnClickListener(new SlidingDrawerToggleListener(this, (byte) 0));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		applyOffset();
	}

	public void animateOpen() {
		expanded = true;
		slide();
	}

	public void animateClose() {
		expanded = false;
		slide();
	}

	private void slide() {
		handler.removeMessages(1000);
		handler.sendEmptyMessage(1000);
	}

	/**
	 * Moves the content one step toward the state expanded names, and asks for the next step
	 * until it is there.
	 */
	static void handleTimeout(SketchSlidingDrawer drawer) {
		if (drawer.expanded) {
			drawer.slidOut = Math.max(0, drawer.slidOut - STEP);
		} else {
			drawer.slidOut = Math.min(1, drawer.slidOut + STEP);
		}
		drawer.applyOffset();
		if (drawer.slidOut > 0 && drawer.slidOut < 1) {
			drawer.handler.sendEmptyMessageDelayed(1000, STEP_DELAY);
		}
	}

	/**
	 * Closes at once, without sliding.
	 */
	public void close() {
		handler.removeMessages(1000);
		expanded = false;
		slidOut = 1;
		applyOffset();
	}

	public boolean isDrawerOpen() {
		return expanded;
	}

	public void openDrawer() {
		animateOpen();
	}

	public void closeDrawer() {
		animateClose();
	}

	public void hideHandle() {
		handle.setVisibility(View.GONE);
	}

	public void showHandle() {
		handle.setVisibility(View.VISIBLE);
	}

	/**
	 * Places the handle to the right of the content, which then slides out to the left.
	 */
	public void applySideLayout() {
		side = true;
		setTranslationY(0);
		setOrientation(HORIZONTAL);
		removeView(handle);
		addView(handle);
	}

	private void applyOffset() {
		if (side) {
			setTranslationX(-slidOut * content.getWidth());
		} else {
			setTranslationY(slidOut * content.getHeight());
		}
	}
}
