/*
 * Shows the device's camera images in a grid. onCreate gets image paths from
 * Utilities.getCameraImages and wraps each in a SampleModel, passing false as its second argument.
 * It then hands the list to a DetailAdapter using the grid_items layout.
 */
package com.vellezo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GallerySignature extends Activity {
	private GridView gridView;
	private DetailAdapter adapter;
	private ArrayList<String> Gallery_allimages;
	private List<SampleModel> sampleList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_signature);

		gridView = findViewById(R.id.gallerygridview);
		
		
		Gallery_allimages=Utilities.getCameraImages(GallerySignature.this);
		

		sampleList = new ArrayList<SampleModel>();

		for(int i=0;i<Gallery_allimages.size();i++){
			sampleList.add(new SampleModel(Gallery_allimages.get(i), false));
		}

		adapter = new DetailAdapter(GallerySignature.this, R.layout.grid_items,
				sampleList);
		gridView.setAdapter(adapter);


	}

}
