/*
 * Binds the six TextViews of Huangjin_fragment to their ids in a given source and returns an
 * Unbinder that sets those fields back to null. bind looks up each view, casts it and assigns it
 * directly to the target's field, so those fields cannot be private. The unbinder holds the target
 * until unbind, and a second unbind throws IllegalStateException.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class Huangjin_fragment$$ViewBinder<T extends Huangjin_fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first and returned at the end; it keeps the target so that unbind clears the same
    // fields that were set here.
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the source, and
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.huangjin_vip_title, "field 'huangjinVipTitle'");
    target.huangjinVipTitle = finder.castView(view, R.id.huangjin_vip_title, "field 'huangjinVipTitle'");
    view = finder.findRequiredView(source, R.id.huangjin_vip_content, "field 'huangjinVipContent'");
    target.huangjinVipContent = finder.castView(view, R.id.huangjin_vip_content, "field 'huangjinVipContent'");
    view = finder.findRequiredView(source, R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'");
    target.huangjinVipTitle1 = finder.castView(view, R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'");
    view = finder.findRequiredView(source, R.id.huangjin_vip_content1, "field 'huangjinVipContent1'");
    target.huangjinVipContent1 = finder.castView(view, R.id.huangjin_vip_content1, "field 'huangjinVipContent1'");
    view = finder.findRequiredView(source, R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'");
    target.huangjinVipTitle2 = finder.castView(view, R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'");
    view = finder.findRequiredView(source, R.id.huangjin_vip_content2, "field 'huangjinVipContent2'");
    target.huangjinVipContent2 = finder.castView(view, R.id.huangjin_vip_content2, "field 'huangjinVipContent2'");
    return viewBinding;
  }

  /**
   * A protected hook, so a subclass can supply its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /** Simple unbinder that has a reference to its target. */
  protected static class ViewUnbinder<T extends Huangjin_fragment> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated call is detected.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every field that bind assigned, so the fragment no longer holds those views.
     */
    protected void releaseViews(T target) {
      target.huangjinVipTitle = null;
      target.huangjinVipContent = null;
      target.huangjinVipTitle1 = null;
      target.huangjinVipContent1 = null;
      target.huangjinVipTitle2 = null;
      target.huangjinVipContent2 = null;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target here is what makes the next unbind throw.
      target = null;
    }
  }
}
