/*
 * Connects RechargeActivity's view fields and its click handler to the inflated layout using
 * ButterKnife. bind looks up each required view by id through the Finder, casts it into the
 * target's field, and attaches debounced click listeners to the two clickable views, keeping those
 * views in a RechargeUnbinder. Calling unbind on that object later detaches the listeners and
 * nulls every bound field, and a second unbind throws.
 */
package com.brarazo.android.investment.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    RechargeActivity$$ViewBinder.RechargeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'");
    target.bankImg = finder.castView(view, R.id.bank_img, "field 'bankImg'");
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_tail_text, "field 'bankTailText'");
    target.bankTailText = finder.castView(view, R.id.bank_tail_text, "field 'bankTailText'");
    view = finder.findRequiredView(source, R.id.interest_text, "field 'interestText' and method 'onClick'");
    target.interestText = finder.castView(view, R.id.interest_text, "field 'interestText'");
    unbinder.viewInterestText = view;
    // Both clickable views forward to the same onClick, which tells them apart by view id; the
    // debouncing wrapper drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_account_balance_text, "field 'chongzhiAccountBalanceText'");
    target.chongzhiAccountBalanceText = finder.castView(view, R.id.chongzhi_account_balance_text, "field 'chongzhiAccountBalanceText'");
    view = finder.findRequiredView(source, R.id.chongzhi_jine_text, "field 'chongzhiJineText'");
    target.chongzhiJineText = finder.castView(view, R.id.chongzhi_jine_text, "field 'chongzhiJineText'");
    view = finder.findRequiredView(source, R.id.chongzhi_btn, "field 'chonghiBtn' and method 'onClick'");
    target.chonghiBtn = finder.castView(view, R.id.chongzhi_btn, "field 'chonghiBtn'");
    unbinder.viewChonghiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own unbinder type.
   */
  protected RechargeActivity$$ViewBinder.RechargeUnbinder<T> createUnbinder(T target) {
    return new RechargeActivity$$ViewBinder.RechargeUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the two views whose click listeners must be cleared.
   */
  protected static class RechargeUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View viewInterestText;

    View viewChonghiBtn;

    protected RechargeUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, which are
     * nulled in the same pass.
     */
    protected void unbindViews(T target) {
      target.bankImg = null;
      target.bankText = null;
      target.bankTailText = null;
      viewInterestText.setOnClickListener(null);
      target.interestText = null;
      target.chongzhiAccountBalanceText = null;
      target.chongzhiJineText = null;
      viewChonghiBtn.setOnClickListener(null);
      target.chonghiBtn = null;
      target.navigationBar = null;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing makes unbind single-use, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
