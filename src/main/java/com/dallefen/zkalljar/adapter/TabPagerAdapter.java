/*
 * Supplies fragments from a given list to a ViewPager by position.
 */
package com.dallefen.zkalljar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public TabPagerAdapter(FragmentManager fm, List<Fragment> data) {
		super(fm);
		fragments = data;
	}

	@Override
	public int getCount() {
		// Fixed at two pages, so only the list's first two fragments are shown and the list must
		// hold at least two.
		return 2;
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

}
