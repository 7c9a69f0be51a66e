/*
 * Binds and clears the six title and content TextViews of a Bojin_fragment. bind looks up each
 * view by id in the source, casts it into the target's field and returns an unbinder. Calling
 * unbind on that unbinder nulls the same six fields.
 */
package com.brarazo.android.investment.fragment.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class Bojin_fragment$$ViewBinder<T extends Bojin_fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BojinUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field if the id is absent from the source.
    target.bojinVipTitle = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title, "field 'bojinVipTitle'"), R.id.bojin_vip_title, "field 'bojinVipTitle'");
    target.bojinVipContent = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content, "field 'bojinVipContent'"), R.id.bojin_vip_content, "field 'bojinVipContent'");
    target.bojinVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title1, "field 'bojinVipTitle1'"), R.id.bojin_vip_title1, "field 'bojinVipTitle1'");
    target.bojinVipContent1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content1, "field 'bojinVipContent1'"), R.id.bojin_vip_content1, "field 'bojinVipContent1'");
    target.bojinVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title2, "field 'bojinVipTitle2'"), R.id.bojin_vip_title2, "field 'bojinVipTitle2'");
    target.bojinVipContent2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content2, "field 'bojinVipContent2'"), R.id.bojin_vip_content2, "field 'bojinVipContent2'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply a different unbinder.
   */
  protected BojinUnbinder<T> createUnbinder(T target) {
    return new BojinUnbinder<T>(target);
  }

  protected static class BojinUnbinder<T extends Bojin_fragment> implements Unbinder {
    private T target;

    protected BojinUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment no longer holds the views.
     */
    protected void clearFields(T target) {
      target.bojinVipTitle = null;
      target.bojinVipContent = null;
      target.bojinVipTitle1 = null;
      target.bojinVipContent1 = null;
      target.bojinVipTitle2 = null;
      target.bojinVipContent2 = null;
    }

    @Override public final void unbind() {
      // The unbinder keeps its target only until the first unbind; a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
