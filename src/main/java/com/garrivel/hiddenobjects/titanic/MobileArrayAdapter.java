/*
 * Builds each row of the app list from two parallel arrays, a label string and a drawable id at
 * the same position. The label array is given to ArrayAdapter, so its length sets how many rows
 * the list shows.
 */
package com.garrivel.hiddenobjects.titanic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MobileArrayAdapter extends ArrayAdapter<String>{
	private final Context context;
	private final String[] app_names;
	private final int[] app_drawables;
	/**
	 * values_int needs at least as many entries as values, because getView indexes both with the
	 * same position.
	 */
	public MobileArrayAdapter(Context context, String[] values,int[] values_int) {
		super(context, R.layout.moreapps,values);
		this.context = context;
		this.app_names = values;
		this.app_drawables = values_int;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.moreapps, parent, false);
		TextView textView = rowView.findViewById(R.id.label);
		ImageView imageView = rowView.findViewById(R.id.logo);
		textView.setText(app_names[position]);
		imageView.setImageResource(app_drawables[position]);
		
		return rowView;

	}
}
