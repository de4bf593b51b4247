/*
 * Shows the strings passed in the starting intent as a list and returns the user's pick as the
 * activity result. onCreate chooses one of three adapters: a two-line cursor when HEADERS is
 * present, a CustomItemAdapter when "CustomRowId" is present, or a plain ArrayAdapter otherwise.
 * The flags it sets tell onListItemClick whether the chosen text can be returned along with the
 * index. Without ITEMS the activity cancels at once.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

public class ListPickerActivity extends ListActivity {

	int customRowId,firstTextId,secondTextId,imageViewId;
	private boolean useHeaderCursor, useCustomRows;
	

	private ArrayList customItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent startIntent = getIntent();
		if (startIntent.hasExtra(ListPickerExtras.CACHE_HINT)) {
			// Zero makes the cache color hint transparent.
			getListView().setCacheColorHint(0);
		}
		if (startIntent.hasExtra(ListPickerExtras.ITEMS)) {
			String[] items = getIntent().getStringArrayExtra(ListPickerExtras.ITEMS);
			if (startIntent.hasExtra(ListPickerExtras.HEADERS)) {
				useHeaderCursor = true;
				String[] headers = startIntent.getStringArrayExtra(ListPickerExtras.HEADERS);
				// The "_id" column is required by CursorAdapter; each row's id is its position, 0
				// to n-1.
				MatrixCursor cursor = new MatrixCursor(new String[] {"_id","Header","Content"});
				int count = 0;
				// The loop bound comes from items, so headers needs at least as many entries as
				// items.
				int max = items.length;
				while (count < max) {
					cursor.addRow(new Object[]{count,headers[count],items[count]});
					count++;
				}
			setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor, new String[]{"Header","Content"}, new int[]{android.R.id.text1,android.R.id.text2}));
			getListView().setTextFilterEnabled(true);
			} else {
			//Try getting layout and id. if not specified use default
			
			if (startIntent.hasExtra("CustomRowId")) {
				useCustomRows = true;
				// Falls back to android.R.layout.list_content when no LAYOUT extra is given.
				setContentView(getIntent().getIntExtra(ListPickerExtras.LAYOUT, android.R.layout.list_content));
				customRowId=startIntent.getIntExtra("CustomRowId", 0);
				// Any view id extra that is absent defaults to 0.
				firstTextId = startIntent.getIntExtra("FirstText", 0);
				secondTextId = startIntent.getIntExtra("SecondText", 0);
				imageViewId = startIntent.getIntExtra("ImageView", 0);
				customItems = (ArrayList) startIntent.getExtras().getSerializable("CustomItemsList");
				setListAdapter(new CustomItemAdapter(this, this,customRowId,customItems));
			} else {
				int rowLayout = getIntent().getIntExtra(ListPickerExtras.LAYOUT, android.R.layout.simple_list_item_1);
				int textId = getIntent().getIntExtra(ListPickerExtras.TEXT_ID, android.R.id.text1);
				setListAdapter(new ArrayAdapter<String>(this, rowLayout, textId, items));
				getListView().setTextFilterEnabled(true);
			}
		}
		} else {
			// With no items there is nothing to choose, so the caller gets RESULT_CANCELED and no
			// data.
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
    
    /**
     * Return the text of the chosen item.
     */
    @Override
    public void onListItemClick (ListView l, View v, int position, long id) {
    	Intent result = new Intent();
    	// Only the ArrayAdapter path holds String items, so SELECTION is sent only when neither
    	// flag is set.
    	if (!useHeaderCursor && ! useCustomRows) {
    		// Header cursor is giving a class cast exception.
    		result.putExtra(ListPickerExtras.SELECTION, (String) getListView().getItemAtPosition(position));
    	}
    	
    	// Return the 1 based selected index
    	result.putExtra(ListPickerExtras.SELECTED_INDEX, position + 1);
    	// Example: tapping the top row (position 0) returns SELECTED_INDEX 1.
    	setResult(Activity.RESULT_OK, result);
    	finish();
    }

}
