/*
 * Scans external storage for PDF files on a background AsyncTask and shows them in a grid through
 * Selected_Adapter. onCreateView resets the lists and starts the task. walkdir then fills parallel
 * path and name lists plus a File list sorted by modification time. onPostExecute dismisses the
 * progress dialog, shows or hides the empty message, copies the three newest files into the static
 * recent lists and binds the adapter. onResume also binds an adapter from whatever the lists hold
 * at that moment.
 */
package com.vellezo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Documents extends Fragment {
	/**
	 * Full paths of found PDFs in discovery order, index-aligned with listofALL_pdf_name because
	 * walkdir appends to both for each match.
	 */
	private ArrayList<String> listofALL_pdf = new ArrayList<String>();
	private ArrayList<String> listofALL_pdf_name = new ArrayList<String>();
	public TextView nopdffound;
	private Selected_Adapter adapter;
	private GridView gridView;
	/**
	 * Static, so these hold the latest scan's three newest paths and names across fragment
	 * instances; onPostExecute clears and refills them.
	 */
	public static ArrayList<String> recent_files_array = new ArrayList<String>();
	public static ArrayList<String> recent_files_array_names = new ArrayList<String>();
	/**
	 * Found files as File objects, sorted oldest first by walkdir; only this list feeds the recent
	 * selection.
	 */
	private ArrayList<File> filteredfiles = new ArrayList<File>();
	/**
	 * 1-based offset from the end of filteredfiles for the next recent pick; reset in onCreateView
	 * so a recreated view starts again from the newest file.
	 */
	private int nextRecent = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.all_docs_tab, container, false);

		// Cleared before each scan because the fields outlive view recreation, and a new scan
		// would otherwise append duplicates.
		listofALL_pdf.clear();
		listofALL_pdf_name.clear();
		filteredfiles.clear();
		nextRecent = 1;

		gridView = view.findViewById(R.id.gridView1);

		nopdffound = view.findViewById(R.id.nopdffound);


		// The scan runs off the main thread; onResume may run before it finishes and bind partial
		// lists, and onPostExecute binds again with the full results.
		new DataSearchInBackground().execute();
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void Logmessage(String message, String type) {
		Log.e("" + type, "" + message);

	}

	@Override
	public void onResume() {
		Log.e("PDFSIZE", "" + listofALL_pdf_name.size());
		if (listofALL_pdf_name.size() <= 0) {
			nopdffound.setVisibility(View.VISIBLE);
			nopdffound.setText("No PDF files Found");
			Log.e("NO pdf Found", "DRAMA");
		} else {
			nopdffound.setVisibility(View.GONE);
		}
		// A new adapter is built on every resume from the current lists, with the same arguments
		// onPostExecute uses.
		adapter = new Selected_Adapter(getActivity(), listofALL_pdf,
				listofALL_pdf_name, 1);
		gridView.setAdapter(adapter);

		super.onResume();
	}

	/**
	 * Depth-first: each subdirectory is walked as soon as it is met, so list order follows
	 * listFiles order folder by folder. The .pdf suffix check is case-sensitive, so a name ending
	 * in .PDF is skipped.
	 */
	public void walkdir(File dir) {

		File listFile[] = dir.listFiles();

		// listFiles gives null for unreadable folders, which ends this branch quietly.
		if (listFile != null) {
			for (int i = 0; i < listFile.length; i++) {

				if (listFile[i].isDirectory()) {
					walkdir(listFile[i]);
				} else {
					if (listFile[i].getName().endsWith(".pdf")) {
						filteredfiles.add(listFile[i]);
						String path = listFile[i].getAbsolutePath();
						// The name is the text after the last slash, e.g. /storage/a/b/report.pdf
						// gives report.pdf.
						String justfilename = path
								.substring(path.lastIndexOf("/") + 1);
						listofALL_pdf_name.add(justfilename);
						Logmessage("all pdf names  ========   ", path);
						listofALL_pdf.add(path);
					}// end inner if
				}// end else

			}// end for loop

			// Runs once per directory visited, re-sorting everything collected so far ascending by
			// lastModified, so once the top call returns the newest file is last.
			Collections.sort(filteredfiles, new Comparator<File>() {
				public int compare(File first, File second) {
					return Long.compare(first.lastModified(), second.lastModified());
				}
			});
		}

	}

	class DataSearchInBackground extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("searching..");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Starts at the external storage root, covering every readable folder beneath it.
			walkdir(Environment.getExternalStorageDirectory());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			recent_files_array.clear();
			recent_files_array_names.clear();

			Log.e("filteredfiles", "" + filteredfiles.size());

			if (listofALL_pdf_name.size() <= 0) {
				nopdffound.setVisibility(View.VISIBLE);
				nopdffound.setText("No PDF files Found");
				Log.e("NO pdf Found", "DRAMA");
			} else {
				nopdffound.setVisibility(View.GONE);
			}

			for (int i = 0; i < filteredfiles.size(); i++) {
				// Takes the three newest files, counting back from the end with nextRecent, and only
				// when at least four were found. With 10 files it takes indices 9, 8 and 7.
				if (nextRecent <= 3 && filteredfiles.size() - 1 >= 3) {
					try {
						// With nextRecent at 1, 2 and 3 this reads size-1, size-2 and size-3;
						// after that nextRecent is 4 and later passes add nothing.
						String path = filteredfiles.get(
								filteredfiles.size() - nextRecent).getAbsolutePath();

						recent_files_array.add(path);
						String justfilename = path.substring(path
								.lastIndexOf("/") + 1);
						recent_files_array_names.add(justfilename);
						nextRecent++;
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			}

			adapter = new Selected_Adapter(getActivity(), listofALL_pdf,
					listofALL_pdf_name, 1);
			gridView.setAdapter(adapter);

			super.onPostExecute(result);
		}

	}

}
