/*
 * Wraps a compound button from the container's activity layout as a component; checked-state reads
 * and writes go straight to that button.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A check box or toggle from the form's layout.
 */
public class Toggle extends ViewComponent {

	private final CompoundButton view;

	public Toggle(CanvasContainer container, int viewId) {
		super(container);
		// The cast fails at construction if the id names another kind of view.
		view = (CompoundButton) container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}

	public void setChecked(boolean checked) {
		view.setChecked(checked);
	}

	public boolean isChecked() {
		return view.isChecked();
	}
}
