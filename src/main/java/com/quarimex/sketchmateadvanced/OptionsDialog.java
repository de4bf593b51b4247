/*
 * Loads the app's menu, undo, canvas and swatch options from the private Sketch_Mate_Prefs file in
 * the constructor, using defaults for missing keys. onCreate then inflates the options layout,
 * copies those values into its checkboxes and spinners, and attaches the listeners. The spinner
 * listeners write choices back into undoTimes and canvasColor, and the save and contact listeners
 * read the widgets and those two fields to store the preferences again. disableSwatchOptions sets
 * a flag that onCreate reads to hide the two swatch vibration boxes.
 */
package com.quarimex.sketchmateadvanced;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

/**
 * Dialog for the menu, undo, canvas and swatch options
 * stored in the shared preferences.
 *
 */
public final class OptionsDialog extends Dialog {
	/**
	 * Used by the save and contact listeners, which cast it to SketchScreen, so the dialog must be
	 * built from one.
	 */
	final Context context;
	/**
	 * While true, the next spinner selection event is skipped and clears the flag; onCreate sets
	 * it before each programmatic adapter or selection change.
	 */
	boolean ignoreSelection;
	CheckBox hideHandleBox;
	CheckBox closeMenuBox;
	CheckBox sideMenuBox;
	CheckBox alwaysShowBox;
	CheckBox invisibleWarningBox;
	CheckBox swatchNoticeBox;
	CheckBox swatchVibrationBox;
	CheckBox vibrateSelectBox;
	CheckBox quickOrientationBox;
	private Button contactButton;
	private Button saveButton;
	SharedPreferences prefs;
	/**
	 * Undo spinner entries: UndoTimesListener maps a position to its string, and onCreate matches
	 * the saved string back to a position.
	 */
	static final String[] UNDO_TIMES = {"0","3", "5", "7", "10"};
	/**
	 * Only the position is saved, so reordering this array changes what the stored colour numbers
	 * mean.
	 */
	private static final String[] CANVAS_COLORS = {"White","Black","Gray","Dark Gray"};
	private Spinner undoSpinner,colorSpinner;
	
	private boolean hideHandle;
	private boolean closeMenu;
	private boolean sideMenu;
	private boolean alwaysShowMenu;
	String undoTimes;
	int canvasColor;
	private boolean quickCanvasOrientation;
	private boolean invisibleLayerWarning;
	private boolean addSwatchNotice;
	private boolean addSwatchVibration;
	private boolean vibrateOnSwatchSelect;
	private boolean swatchOptionsHidden;
	
	public OptionsDialog(Context c) {
		super(c);
		context = c;
		prefs = context.getSharedPreferences("Sketch_Mate_Prefs", Context.MODE_PRIVATE);
		hideHandle = prefs.getBoolean("Hide_Handle", false);
		// The preference stores whether the menu closes, the checkbox shows the opposite
		closeMenu = !prefs.getBoolean("Close_Menu", true);
		sideMenu = prefs.getBoolean("Side_Menu", false);
		alwaysShowMenu = prefs.getBoolean("Always_Show_Menu", false);
		undoTimes=prefs.getString("Undo_Times_Choice", "5");
		canvasColor=prefs.getInt("QuickCanvasColor", 0);
		quickCanvasOrientation=prefs.getBoolean("QuickCanvasOrientation", false);
		invisibleLayerWarning=prefs.getBoolean("InvisibleLayerWarning",true);
		addSwatchNotice=prefs.getBoolean("AddSwatchNotice",true);
		addSwatchVibration=prefs.getBoolean("AddSwatchVibration", true);
		vibrateOnSwatchSelect=prefs.getBoolean("VibrateOnSwatchSelect", true);

	}
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        View v = inflater.inflate(LayoutIds.optionsDialog, null);
        this.setContentView(v);
        this.setTitle("Options");
        hideHandleBox = (CheckBox) this.findViewById(WidgetIds.hideHandleBox);
        hideHandleBox.setChecked(hideHandle);
        closeMenuBox = (CheckBox) this.findViewById(WidgetIds.closeMenuBox);
        closeMenuBox.setChecked(closeMenu);
        sideMenuBox = (CheckBox) this.findViewById(WidgetIds.sideMenuBox);
        sideMenuBox.setChecked(sideMenu);
        alwaysShowBox = (CheckBox) this.findViewById(WidgetIds.alwaysShowBox);
        alwaysShowBox.setChecked(alwaysShowMenu);
        // need to disable the close menu checkbox if always show is true
        // here
        closeMenuBox.setEnabled(!(alwaysShowMenu));
        // Only the always-show box reacts to changes as they happen; the other checkboxes are read
        // when the dialog is saved.
        alwaysShowBox.setOnCheckedChangeListener(new HandleCheckListener(this, (byte) 0));
        
