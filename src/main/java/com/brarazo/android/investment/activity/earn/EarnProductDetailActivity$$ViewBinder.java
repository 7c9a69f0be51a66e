/*
 * Binds the navigationBar field of an EarnProductDetailActivity to the layout view with id
 * navigationBar and casts it to the field's type, using findRequiredView so the view must exist.
 * bind returns a BindingUnbinder that holds the target only until unbind(), which nulls the field
 * and forgets the target, so a second unbind() throws IllegalStateException. Subclasses can
 * override createUnbinder or unbindViews to change what gets cleared.
 */
package com.brarazo.android.investment.activity.earn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class EarnProductDetailActivity$$ViewBinder<T extends EarnProductDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends EarnProductDetailActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.navigationBar = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
