/*
 * Binds four required views of SetTradePwdActivity to its fields and returns an unbinder that
 * nulls them again. No click listeners are attached, so unbinding only clears fields. Calling
 * unbind a second time fails.
 */
package com.brarazo.android.investment.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class SetTradePwdActivity$$ViewBinder<T extends SetTradePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SetTradePwdUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field description when the view is absent from source.
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    target.tradeFl = finder.castView(finder.findRequiredView(source, R.id.trade_fl, "field 'tradeFl'"), R.id.trade_fl, "field 'tradeFl'");
    target.tradeSendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'"), R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'");
    target.tradeCodeLayout = finder.castView(finder.findRequiredView(source, R.id.trade_code_layout, "field 'tradeCodeLayout'"), R.id.trade_code_layout, "field 'tradeCodeLayout'");
    return unbinder;
  }

  protected SetTradePwdUnbinder<T> createUnbinder(T target) {
    return new SetTradePwdUnbinder<T>(target);
  }

  protected static class SetTradePwdUnbinder<T extends SetTradePwdActivity> implements Unbinder {
    private T target;

    protected SetTradePwdUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.navigationBar = null;
      target.tradeFl = null;
      target.tradeSendPhoneContent = null;
      target.tradeCodeLayout = null;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, which makes a repeat call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
