package com.quarimex.sketchmateadvanced;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;

import java.io.File;

/**
 * List of template pictures, with thumbnails loaded from the cache.
 */
public class TemplatePicker extends ListActivity {
	/**
	 * Each picker has its own. onDestroy recycles them and sets them to null.
	 */
	Bitmap[] firstThumbs;
	Bitmap[] secondThumbs;
	private String[] firstNames;
	private String[] secondNames;
	String[] names;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thumbnail names of both sections, plus the names shown in the list.
		firstNames = getResources().getStringArray(ViewIds.templatesPortrait);
		secondNames = getResources().getStringArray(ViewIds.templatesLandscape);
		names = getResources().getStringArray(ViewIds.templateNames);
		File templateCacheDir = new File(getCacheDir(), "thumbs");
		String[] subArray = firstNames;
		// Both sections are loaded before the intent is checked.
		firstThumbs = loadThumbnails(subArray, templateCacheDir);
		subArray = secondNames;
		secondThumbs = loadThumbnails(subArray, templateCacheDir);
		
		Intent i = getIntent();
		if (i.hasExtra(ListPickerExtras.CACHE_HINT)) {
			getListView().setCacheColorHint(0);
		}
		final int layout;
		// Without ITEMS the picker closes at once, cancelled, and shows no list.
		if (!i.hasExtra(ListPickerExtras.ITEMS)) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		} else {
			// Falls back to the platform's plain list content when no layout is given.
			layout = getIntent()
					.getIntExtra(ListPickerExtras.LAYOUT,
							android.R.layout.list_content);
	        setContentView(layout);
		}
		setListAdapter(new TemplateAdapter(this, this, LayoutIds.itemLayout, names));
    }
	
	/**
	 * Reads path/name.jpg for each name, e.g. "cat" gives <cache>/thumbs/cat.jpg. decodeFile
	 * returns null for a missing or undecodable file, so the array may hold nulls.
	 */
	static private Bitmap[] loadThumbnails(String[] fileArr, File path) {
    	int arraySize = fileArr.length;
    	Bitmap[] bitmapArr = new Bitmap[arraySize];
    	for (int i = 0; i < arraySize; i++) {
    		bitmapArr[i] = BitmapFactory.decodeFile(path.getAbsolutePath() + "/" +  fileArr[i] + ".jpg");
        }
    	return bitmapArr;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent();
		// The index is 1-based, so the first row returns 1.
		intent.putExtra(ListPickerExtras.SELECTED_INDEX, position + 1);
		intent.putExtra(ListPickerExtras.SELECTION, l.getItemAtPosition(position)
				.toString());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onDestroy() {
		// Entries can be null for missing files, hence the per-item check.
		if (firstThumbs != null) {
			for (Bitmap bitmap : firstThumbs) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			firstThumbs = null;
		}
		if (secondThumbs != null) {
			int size = secondThumbs.length;
			for (int i = 0; i < size; i++) {
				if (secondThumbs[i] != null) {
					secondThumbs[i].recycle();
				}
			}
			secondThumbs = null;
		}
		
		super.onDestroy();
	}
}
