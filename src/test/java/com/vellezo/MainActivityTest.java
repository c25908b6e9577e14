/*
 * Runs MainActivity under Robolectric over files written to emulated storage with chosen
 * modification times, and checks both tabs through their grids and message views. Documents lists
 * every PDF found anywhere in storage by file name, or shows a message when there are none.
 * Recents shows the three newest PDFs, newest first, once its tab or page is selected, stays empty
 * with fewer than four PDFs, and still fills after the Documents fragment's view is rebuilt.
 */
package com.vellezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	/**
	 * Creates an empty file; only its name and its last-modified time matter, and the time sets
	 * the Recents order.
	 */
	private static void file(String path, long modified) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		file.setLastModified(modified);
	}

	private View start() {
		// The scan runs on the calling thread, so its result is posted before the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Page 0 is read only after this, when its grid holds the scan's result.
		shadowOf(Looper.getMainLooper()).idle();
		return page(0);
	}

	/**
	 * Asks the pager's adapter for the fragment at that position and returns its root view.
	 */
	private View page(int position) {
		ViewPager pager = activity.findViewById(R.id.pager);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	private static List<String> cells(View page) {
		GridView grid = page.findViewById(R.id.gridView1);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
		}
		return names;
	}

	private static TextView message(View page) {
		return page.findViewById(R.id.nopdffound);
	}

	@Test
	public void documentsListsEveryPdfByName() throws Exception {
		file("a.pdf", 1000);
		// Nested two folders deep, so the scan must descend into subfolders; notes.txt is left out
		// as not a PDF.
		file("docs/deep/b.pdf", 2000);
		file("notes.txt", 3000);
		View page = start();

		assertEquals("Documents", activity.getActionBar().getTabAt(0).getText());
		assertEquals("Recents", activity.getActionBar().getTabAt(1).getText());
		List<String> names = cells(page);
		assertEquals(2, names.size());
		// Checks membership only; the order of the Documents cells is not tested.
		assertTrue(names.contains("a.pdf") && names.contains("b.pdf"));
		assertEquals(View.GONE, message(page).getVisibility());
	}

	@Test
	public void documentsWithoutPdfSaysSo() throws Exception {
		file("notes.txt", 1000);
		View page = start();

		assertEquals(0, cells(page).size());
		assertEquals(View.VISIBLE, message(page).getVisibility());
		assertEquals("No PDF files Found", message(page).getText().toString());
	}

	@Test
	public void recentsShowsTheThreeNewestWhenTabOpened() throws Exception {
		for (int i = 1; i <= 5; i++) {
			// Times run from 100000 to 500000 ms, so d5 is newest and d1 oldest.
			file("dir" + i + "/d" + i + ".pdf", i * 100000L);
		}
		start();
		// Selecting the tab must move the pager too, which the next assertions rely on.
		activity.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		// Of five PDFs, the three newest in descending time: d5, d4, d3.
		assertEquals(java.util.Arrays.asList("d5.pdf", "d4.pdf", "d3.pdf"), cells(page(1)));
		assertEquals(View.GONE, message(page(1)).getVisibility());
	}

	@Test
	public void recentsIsEmptyBelowFourPdfs() throws Exception {
		for (int i = 1; i <= 3; i++) {
			file("d" + i + ".pdf", i * 100000L);
		}
		start();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		// The reverse path: turning the pager must have selected the Recents tab.
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
		// Three PDFs give an empty Recents grid and show the message.
		assertEquals(0, cells(page(1)).size());
		assertEquals(View.VISIBLE, message(page(1)).getVisibility());
	}

	@Test
	public void recentsSurviveARebuiltDocumentsView() throws Exception {
		for (int i = 1; i <= 4; i++) {
			file("d" + i + ".pdf", i * 100000L);
		}
		start();
		FragmentManager manager = activity.getSupportFragmentManager();
		ViewPager pager = activity.findViewById(R.id.pager);
		Fragment documents = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
		// Detaching and then attaching destroys and recreates the Documents view without
		// restarting the activity.
		manager.beginTransaction().detach(documents).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().attach(documents).commit();
		manager.executePendingTransactions();
		activity.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(4, cells(page(0)).size());
		// With four PDFs the oldest, d1, drops out and the three newest remain, while page 0 still
		// lists all four.
		assertEquals(java.util.Arrays.asList("d4.pdf", "d3.pdf", "d2.pdf"), cells(page(1)));
	}
}
