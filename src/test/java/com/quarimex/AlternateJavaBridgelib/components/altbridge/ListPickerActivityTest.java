/*
 * Opens the list picker activity under Robolectric with different intent extras and checks the
 * rows it shows and the result it finishes with. Plain items return the picked text and a
 * one-based index. Headed items show header and item and return only the index. Custom rows fill
 * the given row layout from string arrays. An intent without items finishes cancelled at once.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ListPickerActivityTest {

	private static final String[] ITEMS = {"Red", "Green", "Blue"};

	private ListPickerActivity open(Intent intent) {
		return Robolectric.buildActivity(ListPickerActivity.class, intent).setup().get();
	}

	private Intent items() {
		return new Intent(RuntimeEnvironment.getApplication(), ListPickerActivity.class)
				.putExtra(ListPickerExtras.ITEMS, ITEMS);
	}

	/** Clicks the row and returns the picker's result intent. */
	private Intent pick(ListPickerActivity picker, int position) {
		ListView list = picker.getListView();
		// Each pick is asserted to finish the activity with RESULT_OK before the result intent is
		// returned.
		list.performItemClick(list.getChildAt(position), position, position);
		ShadowActivity shadow = shadowOf(picker);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		return shadow.getResultIntent();
	}

	private String rowText(ListPickerActivity picker, int position, int textId) {
		// getChildAt counts from the first visible row, so position matches the item only while
		// the list is not scrolled, as with these short lists.
		return ((TextView) picker.getListView().getChildAt(position).findViewById(textId)).getText().toString();
	}

	@Test
	public void plainItemsReturnTheTextAndOneBasedIndex() {
		ListPickerActivity picker = open(items());
		assertEquals(3, picker.getListView().getCount());
		Intent result = pick(picker, 1);
		assertEquals("Green", result.getStringExtra(ListPickerExtras.SELECTION));
		// Row position 1 comes back as index 2, since indexes are one-based.
		assertEquals(2, result.getIntExtra(ListPickerExtras.SELECTED_INDEX, 0));
	}

	@Test
	public void headedItemsShowBothLinesAndReturnTheIndex() {
		ListPickerActivity picker = open(items().putExtra(ListPickerExtras.HEADERS,
				new String[] {"warm", "fresh", "cold"}));
		assertEquals("cold", rowText(picker, 2, android.R.id.text1));
		assertEquals("Blue", rowText(picker, 2, android.R.id.text2));
		Intent result = pick(picker, 2);
		assertEquals(3, result.getIntExtra(ListPickerExtras.SELECTED_INDEX, 0));
		// A headed pick carries no SELECTION text.
		assertFalse(result.hasExtra(ListPickerExtras.SELECTION));
	}

	@Test
	public void customRowsFillTheirViewsFromTheItems() {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		rows.add(new String[] {"Sketch one", "3 layers", ""});
		rows.add(new String[] {"Sketch two", "1 layer", ""});
		// With the list layout given, and without it.
		for (Intent intent : new Intent[] {items().putExtra(ListPickerExtras.LAYOUT, android.R.layout.list_content), items()}) {
			// The intent still carries the plain ITEMS, yet the list shows only the two custom
			// rows, so CustomItemsList takes their place.
			ListPickerActivity picker = open(intent
					.putExtra("CustomRowId", android.R.layout.simple_list_item_2)
					.putExtra("FirstText", android.R.id.text1)
					.putExtra("SecondText", android.R.id.text2)
					.putExtra("CustomItemsList", rows));
			assertEquals(2, picker.getListView().getCount());
			assertEquals("Sketch two", rowText(picker, 1, android.R.id.text1));
			assertEquals("1 layer", rowText(picker, 1, android.R.id.text2));
			assertEquals(2, pick(picker, 1).getIntExtra(ListPickerExtras.SELECTED_INDEX, 0));
		}
	}

	@Test
	public void noItemsClosesAsCancelled() {
		ListPickerActivity picker = open(new Intent(RuntimeEnvironment.getApplication(),
				ListPickerActivity.class));
		assertTrue(picker.isFinishing());
		// Without ITEMS the picker finishes as it opens, with RESULT_CANCELED and no pick needed.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
