package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Intent;

/**
 * A button that opens the system's image picking; the picked image's URI is kept as a string.
 */
public class ImagePicker extends Picker {

	private String selectedImage = "";

	public ImagePicker(CanvasContainer container, int viewId) {
		super(container, viewId);
	}

	public String getSelectedImage() {
		return selectedImage;
	}

	@Override
	protected Intent getPickerIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return intent;
	}

	@Override
	protected void readPick(Intent data) {
		selectedImage = data.getDataString();
	}
}
