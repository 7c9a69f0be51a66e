/*
 * Wires the ten layout views an EarnDetailActivity needs into its annotated fields, and returns an
 * Unbinder that later nulls those same fields. bind looks up each id in the source, casts the view
 * to the field's declared type and assigns it. The returned unbinder holds the target until its
 * one allowed unbind call.
 */
package com.brarazo.android.investment.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class EarnDetailActivity$$ViewBinder<T extends EarnDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that it already holds the target. If a required
    // view is absent, findRequiredView fails and the later fields stay unset.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is handled as a lookup-then-cast pair. The quoted description names the field in the
    // error raised when the id is absent or the view's type does not match.
    view = finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigationBar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.earn_yuan, "field 'earnYuan'");
    target.earnYuan = finder.castView(view, R.id.earn_yuan, "field 'earnYuan'");
    view = finder.findRequiredView(source, R.id.earn_state, "field 'earnState'");
    target.earnState = finder.castView(view, R.id.earn_state, "field 'earnState'");
    view = finder.findRequiredView(source, R.id.corpus, "field 'corpus'");
    target.corpus = finder.castView(view, R.id.corpus, "field 'corpus'");
    view = finder.findRequiredView(source, R.id.cash_coupon, "field 'cashCoupon'");
    target.cashCoupon = finder.castView(view, R.id.cash_coupon, "field 'cashCoupon'");
    view = finder.findRequiredView(source, R.id.chanpin_name, "field 'chanpinName'");
    target.chanpinName = finder.castView(view, R.id.chanpin_name, "field 'chanpinName'");
    view = finder.findRequiredView(source, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    target.yuqiShouyi = finder.castView(view, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    view = finder.findRequiredView(source, R.id.earn_interest, "field 'earnInterest'");
    target.earnInterest = finder.castView(view, R.id.earn_interest, "field 'earnInterest'");
    view = finder.findRequiredView(source, R.id.earn_day, "field 'earnDay'");
    target.earnDay = finder.castView(view, R.id.earn_day, "field 'earnDay'");
    view = finder.findRequiredView(source, R.id.earn_time, "field 'earnTime'");
    target.earnTime = finder.castView(view, R.id.earn_time, "field 'earnTime'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder subclass, for example one that overrides
   * unbindViews to clear more fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  /**
   * Keeps the bound target between bind and unbind. A null target means the bindings were already
   * cleared.
   */
  protected static class ViewBinderUnbinder<T extends EarnDetailActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must null every field that bind assigns, so the activity drops its references to the views.
     */
    protected void unbindViews(T target) {
      target.navigationBar = null;
      target.earnYuan = null;
      target.earnState = null;
      target.corpus = null;
      target.cashCoupon = null;
      target.chanpinName = null;
      target.yuqiShouyi = null;
      target.earnInterest = null;
      target.earnDay = null;
      target.earnTime = null;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because target was set to null after
      // the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
