/*
 * Holds file paths as the adapter's items but shows, in each cell, the name at the same index of a
 * parallel list.
 */
package com.vellezo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter whose items are file paths; each cell shows the file's name.
 */
public class Selected_Adapter extends ArrayAdapter<String> {
	private ArrayList<String> names;
	private int type;

	public Selected_Adapter(Context context, ArrayList<String> paths,
			ArrayList<String> names, int type) {
		super(context, android.R.layout.simple_list_item_1, paths);
		this.names = names;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base view built from simple_list_item_1 is a TextView, which lets this cast hold;
		// its path text is then replaced by the name.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(names.get(position));
		return view;
	}
}
