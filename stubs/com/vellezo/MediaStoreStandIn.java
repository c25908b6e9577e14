/*
 * Stand-in for Android's media provider, which Robolectric lacks. The start command and the
 * gallery test register it under MediaStore's authority. On each query it lists the image files
 * under the emulated external storage, with each file's path and bucket id (the hash of its
 * folder's lower-cased path), in an in-memory SQLite table, and answers the query from that table.
 */
package com.vellezo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.File;

public class MediaStoreStandIn extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA
				+ " TEXT, " + Media.BUCKET_ID + " TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		db.delete("images", null, null);
		scan(Environment.getExternalStorageDirectory());
		return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
	}

	private void scan(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) {
				ContentValues values = new ContentValues();
				values.put(Media.DATA, file.getAbsolutePath());
				values.put(Media.BUCKET_ID,
						String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
				db.insert("images", null, values);
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
