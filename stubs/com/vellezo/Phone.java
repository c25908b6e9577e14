/*
 * The start command's phone: Robolectric plays the device. Run only by the README's start command
 * (mvn test -Dtest=Phone), never by the plain test command. It copies the folder named by
 * -Dstorage (none gives empty storage) into the emulated external storage, keeping the files'
 * times, registers the media-store stand-in, starts MainActivity, prints the Documents tab and
 * then the Recents tab, then starts GallerySignature and prints its cells.
 */
package com.vellezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	@Test
	public void start() throws Exception {
		String storage = System.getProperty("storage");
		if (storage != null && !storage.isEmpty()) {
			copy(new File(storage), Environment.getExternalStorageDirectory());
		}
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

		// The scan runs on the calling thread, so its result is posted before the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = main.findViewById(R.id.pager);
		System.out.println("== Documents");
		printTab(pager, 0);

		main.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Recents");
		printTab(pager, 1);

		GallerySignature gallery = Robolectric.buildActivity(GallerySignature.class).setup().get();
		GridView grid = gallery.findViewById(R.id.gallerygridview);
		System.out.println("== GallerySignature");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			boolean ticked = ((CheckBox) cell.findViewById(R.id.gridcheck)).isChecked();
			System.out.println((ticked ? "[x] " : "[ ] ")
					+ ((SampleModel) grid.getAdapter().getItem(i)).getPath());
		}
	}

	private static void printTab(ViewPager pager, int position) {
		View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager,
				position)).getView();
		TextView message = page.findViewById(R.id.nopdffound);
		if (message.getVisibility() == View.VISIBLE) {
			System.out.println(message.getText());
		}
		GridView grid = page.findViewById(R.id.gridView1);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println(((TextView) adapter.getView(i, null, grid)).getText());
		}
	}

	private static void copy(File from, File to) throws Exception {
		File[] files = from.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			File target = new File(to, file.getName());
			if (file.isDirectory()) {
				target.mkdirs();
				copy(file, target);
			} else {
				Files.copy(file.toPath(), target.toPath());
			}
			target.setLastModified(file.lastModified());
		}
	}
}
