/*
 * Wraps a TextView already in the activity's layout, found by id, so its text can be set.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;
import android.widget.TextView;

/**
 * A text view from the form's layout.
 */
public class Label extends ViewComponent {

	private final TextView view;

	public Label(CanvasContainer container, int viewId) {
		super(container);
		// The id must name a TextView or one of its subclasses, or this cast throws.
		view = (TextView) container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}

	public void setText(String text) {
		view.setText(text);
	}
}
