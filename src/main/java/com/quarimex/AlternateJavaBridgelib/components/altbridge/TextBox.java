package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;
import android.widget.TextView;

/**
 * A text field from the form's layout.
 */
public class TextBox extends ViewComponent {

	private final TextView view;

	public TextBox(CanvasContainer container, int viewId) {
		super(container);
		view = (TextView) container.getActivity().findViewById(viewId);
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * The text the user typed.
	 */
	public String getText() {
		return view.getText().toString();
	}
}