        contactButton = (Button) this.findViewById(WidgetIds.contactButton);
        contactButton.setOnClickListener(new OptionsContactListener(this, (byte) 0));
        saveButton = (Button) this.findViewById(WidgetIds.optionsSaveButton);
        saveButton.setOnClickListener(new OptionsSaveListener(this, (byte) 0));
        quickOrientationBox = (CheckBox) this.findViewById(WidgetIds.quickOrientationBox);
        quickOrientationBox.setChecked(quickCanvasOrientation);
        
        undoSpinner = (Spinner) this.findViewById(WidgetIds.undoSpinner);
        undoSpinner.setOnItemSelectedListener(new UndoTimesListener(this, (byte) 0));
        colorSpinner = (Spinner) this.findViewById(WidgetIds.colorSpinner);
        colorSpinner.setOnItemSelectedListener(new CanvasColorListener(this, (byte) 0));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, UNDO_TIMES);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// here we signal the listener to ignore a selection event fired from these selections
		// without this flag it would always try to fire the event right after its adapter is set
		ignoreSelection = true;
		undoSpinner.setAdapter(adapter2);
		// Re-armed after setAdapter in case that call already fired an event and cleared the flag,
		// so the following setSelection is skipped too.
		ignoreSelection = true;
		// Finds the saved undo string's position; for example, "7" is at position 3. If the string
		// is not in UNDO_TIMES, no selection is made and the spinner keeps its default.
		for(int i=0; i<UNDO_TIMES.length;i++) {
			if(UNDO_TIMES[i].equals(undoTimes)) {
				undoSpinner.setSelection(i);
				break;
			}
		}
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, CANVAS_COLORS);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ignoreSelection=true;
		colorSpinner.setAdapter(adapter3);
		ignoreSelection=true;
		// The saved value is used directly as a position, so it must be 0 to 3.
		colorSpinner.setSelection(canvasColor);
		invisibleWarningBox = (CheckBox) this.findViewById(WidgetIds.invisibleWarningBox);
		invisibleWarningBox.setChecked(invisibleLayerWarning);
		swatchNoticeBox = (CheckBox) this.findViewById(WidgetIds.swatchNoticeBox);
		swatchNoticeBox.setChecked(addSwatchNotice);
		swatchVibrationBox = (CheckBox) this.findViewById(WidgetIds.swatchVibrationBox);
		swatchVibrationBox.setChecked(addSwatchVibration);
		vibrateSelectBox = (CheckBox) this.findViewById(WidgetIds.vibrateSelectBox);
		vibrateSelectBox.setChecked(vibrateOnSwatchSelect);
		
		// Clears the flag before onCreate returns, so selection events arriving after this point
		// are recorded.
		if(ignoreSelection) {ignoreSelection=false;}
		
		// Hidden boxes still hold their loaded states, which the save and contact listeners write
		// back unchanged.
		if(swatchOptionsHidden) {
			swatchVibrationBox.setVisibility(View.GONE);
			vibrateSelectBox.setVisibility(View.GONE);
		}

    }
    
    /**
     * Hides the two swatch vibration options when the dialog is created.
     * Call this before the dialog is shown.
     */
    public final void disableSwatchOptions() {
    	swatchOptionsHidden=true;
    }

}
