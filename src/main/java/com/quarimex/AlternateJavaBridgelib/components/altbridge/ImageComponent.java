/*
 * Builds a new ImageView in the container's activity, adds it to that container when constructed,
 * and reports taps as Click events.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A new ImageView added to its container; fires Click.
 */
public class ImageComponent extends ViewComponent {

	private final ImageView view;

	public ImageComponent(CanvasContainer container) {
		super(container);
		view = new ImageView(container.getActivity());
		view.setOnClickListener(new ClickListener());
		// The view is assigned before this call because the container adds whatever getView
		// returns.
		container.addChild(this);
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Shows the app's drawable of that name, e.g. "sketch_cover".
	 */
	public void setPicture(String name) {
		Activity activity = container.getActivity();
		// The name is looked up among the app's drawables, so it must be a bare resource name, not
		// a path.
		view.setImageResource(activity.getResources().getIdentifier(name, "drawable",
				activity.getPackageName()));
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			EventRegistry.dispatch(ImageComponent.this, "Click");
		}
	}
}
