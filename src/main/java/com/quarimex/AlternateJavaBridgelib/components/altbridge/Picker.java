package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.content.Intent;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A button that opens an activity to pick something: a click fires BeforePicking and opens it,
 * and a pick fires AfterPicking. A cancelled pick fires nothing.
 */
public abstract class Picker extends Button implements ActivityResultListener {

	private final int requestCode;

	protected Picker(CanvasContainer container, int viewId) {
		super(container, viewId);
		requestCode = ((Form) container.getActivity()).registerForActivityResult(this);
	}

	/**
	 * The intent that opens the picking activity.
	 */
	protected abstract Intent getPickerIntent();

	/**
	 * Reads the pick from the result intent.
	 */
	protected abstract void readPick(Intent data);

	@Override
	protected void click() {
		EventRegistry.dispatch(this, "BeforePicking");
		container.getActivity().startActivityForResult(getPickerIntent(), requestCode);
	}

	@Override
	public void resultReturned(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			readPick(data);
			EventRegistry.dispatch(this, "AfterPicking");
		}
	}
}
