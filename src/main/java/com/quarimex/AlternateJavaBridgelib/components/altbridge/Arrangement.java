/*
 * Wraps a view already in the activity's layout, found by id, as a component without adding it to
 * the container.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;

/**
 * A layout from the form's layout file.
 */
public class Arrangement extends ViewComponent {

	private final View view;

	public Arrangement(CanvasContainer container, int viewId) {
		super(container);
		view = container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}
}
