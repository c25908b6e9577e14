/*
 * Supplies the pager's tab fragments, building a new one on each getItem call, with the tab count
 * fixed by the constructor.
 */
package com.vellezo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
	int mNumOfTabs;
	private Fragment fragment;

	public PagerAdapter(FragmentManager fm, int NumOfTabs) {
		super(fm);
		this.mNumOfTabs = NumOfTabs;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:

			fragment = new Documents();

			break;
		case 1:

			fragment = new RecentsDocs();
			break;

		default:

			break;
		}

		// Any other position returns whatever the field last held, or null before the first call.
		return fragment;
	}

	@Override
	public int getCount() {
		return mNumOfTabs;
	}
}
