/*
 * Binds the WithdrawActivity view fields for ButterKnife. bind looks up each required view by id
 * in source, casts it to the field's type and assigns it to the target. It then returns an
 * unbinder holding that target, which later clears the same nine fields and can run only once.
 */
package com.brarazo.android.investment.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view fails, the exception leaves it
    // unreturned and keeps the fields already assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the id has no view, or when the
    // view is not of the cast type.
    view = finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'");
    target.bankImg = finder.<ImageView>castView(view, R.id.bank_img, "field 'bankImg'");
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.<TextView>castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_tail_text, "field 'bankTailText'");
    target.bankTailText = finder.<TextView>castView(view, R.id.bank_tail_text, "field 'bankTailText'");
    view = finder.findRequiredView(source, R.id.account_balance_text, "field 'accountBalanceText'");
    target.accountBalanceText = finder.<TextView>castView(view, R.id.account_balance_text, "field 'accountBalanceText'");
    view = finder.findRequiredView(source, R.id.tixian_jine_text, "field 'tixianJineText'");
    target.tixianJineText = finder.<EditText>castView(view, R.id.tixian_jine_text, "field 'tixianJineText'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.account_time_text, "field 'accountTimeText'");
    target.accountTimeText = finder.<TextView>castView(view, R.id.account_time_text, "field 'accountTimeText'");
    view = finder.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn'");
    target.tixianBtn = finder.<Button>castView(view, R.id.tixian_btn, "field 'tixianBtn'");
    view = finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'");
    target.navigationBar = finder.<NavigationBar>castView(view, R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder, for example one whose
   * unbindViews clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, so the fields can be nulled later without the binder
   * keeping its own reference.
   */
  protected static class ActivityUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call has already dropped the target
      // reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference releases the activity and marks the bindings as cleared.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the two lists must be changed together.
     */
    protected void unbindViews(T target) {
      target.bankImg = null;
      target.bankText = null;
      target.bankTailText = null;
      target.accountBalanceText = null;
      target.tixianJineText = null;
      target.text = null;
      target.accountTimeText = null;
      target.tixianBtn = null;
      target.navigationBar = null;
    }
  }
}
