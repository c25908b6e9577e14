package com.vellezo;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class Utilities {

	/**
	 * Paths of the images in the camera's bucket, DCIM/Camera on external storage, in the order
	 * the media store gives them.
	 */
	public static ArrayList<String> getCameraImages(Context context) {
		ArrayList<String> result = new ArrayList<String>();
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// The media store's bucket id is the hash of the folder's lower-cased path.
		String bucketId = String.valueOf(camera.getAbsolutePath().toLowerCase().hashCode());
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.BUCKET_ID + " = ?",
				new String[] { bucketId }, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				result.add(cursor.getString(0));
			}
			cursor.close();
		}
		return result;
	}
}
