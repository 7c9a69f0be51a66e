/*
 * Ties MyBankActivity's fields to its layout views, and later releases them. bind looks up each
 * required view by id, casts it to the field's type and writes it into the target. It also gives
 * the bank-info view a click listener that calls target.onClick. The returned unbinder keeps that
 * view so unbind can detach the listener and null all bound fields; unbind works once per bind.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class MyBankActivity$$ViewBinder<T extends MyBankActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    MyBankViewUnbinder<T> unbinder = createUnbinder(target);
    target.mybankIcon = finder.castView(finder.findRequiredView(source, R.id.mybank_icon, "field 'mybankIcon'"), R.id.mybank_icon, "field 'mybankIcon'");
    target.mybankName = finder.castView(finder.findRequiredView(source, R.id.mybank_name, "field 'mybankName'"), R.id.mybank_name, "field 'mybankName'");
    target.mybankNumber = finder.castView(finder.findRequiredView(source, R.id.mybank_number, "field 'mybankNumber'"), R.id.mybank_number, "field 'mybankNumber'");
    View view;
    // The description names both the field and the method, so the failure for a missing view says
    // that the click handler is affected too.
    view = finder.findRequiredView(source, R.id.mybank_info, "field 'mybankInfo' and method 'onClick'");
    target.mybankInfo = finder.castView(view, R.id.mybank_info, "field 'mybankInfo'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected MyBankViewUnbinder<T> createUnbinder(T target) {
    return new MyBankViewUnbinder<>(target);
  }

  protected static class MyBankViewUnbinder<T extends MyBankActivity> implements Unbinder {
    private T target;

    View clickView;

    protected MyBankViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.mybankIcon = null;
      target.mybankName = null;
      target.mybankNumber = null;
      // Detached through clickView because the target's field is nulled on the next line.
      clickView.setOnClickListener(null);
      target.mybankInfo = null;
      target.tvMessage = null;
      target.navigationBar = null;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, since target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
