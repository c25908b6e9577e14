package com.vellezo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.List;

/**
 * Gallery grid adapter: each cell shows the image from its path and a check box for its flag.
 */
public class DetailAdapter extends ArrayAdapter<SampleModel> {
	private int layout;

	public DetailAdapter(Context context, int layout, List<SampleModel> list) {
		super(context, layout, list);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		final SampleModel model = getItem(position);

		ImageView image = view.findViewById(R.id.gridimage);
		// Camera photos are decoded at an eighth of their size, enough for a grid cell.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 8;
		image.setImageBitmap(BitmapFactory.decodeFile(model.getPath(), options));

		CheckBox check = view.findViewById(R.id.gridcheck);
		// A recycled cell keeps its listener: drop it before showing this model's flag.
		check.setOnCheckedChangeListener(null);
		check.setChecked(model.isSelected());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				model.setSelected(isChecked);
			}
		});
		return view;
	}
}
