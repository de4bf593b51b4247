package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * An image from the form's layout that moves from one offset to another; fires AnimEnd when the
 * move ends. Offsets are in pixels from the image's place in its layout.
 */
public class AnimatedImage extends ViewComponent {

	private final ImageView view;
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;
	private long startDelay;
	private long duration;

	public AnimatedImage(CanvasContainer container, int viewId) {
		super(container);
		view = (ImageView) container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Shows the picture file at that path.
	 */
	public void setPicture(String path) {
		view.setImageBitmap(BitmapFactory.decodeFile(path));
	}

	public void setTranslate(float fromX, float fromY, float toX, float toY) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	public void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * Puts the image at the start offset and moves it to the end offset, paced by the
	 * interpolator resource (e.g. android.R.anim.bounce_interpolator); it stays where it ends.
	 */
	public void startAnimation(int interpolatorRes) {
		view.animate().cancel();
		view.setTranslationX(fromX);
		view.setTranslationY(fromY);
		view.animate().translationX(toX).translationY(toY)
				.setStartDelay(startDelay)
				.setDuration(duration)
				.setInterpolator(AnimationUtils.loadInterpolator(container.getActivity(), interpolatorRes))
				.setListener(new EndListener());
	}

	/**
	 * A move cut short by the next startAnimation fires nothing.
	 */
	private class EndListener extends AnimatorListenerAdapter {

		private boolean cancelled;

		@Override
		public void onAnimationCancel(Animator animation) {
			cancelled = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (!cancelled) {
				EventRegistry.dispatch(AnimatedImage.this, "AnimEnd");
			}
		}
	}
}
