/*
 * Collects what to save and a filename, then checks external storage before saving. The save
 * button validates the inputs and shows a warning panel in place of the options when a project
 * folder or exported image of that name exists; otherwise it calls save. save turns the two
 * checkboxes into a mode and marks the save as requested, then dismisses. dismiss passes the mode
 * and filename to SketchScreen only when that mark is set.
 */
package com.quarimex.sketchmateadvanced;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Save As dialog: lets the user export the image and/or save the project
 * under a filename, and asks before overwriting an existing one.
 */
public final class SaveAsDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private CheckBox exportCheckBox;
    private CheckBox saveCheckBox;
    private Button saveButton;
    private Button cancelButton;
    private Button confirmButton;
    private Button backButton;
    private TextView filenameField;
    private TextView warningText;
    /**
     * Set only by save; dismiss checks it so that closing through cancel or any other path starts
     * no save.
     */
    private boolean saveRequested;
    /**
     * 0 export only, 1 project only, 2 both, as chosen by save; -1 until then.
     */
    private int saveMode = -1;
    RelativeLayout warningLayout;
    LinearLayout optionsLayout;
    /**
     * Mirrors the save checkbox through OverwriteCheckListener; when true, an existing exported
     * image with the same name is saved over without a warning.
     */
    boolean overwrite;
    
    /**
     * The context is cast to SketchScreen in dismiss when a save was requested, so the dialog must
     * be opened from that activity.
     */
    public SaveAsDialog(Context context) {
    	super(context);
    	this.context = context;
    }
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialogLayout);
        setTitle("Save As...");
        warningLayout = (RelativeLayout)findViewById(WidgetIds.warningLayoutId);
        optionsLayout = (LinearLayout)findViewById(WidgetIds.optionsLayoutId);
        exportCheckBox = (CheckBox)findViewById(WidgetIds.exportCheckBoxId);
        saveCheckBox = (CheckBox)findViewById(WidgetIds.saveCheckBoxId);
        saveCheckBox.setOnCheckedChangeListener(new OverwriteCheckListener(this));
    	saveButton = (Button)findViewById(WidgetIds.saveButtonId);
    	saveButton.setOnClickListener(this);
    	cancelButton = (Button)findViewById(WidgetIds.cancelButtonId);
    	cancelButton.setOnClickListener(this);
    	filenameField = (TextView)findViewById(WidgetIds.filenameFieldId);
    	confirmButton = (Button)findViewById(WidgetIds.confirmButtonId);
    	confirmButton.setOnClickListener(new SaveAsConfirmListener(this, (byte)0));
    	backButton = (Button)findViewById(WidgetIds.backButtonId);
    	backButton.setOnClickListener(new SaveAsResetListener(this, (byte)0));
    	warningText = (TextView)findViewById(WidgetIds.warningTextId);
    }
    
    @Override
    public final void dismiss() {
        super.dismiss();
        if (saveRequested) {
        	((SketchScreen)context).saveWithProgress(saveMode, filenameField.getText().toString());
        }
    }
    
    final void save() {
        // Example: export checked and save unchecked gives mode 0; both checked give 2. With
        // neither checked saveMode keeps its last value, a case onClick refuses.
        if (exportCheckBox.isChecked() && !saveCheckBox.isChecked()) {
        	saveMode = 0;
        } else if (!exportCheckBox.isChecked() && saveCheckBox.isChecked()) {
        	saveMode = 1;
        } else if (exportCheckBox.isChecked() && saveCheckBox.isChecked()) {
        	saveMode = 2;
        }
        saveRequested = true;
        dismiss();
    }
    
	@Override
	public final void onClick(View v) {
		
		if (v.equals(saveButton)) {
	    	if (!exportCheckBox.isChecked() && !saveCheckBox.isChecked()) {
	    	    Toast toast = Toast.makeText(context, "You haven't selected any options. Please select if you want to export the image, or save your project.", Toast.LENGTH_LONG);
                toast.show();
	    	} else {
	    	    if (filenameField.getText().length() <= 0) {
	    	        Toast toast = Toast.makeText(context, "Filename can't be blank!", Toast.LENGTH_SHORT);
	    	        toast.show();
	    	    } else {
                	// Make sure dir doesn't already exist with that name.
                	String filepath = "/SketchMateAdvanced/" + filenameField.getText().toString();
                	// A project is a folder named after the filename under SketchMateAdvanced; a
                	// plain file of that name does not count.
                	File checkFile = new File(Environment.getExternalStorageDirectory(), filepath);
                	boolean fileExists = checkFile.exists() && checkFile.isDirectory();
                	// This warning is shown even when overwrite is set; only its confirm button
                	// goes on to save.
                	if (fileExists) {
                		setTitle("Warning. Project name exists.");
                		warningText.setText("A project already exists with the same name. Would you like to overwrite it?");
                		optionsLayout.setVisibility(View.GONE);
                		warningLayout.setVisibility(View.VISIBLE);
                	} else {
                		// Check if the filename exists
                		String filename = filenameField.getText().toString();
                		// Example: "sketch" is checked as "sketch.png", while "sketch.jpg" keeps
                		// its own extension.
                		if (!filename.contains(".")) {
                			filename += ".png";
                		}
                		filepath = "/SketchMateAdvanced/ExportedImages/" + filename;
                		checkFile = new File(Environment.getExternalStorageDirectory(), filepath);
                		fileExists = checkFile.exists();
                		// An existing image blocks the save only while the save checkbox, and so
                		// overwrite, is off.
                		if (fileExists && !overwrite) {
                			setTitle("Warning. Filename exists.");
                			warningText.setText("A file with this filename already exists. Would you like to overwrite it?");
                    		optionsLayout.setVisibility(View.GONE);
                    		warningLayout.setVisibility(View.VISIBLE);
                		} else {
                			save();
                		}
                	}
                	
	    	    }
	    	}
		}
		// Cancel dismisses with saveRequested still false, so no save runs.
		if (v.equals(cancelButton)) {
        	dismiss();
        }

	}
}
