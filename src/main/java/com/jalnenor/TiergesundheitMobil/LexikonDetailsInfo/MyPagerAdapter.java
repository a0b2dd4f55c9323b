/*
 * Adapts a list of fragments built by the caller to a view pager: position n shows the list's nth
 * fragment, and the page count is the list's size.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments, one page each.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list itself, not a copy.
	 */
	private List<Fragment> fragments;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
