package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;
import android.widget.SeekBar;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A seek bar from the form's layout whose thumb positions run from 1 to the max value. Fires
 * PositionChanged with args[0] true when the user moved the thumb.
 */
public class Slider extends ViewComponent {

	private final SeekBar view;

	public Slider(CanvasContainer container, int viewId) {
		super(container);
		view = (SeekBar) container.getActivity().findViewById(viewId);
		view.setOnSeekBarChangeListener(new ChangeListener());
	}

	@Override
	public View getView() {
		return view;
	}

	public void setMaxValue(int maxValue) {
		view.setMax(maxValue - 1);
	}

	public int getThumbPosition() {
		return view.getProgress() + 1;
	}

	public void setThumbPosition(int position) {
		view.setProgress(position - 1);
	}

	private class ChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			EventRegistry.dispatch(Slider.this, "PositionChanged", fromUser);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
