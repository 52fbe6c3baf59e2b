/*
 * Abstract pager adapter that only hands the FragmentManager to FragmentPagerAdapter; subclasses
 * supply getItem and getCount.
 */
package com.andorid.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class AFragmentPagerAdapter extends FragmentPagerAdapter {

    public AFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
