// Stands in for com.jude.rollviewpager.HintView (RollViewPager library, not served by any registry).
package com.jude.rollviewpager;

/**
 * Page indicator of a RollPagerView; implementations are Views.
 */
public interface HintView {

    void initView(int length, int gravity);

    void setCurrent(int current);
}
