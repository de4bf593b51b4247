package com.quarimex.ambilswatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridLayout;
import android.widget.Toast;

/**
 * A dialog of colour swatches. Picking one hands its colour to the listener; the current colour
 * can be added as a swatch or changed in the HSV picker. The swatches are kept with a saved
 * project in its folder, in swatches.txt (one colour int a line).
 */
public final class SwatchPanel extends Dialog implements View.OnClickListener, ColorChangeListener {
	private final ColorChangeListener listener;

	private final List<Integer> swatches = new ArrayList<Integer>();

	private int color;

	// the project folder whose swatches were read
	private String savedFolder;

	private boolean vibrateOnSelect;
	private boolean addNotice;
	private boolean addVibration;

	private final GridLayout grid;
	private final View current;

	public SwatchPanel(Context context, int color, ColorChangeListener listener) {
		super(context);
		this.listener = listener;
		setTitle(R.string.swatchTitle);
		setContentView(R.layout.swatch_panel);
		grid = (GridLayout) findViewById(R.id.swatchGrid);
		current = findViewById(R.id.swatchCurrent);
		findViewById(R.id.swatchAdd).setOnClickListener(this);
		findViewById(R.id.swatchPick).setOnClickListener(this);
		int[] basic = { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED,
				Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };
		for (int c : basic) {
			swatches.add(c);
		}
		showSwatches();
		setColor(color);
	}

	public void setColor(int color) {
		this.color = color;
		current.setBackgroundColor(color);
	}

	public void setVibrateOnSelect(boolean vibrate) {
		vibrateOnSelect = vibrate;
	}

	public void setAddNotice(boolean notice) {
		addNotice = notice;
	}

	public void setAddVibration(boolean vibrate) {
		addVibration = vibrate;
	}

	/**
	 * Shows the swatches kept in a loaded project's folder; read once per folder, so swatches
	 * added since are not lost. A project without them leaves the swatches as they are.
	 */
	public void setSavedFolder(String folder) {
		if (folder.equals(savedFolder)) {
			return;
		}
		savedFolder = folder;
		File file = swatchFile(folder);
		if (!file.exists()) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			swatches.clear();
			String line;
			while ((line = reader.readLine()) != null) {
				swatches.add(Integer.parseInt(line));
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		showSwatches();
	}

	/**
	 * Keeps the swatches with a project just saved; an export alone has no project folder.
	 */
	public void onSketchSaved(String folder) {
		File file = swatchFile(folder);
		if (!file.getParentFile().isDirectory()) {
			return;
		}
		try {
			FileWriter writer = new FileWriter(file);
			for (int c : swatches) {
				writer.write(c + "\n");
			}
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static File swatchFile(String folder) {
		return new File(Environment.getExternalStorageDirectory(), "/SketchMateAdvanced/" + folder + "/swatches.txt");
	}

	private void showSwatches() {
		grid.removeAllViews();
		int size = getContext().getResources().getDimensionPixelSize(R.dimen.swatchSize);
		for (int c : swatches) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(c);
			swatch.setTag(c);
			swatch.setOnClickListener(this);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			params.setMargins(2, 2, 2, 2);
			grid.addView(swatch, params);
		}
	}

	private void vibrate() {
		((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.swatchAdd) {
			swatches.add(color);
			showSwatches();
			if (addNotice) {
				Toast.makeText(getContext(), R.string.swatchAdded, Toast.LENGTH_SHORT).show();
			}
			if (addVibration) {
				vibrate();
			}
		} else if (v.getId() == R.id.swatchPick) {
			new AmbilColorPickerDialog(getContext(), color, this).show();
		} else {
			// a swatch
			if (vibrateOnSelect) {
				vibrate();
			}
			listener.onColorChanged((Integer) v.getTag());
			dismiss();
		}
	}

	/**
	 * The HSV picker's colour becomes the current colour and is handed on.
	 */
	@Override
	public void onColorChanged(int color) {
		setColor(color);
		listener.onColorChanged(color);
	}
}
