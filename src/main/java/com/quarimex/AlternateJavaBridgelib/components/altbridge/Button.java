package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A button from the form's layout. Fires Click, DownState when a touch goes down on it and
 * UpState when it goes up.
 */
public class Button extends ViewComponent {

	private final View view;

	public Button(CanvasContainer container, int viewId) {
		super(container);
		view = container.getActivity().findViewById(viewId);
		view.setOnClickListener(new ClickListener());
		view.setOnTouchListener(new StateListener());
	}

	@Override
	public View getView() {
		return view;
	}

	public void setText(String text) {
		((TextView) view).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) view).setTextColor(color);
	}

	/**
	 * What a click does; a button fires Click.
	 */
	protected void click() {
		EventRegistry.dispatch(this, "Click");
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			click();
		}
	}

	/**
	 * Returns false, so the view still handles the touch and clicks.
	 */
	private class StateListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				EventRegistry.dispatch(Button.this, "DownState");
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				EventRegistry.dispatch(Button.this, "UpState");
			}
			return false;
		}
	}
}
