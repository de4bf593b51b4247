package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * A button that opens a list picker (ListPickerActivity, or the one set by setPickerActivity)
 * with its elements, and holds the intent-extra keys the list pickers read and answer with.
 */
public class ListPickerExtras extends Picker {

	/** The items to list (a String array). */
	public static final String ITEMS = "Items";
	/** A header for each item (a String array). */
	public static final String HEADERS = "Headers";
	/** The layout resource of the list. */
	public static final String LAYOUT = "Layout";
	/** The id of the text view in a row. */
	public static final String TEXT_ID = "TextId";
	/** Present when the list should keep a transparent cache colour. */
	public static final String CACHE_HINT = "CacheHint";
	/** The picked text, in the result. */
	public static final String SELECTION = "Selection";
	/** The 1-based index of the pick, in the result. */
	public static final String SELECTED_INDEX = "SelectedIndex";

	private List<String> elements = new ArrayList<String>();
	private Class<?> pickerActivity = ListPickerActivity.class;
	private int listLayout;
	private String selection = "";
	private int selectionIndex;

	public ListPickerExtras(CanvasContainer container, int viewId) {
		super(container, viewId);
	}

	public void setElements(List<String> elements) {
		this.elements = new ArrayList<String>(elements);
	}

	/**
	 * Takes the elements from a comma-separated string: "a, b, c" gives a, b and c.
	 */
	public void setElementsFromString(String itemString) {
		elements = new ArrayList<String>();
		for (String item : itemString.split(",")) {
			elements.add(item.trim());
		}
	}

	public void setPickerActivity(Class<?> pickerActivity) {
		this.pickerActivity = pickerActivity;
	}

	public void setListLayout(int listLayout) {
		this.listLayout = listLayout;
	}

	public String getSelection() {
		return selection;
	}

	/**
	 * The 1-based index of the last pick.
	 */
	public int getSelectionIndex() {
		return selectionIndex;
	}

	@Override
	protected Intent getPickerIntent() {
		Intent intent = new Intent(container.getActivity(), pickerActivity);
		intent.putExtra(ITEMS, elements.toArray(new String[elements.size()]));
		if (listLayout != 0) {
			intent.putExtra(LAYOUT, listLayout);
		}
		return intent;
	}

	@Override
	protected void readPick(Intent data) {
		selectionIndex = data.getIntExtra(SELECTED_INDEX, 0);
		selection = data.getStringExtra(SELECTION);
	}
}
