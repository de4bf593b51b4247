package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Custom rows of ListPickerActivity. Each item is a String array: the first text, the second
 * text and the name of a drawable; the row layout's views are the picker's firstTextId,
 * secondTextId and imageViewId (0 leaves that part out).
 */
public class CustomItemAdapter extends ArrayAdapter<String[]> {

	private final ListPickerActivity picker;
	private final int rowLayout;

	public CustomItemAdapter(Context context, ListPickerActivity picker, int rowLayout,
			List<String[]> items) {
		super(context, rowLayout, items);
		this.picker = picker;
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		}
		String[] item = getItem(position);
		if (picker.firstTextId != 0) {
			((TextView) row.findViewById(picker.firstTextId)).setText(item[0]);
		}
		if (picker.secondTextId != 0) {
			((TextView) row.findViewById(picker.secondTextId)).setText(item[1]);
		}
		if (picker.imageViewId != 0) {
			((ImageView) row.findViewById(picker.imageViewId)).setImageResource(getContext()
					.getResources().getIdentifier(item[2], "drawable", getContext().getPackageName()));
		}
		return row;
	}
}
