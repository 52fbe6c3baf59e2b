/*
 * Pager adapter that builds each page fragment lazily from a list of fragment classes and caches
 * it by position. Calling init or resetField with a new list removes every cached fragment from
 * the FragmentManager, empties the cache and refreshes the pager. Later getItem calls then create
 * fresh fragments.
 */
package com.solverio.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.andorid.base.AFragmentPagerAdapter;

import java.util.List;

public class MainAdapter extends AFragmentPagerAdapter {
	private SparseArray<Fragment> fragments = new SparseArray<>();
	private List<Class<? extends Fragment>> clazzs;
	private FragmentManager fm;
	private Context context;

	public MainAdapter(FragmentManager fm, Context context, List<Class<? extends Fragment>> clazzs) {
		super(fm);
		this.fm = fm;
		this.context = context;
		init(clazzs);
	}

	public MainAdapter init(List<Class<? extends Fragment>> clazzs) {
		resetField(clazzs);
		return this;
	}

	public void resetField(List<Class<? extends Fragment>> clazzs) {
		this.clazzs = clazzs;
		for (int i = 0; i < fragments.size(); i++) {
			fm.beginTransaction().remove(fragments.valueAt(i)).commitAllowingStateLoss();
		}
		if (fragments != null) {
			fragments.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			// Created by class name with no arguments, so each listed class needs a public
			// no-argument constructor.
			fragment = Fragment.instantiate(context, clazzs.get(position).getName(), null);
			fragments.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// A null class list yields no pages.
		return clazzs != null ? clazzs.size() : 0;
	}
}
