// Stands in for com.jude.rollviewpager.adapter.LoopPagerAdapter (RollViewPager library, not served by any registry).
package com.jude.rollviewpager.adapter;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pager adapter that repeats its getRealCount() pages many times over and starts in the middle,
 * so the pager can be swiped (and auto-played) endlessly in both directions.
 */
public abstract class LoopPagerAdapter extends StaticPagerAdapter {

    private static final int LOOPS = 2000;

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * LOOPS;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        moveToMiddle();
    }

    /** Puts the pager on the first real page in the middle of the loop. */
    public void moveToMiddle() {
        ViewPager pager = rollPagerView.getViewPager();
        int real = getRealCount();
        if (real > 1 && pager.getAdapter() == this && pager.getCurrentItem() == 0) {
            pager.setCurrentItem(real * (LOOPS / 2), false);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % getRealCount());
    }
}
