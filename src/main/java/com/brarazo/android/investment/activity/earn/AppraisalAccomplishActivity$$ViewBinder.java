/*
 * Binds the views of AppraisalAccomplishActivity into its fields and sends clicks on the next
 * button to the activity's onViewClicked. It returns an Unbinder that later clears those fields
 * and removes the listener. Each view is found with findRequiredView, whose failure message names
 * the field, and then cast to the field's type. The unbinder also keeps the clickable view,
 * because it still needs that view after the fields are nulled. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.brarazo.android.investment.activity.earn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class AppraisalAccomplishActivity$$ViewBinder<T extends AppraisalAccomplishActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be stored in it as soon
    // as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // Kept here so clearFields can still detach the listener after target.tvNext has been set to
    // null.
    unbinder.nextView = view;
    // The debouncing listener collapses rapid repeated taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AppraisalAccomplishActivity> implements Unbinder {
    private T target;

    View nextView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.tvType = null;
      target.tvNext = null;
      target.navigationBar = null;

      // Removing the listener drops the view's reference to the target through the anonymous
      // listener.
      nextView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
