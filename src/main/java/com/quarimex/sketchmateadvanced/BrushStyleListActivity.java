/*
 * Lets the user choose brush style flags with four check boxes and returns them to the caller. The
 * starting intent must carry a BRUSH_SETTINGS boolean array in which indexes 0, 1, 3 and 4 map to
 * sketch, marker, spray and pencil; index 2 is neither read nor set. onCheckedChanged keeps the
 * boxes consistent as they change. The done button packs their states into a new five-element
 * array, which is sent back as the result with RESULT_OK.
 */
package com.quarimex.sketchmateadvanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class BrushStyleListActivity extends Activity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private CheckBox sketchBox, markerBox, sprayBox, pencilBox;
	
	private Button doneButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(LayoutIds.brushStyleLayout);
	    
	    sketchBox = (CheckBox) findViewById(WidgetIds.sketchCheckBox);
	    sketchBox.setOnCheckedChangeListener(this);
	    markerBox = (CheckBox) findViewById(WidgetIds.markerCheckBox);
	    markerBox.setOnCheckedChangeListener(this);
	    sprayBox = (CheckBox) findViewById(WidgetIds.sprayCheckBox);
	    sprayBox.setOnCheckedChangeListener(this);
	    pencilBox = (CheckBox) findViewById(WidgetIds.pencilCheckBox);
	    pencilBox.setOnCheckedChangeListener(this);
	    
	    doneButton = (Button) findViewById(WidgetIds.doneButton);
	    doneButton.setOnClickListener(this);
	    
	    Intent getChecks = getIntent();
        // The extra must be present and hold at least five elements, since indexes up to 4 are
        // read without checks.
        boolean[] resultArray = getChecks.getBooleanArrayExtra("BRUSH_SETTINGS");
        // setChecked fires onCheckedChanged, so the exclusion rules also apply to incoming flags;
        // for example, with sketch and marker both true, checking marker clears sketch and only
        // marker stays checked.
        if (resultArray[0]) {
        	sketchBox.setChecked(true);
        }
        if (resultArray[1]) {
        	markerBox.setChecked(true);
        }
        
        if (resultArray[3]) {
        	sprayBox.setChecked(true);
        }
        if (resultArray[4]) {
        	pencilBox.setChecked(true);
        }
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {			
           // Rules: marker and sketch exclude each other and spray, spray excludes every other
           // box, and pencil only excludes spray, so pencil can be combined with sketch or marker.
           if (buttonView.equals(markerBox)) {
             if (isChecked && (sketchBox.isChecked() || sprayBox.isChecked())){
            	  // Each setChecked(false) re-enters this method with isChecked false, which
            	  // matches no rule, so the calls do not loop.
            	  sketchBox.setChecked(false);
            	  sprayBox.setChecked(false);
               }
           }
           if (buttonView.equals(sketchBox)) {
               if (isChecked && (markerBox.isChecked() || sprayBox.isChecked())){
            	  markerBox.setChecked(false);
            	  sprayBox.setChecked(false);
               }
           }
           if (buttonView.equals(sprayBox)) {
             if (isChecked 
            		 && (markerBox.isChecked() || sketchBox.isChecked() || pencilBox.isChecked())){
            	  markerBox.setChecked(false);
            	  sketchBox.setChecked(false);
            	  pencilBox.setChecked(false);
               }
           }
           if (buttonView.equals(pencilBox)) {
               if (isChecked && sprayBox.isChecked()){
            	  sprayBox.setChecked(false);
               }
           }

		
	}

	@Override
	public void onClick(View v) {
		// Get the states of the checkboxes and send back via intent
		
		boolean[] checks = new boolean[5];
		if (sketchBox.isChecked()) {
			checks[0] = true;
		}
		if (markerBox.isChecked()) {
			checks[1] = true;
		}
		if (sprayBox.isChecked()) {
			checks[3] = true;
		}
		if (pencilBox.isChecked()) {
			checks[4] = true;
		}
				                
		// end activity, sending data back via intent
		Intent sendBackChecks = new Intent();
		sendBackChecks.putExtra("BRUSH_SETTINGS", checks);
		setResult(RESULT_OK, sendBackChecks);
		finish();
	}
	
	
}
