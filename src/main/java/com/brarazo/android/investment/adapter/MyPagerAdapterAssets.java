/*
 * Feeds a fixed list of fragments to a view pager, one page per list entry in list order.
 */
package com.brarazo.android.investment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the assets detail screen, one fragment each.
 */
public class MyPagerAdapterAssets extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MyPagerAdapterAssets(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has already created and calls getItem only when
        // it has none for a position, so replacing a list entry later does not swap a page already
        // made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
