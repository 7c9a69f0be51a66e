/*
 * Looks up the reset-password screen's navigation bar and fragment container by id and stores them
 * in the activity's two fields. It returns an unbinder that later sets both fields back to null.
 */
package com.brarazo.android.investment.activity.user;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout instead of leaving the field
   * null, and the quoted text names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ResetPwdUnbinder<T> unbinder = createUnbinder(target);
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    target.retrieveFragment = finder.castView(finder.findRequiredView(source, R.id.retrieve_fragment, "field 'retrieveFragment'"), R.id.retrieve_fragment, "field 'retrieveFragment'");
    return unbinder;
  }

  protected ResetPwdUnbinder<T> createUnbinder(T target) {
    return new ResetPwdUnbinder<T>(target);
  }

  protected static class ResetPwdUnbinder<T extends ResetPwdActivity> implements Unbinder {
    private T target;

    protected ResetPwdUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference stops the unbinder from holding the activity, and it arms the guard
      // above.
      target = null;
    }

    protected void clearFields(T target) {
      target.navigationBar = null;
      target.retrieveFragment = null;
    }
  }
}
