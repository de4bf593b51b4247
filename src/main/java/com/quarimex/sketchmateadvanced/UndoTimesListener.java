/*
 * Stores the undo-history choice picked on the options dialog's undo spinner by turning the
 * spinner position into the matching UNDO_TIMES string; for example, position 2 gives "5".
 */
package com.quarimex.sketchmateadvanced;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles spinner listening on the options dialog
 *
 */
final class UndoTimesListener implements AdapterView.OnItemSelectedListener {

	final OptionsDialog options;

	private UndoTimesListener(OptionsDialog optionsDialog) {
		options = optionsDialog;
		
	}

	UndoTimesListener(OptionsDialog optionsDialog, byte unused) {
		this(optionsDialog);
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A set ignoreSelection flag skips exactly one event and is then cleared, so selections
		// made during setup keep the loaded value.
		if(!options.ignoreSelection) {
			options.undoTimes = OptionsDialog.UNDO_TIMES[position];
		}
		else {
			options.ignoreSelection = false;
		}

		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

	

}
