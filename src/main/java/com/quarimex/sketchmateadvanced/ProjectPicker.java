package com.quarimex.sketchmateadvanced;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;

import java.io.File;
import java.util.ArrayList;

public class ProjectPicker extends ListActivity {
	
	private ArrayList items=null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File cacheDir = new File(getCacheDir(), "thumbs");
        Intent intent = getIntent();
	    // Any cache-color extra, whatever its value, sets the list cache color hint to 0.
	    if (intent.hasExtra(ListPickerExtras.CACHE_HINT)) {
	      getListView().setCacheColorHint(0);
	    }
	    // With no list extra there is nothing to pick, so the picker reports canceled at once.
	    // When no layout is passed, the platform's plain list content is used.
	    if (intent.hasExtra(ListPickerExtras.ITEMS)) {
	    	int layoutId = getIntent().getIntExtra(ListPickerExtras.LAYOUT,
	    			android.R.layout.list_content);
	      setContentView(layoutId);
	    } else {
	      setResult(RESULT_CANCELED);     // Notifies the component that we have canceled the picking
	      finish();
	    }

    }
	
	

	

}
