package com.quarimex.ambilswatch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

/**
 * The HSV picker: a saturation and value square beside a hue bar. OK hands the picked colour to
 * the listener.
 */
final class AmbilColorPickerDialog extends AlertDialog implements View.OnTouchListener,
		DialogInterface.OnClickListener {
	private final ColorChangeListener listener;

	// hue, saturation, value of the colour being picked
	private final float[] hsv = new float[3];

	private final View square;
	private final View shade;
	private final View target;
	private final View hue;
	private final View cursor;
	private final View newColor;

	AmbilColorPickerDialog(Context context, int color, ColorChangeListener listener) {
		super(context);
		this.listener = listener;
		Color.colorToHSV(color, hsv);

		View root = LayoutInflater.from(context).inflate(LayoutIds.layoutId, null);
		View main = root.findViewById(ViewIds.mainViewId);
		square = root.findViewById(R.id.ambilSquare);
		shade = root.findViewById(R.id.ambilShade);
		target = root.findViewById(R.id.ambilTarget);
		hue = root.findViewById(R.id.ambilHue);
		cursor = root.findViewById(R.id.ambilCursor);
		newColor = root.findViewById(R.id.ambilNewColor);
		root.findViewById(R.id.ambilOldColor).setBackgroundColor(color);

		// top to bottom: hue 360 down to 0
		hue.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED }));
		shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.TRANSPARENT, Color.BLACK }));
		shade.setOnTouchListener(this);
		hue.setOnTouchListener(this);

		setView(root);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
		main.getViewTreeObserver().addOnGlobalLayoutListener(new SingleLayoutListener(this, main));
	}

	/**
	 * Puts the cursor on the hue bar and the target on the square where the colour lies; needs
	 * the views' sizes.
	 */
	void layoutViews() {
		cursor.setTranslationY((1f - hsv[0] / 360f) * hue.getHeight() - cursor.getHeight() / 2f);
		target.setTranslationX(hsv[1] * square.getWidth() - target.getWidth() / 2f);
		target.setTranslationY((1f - hsv[2]) * square.getHeight() - target.getHeight() / 2f);
	}

	/**
	 * Paints the square in the current hue and shows the new colour.
	 */
	void refreshViews() {
		square.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] { Color.WHITE, Color.HSVToColor(new float[] { hsv[0], 1f, 1f }) }));
		newColor.setBackgroundColor(Color.HSVToColor(hsv));
	}

	// a touch on the hue bar picks the hue; on the square, saturation (across) and value (down)
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = Math.min(Math.max(event.getX(), 0f), v.getWidth());
		float y = Math.min(Math.max(event.getY(), 0f), v.getHeight());
		if (v == hue) {
			hsv[0] = (1f - y / v.getHeight()) * 360f;
		} else {
			hsv[1] = x / v.getWidth();
			hsv[2] = 1f - y / v.getHeight();
		}
		layoutViews();
		refreshViews();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onColorChanged(Color.HSVToColor(hsv));
	}
}
