/*
 * Records the canvas colour picked on the options dialog's colour spinner by storing the spinner
 * position in the dialog's canvasColor field.
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles spinner listening on the options dialog
 *
 */
final class CanvasColorListener implements AdapterView.OnItemSelectedListener {

	final OptionsDialog options;

	private CanvasColorListener(OptionsDialog optionsDialog) {
		options = optionsDialog;
		
	}

	CanvasColorListener(OptionsDialog optionsDialog, byte unused) {
		this(optionsDialog);
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A set ignoreSelection flag skips exactly one event and clears itself, so selections made
		// while the dialog is being set up keep the loaded value.
		if(!options.ignoreSelection) {
			options.canvasColor = position;
		}
		else {options.ignoreSelection = false;}
		
		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

	

}
