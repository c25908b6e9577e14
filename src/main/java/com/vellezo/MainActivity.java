/*
 * Shows two action-bar tabs over a ViewPager and keeps them in step. Picking a tab moves the pager
 * to that tab's position, and a page change selects the tab at the same position, so tab order and
 * page order must match.
 */
package com.vellezo;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The launcher: action-bar tabs "Documents" and "Recents", kept in step with a ViewPager both ways.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be assigned before any tab is added, since the first added tab becomes selected and
		// calls onTabSelected, which reads this field.
		viewPager = findViewById(R.id.pager);

		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText("Documents").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Recents").setTabListener(this));

		viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),
				actionBar.getTabCount()));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Nothing to undo here; only the newly selected tab moves the pager.
	 */
	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}
}
