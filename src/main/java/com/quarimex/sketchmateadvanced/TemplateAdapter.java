package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/* Adapter for customizing the list drawn by the ListView. */
final class TemplateAdapter extends ArrayAdapter<String> {

	final TemplatePicker picker;

	public TemplateAdapter(TemplatePicker picker,Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);
		this.picker = picker;
	}

		    /**
		     * picker.names, picker.firstThumbs and secondThumbs are indexed by adapter
		     * position, so each must be at least as long as the objects array.
		     */
		    @Override
	    	// Customizes each individual row of the list adapter
		    public final View getView(int position, View convertView, ViewGroup parent) {
		    	
		        View v = convertView;
		        // Recycled rows are reused, and a new row is inflated without a parent.
		        if (v == null) {
		            LayoutInflater vi = (LayoutInflater)picker.getSystemService(
		            		Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(LayoutIds.templateRow, null);
		        }
		        TextView template_text = (TextView) v.findViewById(WidgetIds.templateText);
		        ImageView first_thumb = (ImageView) v.findViewById(WidgetIds.firstThumb);
		        ImageView second_thumb = (ImageView) v.findViewById(WidgetIds.secondThumb);
		        // The null checks let a row layout leave out any of the three views.
		        if (template_text != null) {
		        	template_text.setText(picker.names[position]);
		        }
		        if (first_thumb != null) {
		        	first_thumb.setImageBitmap(picker.firstThumbs[position]);
		        }
		        if (second_thumb != null) {
		        	second_thumb.setImageBitmap(picker.secondThumbs[position]);
		        }
		        return v;
		    }
		}
