package com.vellezo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Fragment showing the newest PDFs that the Documents scan put in its static recent lists.
 */
public class RecentsDocs extends Fragment {
	public TextView nopdffound;
	private GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.all_docs_tab, container, false);

		gridView = view.findViewById(R.id.gridView1);

		nopdffound = view.findViewById(R.id.nopdffound);
		return view;
	}

	@Override
	public void onResume() {
		showRecents();
		super.onResume();
	}

	// The pager builds this page before the scan ends, so the lists are shown again each time
	// the pager makes this page current.
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible && gridView != null) {
			showRecents();
		}
	}

	private void showRecents() {
		if (Documents.recent_files_array_names.size() <= 0) {
			nopdffound.setVisibility(View.VISIBLE);
			nopdffound.setText("No recent PDF files Found");
		} else {
			nopdffound.setVisibility(View.GONE);
		}
		gridView.setAdapter(new Selected_Adapter(getActivity(),
				Documents.recent_files_array, Documents.recent_files_array_names, 1));
	}
}
