package com.quarimex.sketchmateadvanced;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;

/**
 * Brush size picker; previews the caller's color and width and returns the chosen size.
 */
public class BrushSizeListActivity2 extends Activity {
	   
		// Preset brush line widths to choose from
	    private int[] presetSizes = {10,10,50,10,80,10};
	    
	    // current color chosen
	    private int currentColor = Color.RED;
	    
	    // Width of line
	    SeekBar sizeSeekBar;

	    // paint object that updates using 
	    // current color chosen and line width
	    Paint previewPaint;
	    
	    // Draw examples using current paint
	    LineView linePreview;
	    DotView dotPreview;
	    
	    private Button okButton;
	    
	   

		@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(LayoutIds.brushSizeLayout);
		    
		    // Set up button click listeners
		    okButton = (Button) findViewById(WidgetIds.brushSizeOkButton);
		    okButton.setText("OK");
		    okButton.setOnClickListener(new BrushSizeClickListener(this, (byte) 0));
		    
		   
		    // Use the passed in current color as default when this
		    // activity is called. Otherwise just use a default red
		    Intent intent = getIntent();
		    // CURRENT_COLOR is optional; red is used when it is absent.
		    if (intent.hasExtra("CURRENT_COLOR")) {
		    	currentColor = intent.getIntExtra("CURRENT_COLOR", Color.RED);
		    }
		    
		    // initialize a paint object according to current setting
		    previewPaint = new Paint();
		    previewPaint.setAntiAlias(true);
		    previewPaint.setDither(true);
		    previewPaint.setColor(currentColor);
		    previewPaint.setStyle(Paint.Style.STROKE);
		    previewPaint.setStrokeJoin(Paint.Join.ROUND);
		    previewPaint.setStrokeCap(Paint.Cap.ROUND);
		    // Without CURRENT_SIZE the width stays at the Paint default; the seek bar starts at
		    // width minus one, e.g. width 12 gives progress 11.
		    if (intent.hasExtra("CURRENT_SIZE")) {
		    	previewPaint.setStrokeWidth(intent.getFloatExtra("CURRENT_SIZE", 12));
		    }
		    
		    
		    // Create and initialize the SeekBar
		    
		    sizeSeekBar = (SeekBar) findViewById(WidgetIds.sizeSeekBar);
		    
		    // Set starting to currently used width
		    sizeSeekBar.setProgress((int) previewPaint.getStrokeWidth()-1);

		    // listen for changes of the seekbar
		    sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this, (byte) 0));

		    
		    // Initialize our preview objects which show line widths, as well as circle width
		    dotPreview = (DotView) findViewById(WidgetIds.dotPreview);
		    // Both previews share this one Paint, so a change shows in both; DotView draws from a
		    // copy.
		    dotPreview.setPaint(previewPaint);

		    linePreview = (LineView) findViewById(WidgetIds.linePreview);
		    linePreview.setPaint(previewPaint);
		    
		}
		
		// Send the chosen size back to the caller and close
		static void returnSize(BrushSizeListActivity2 activity, CharSequence size) {
			Intent result = new Intent();
			// size must be a String holding a decimal integer, or the cast or parseInt throws;
			// "24" returns label "24" and value 24.
			result.putExtra(BrushIntentKeys.brushSizeSelectionExtra, (String) size);
			result.putExtra(BrushIntentKeys.brushSizeIndexExtra, Integer.parseInt((String) size));
			// setResult comes before finish so the caller receives the data.
			activity.setResult(RESULT_OK, result);
			activity.finish();
		}
		
	}
