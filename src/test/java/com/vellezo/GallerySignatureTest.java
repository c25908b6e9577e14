/*
 * Writes small images into emulated storage and registers MediaStoreStandIn under MediaStore's
 * authority so the camera-bucket query can be answered. It then starts GallerySignature and checks
 * its grid: only DCIM/Camera images appear, each shown unticked, ticks are written back to the
 * models, and a tick is not carried over when a cell is reused.
 */
package com.vellezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GallerySignatureTest {

	private static String image(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A real encoded bitmap, so the file decodes as an image; two.jpg holds PNG bytes too, and
		// only its name has to match.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	@Test
	public void showsCameraImagesUntickedAndTickingSetsTheFlag() throws Exception {
		String one = image("DCIM/Camera/one.png");
		String two = image("DCIM/Camera/two.jpg");
		// A different folder gives a different bucket id, so this file must not be counted,
		// leaving 2.
		image("Pictures/other.png");
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

		GallerySignature activity = Robolectric.buildActivity(GallerySignature.class).setup().get();
		GridView grid = activity.findViewById(R.id.gallerygridview);

		assertEquals(2, grid.getAdapter().getCount());
		SampleModel first = (SampleModel) grid.getAdapter().getItem(0);
		SampleModel second = (SampleModel) grid.getAdapter().getItem(1);
		// Compared as sets, so the test does not depend on the order the images come back in.
		assertEquals(new HashSet<String>(Arrays.asList(one, two)),
				new HashSet<String>(Arrays.asList(first.getPath(), second.getPath())));
		View cell = grid.getAdapter().getView(0, null, grid);
		CheckBox check = cell.findViewById(R.id.gridcheck);
		assertFalse(check.isChecked());

		check.performClick();
		assertTrue(first.isSelected());
		// The grid recycles the ticked cell for another image: it shows that image's flag.
		grid.getAdapter().getView(1, cell, grid);
		assertFalse(check.isChecked());
		assertTrue(first.isSelected());
		assertFalse(second.isSelected());
	}
}
