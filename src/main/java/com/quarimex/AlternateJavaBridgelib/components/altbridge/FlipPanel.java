package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A view from the form's layout that flips about its vertical axis in two halves: it turns from
 * 0 to the first angle, fires AnimationMiddle (edge-on, the moment to swap what it shows), then
 * turns from the second angle to the third and fires AnimEnd.
 */
public class FlipPanel extends ViewComponent {

	private final View view;
	private long startDelay;
	private float firstAngle;
	private float secondAngle;
	private float thirdAngle;

	public FlipPanel(CanvasContainer container, int viewId) {
		super(container);
		view = container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}

	public void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	/**
	 * Puts the panel face-on, ready for a flip.
	 */
	public void prepare() {
		view.setRotationY(0);
	}

	public void setFlipAngles(float firstAngle, float secondAngle, float thirdAngle) {
		this.firstAngle = firstAngle;
		this.secondAngle = secondAngle;
		this.thirdAngle = thirdAngle;
	}

	/**
	 * Runs both halves, each taking the given milliseconds.
	 */
	public void flip(long duration) {
		view.setRotationY(0);
		view.animate().rotationY(firstAngle).setStartDelay(startDelay).setDuration(duration)
				.setListener(new MiddleListener(duration));
	}

	private class MiddleListener extends AnimatorListenerAdapter {

		private final long duration;

		MiddleListener(long duration) {
			this.duration = duration;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			fireAnimationMiddle();
			view.setRotationY(secondAngle);
			view.animate().rotationY(thirdAngle).setStartDelay(0).setDuration(duration)
					.setListener(new EndListener());
		}
	}

	private class EndListener extends AnimatorListenerAdapter {

		@Override
		public void onAnimationEnd(Animator animation) {
			EventRegistry.dispatch(FlipPanel.this, "AnimEnd");
		}
	}
}
