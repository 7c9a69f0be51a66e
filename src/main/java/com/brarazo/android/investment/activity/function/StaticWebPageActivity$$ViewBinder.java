/*
 * Binds StaticWebPageActivity's views and click handlers from its inflated layout, and returns an
 * unbinder that undoes the binding. bind finds each required view by ID and casts it into the
 * matching target field. It attaches debounced click listeners to two views, and both listeners
 * call onViewClicked. The unbinder keeps those two views so that unbind can clear their listeners
 * and null the fields, and it allows only one unbind.
 */
package com.brarazo.android.investment.activity.function;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class StaticWebPageActivity$$ViewBinder<T extends com.brarazo.android.investment.activity.function.StaticWebPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the ID is absent from the layout, so
    // a layout that lacks any of these views cannot be bound.
    target.web = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'web'"), R.id.webview, "field 'web'");
    view = finder.findRequiredView(source, R.id.iv_fengx, "field 'ivFengx' and method 'onViewClicked'");
    target.ivFengx = finder.castView(view, R.id.iv_fengx, "field 'ivFengx'");
    unbinder.fengxView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled. This
    // view and long_back both go to the same onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar1 = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'"), R.id.progressBar1, "field 'progressBar1'");
    target.webLayout = finder.castView(finder.findRequiredView(source, R.id.ww, "field 'webLayout'"), R.id.ww, "field 'webLayout'");
    // long_back has no field on the target; it is kept only in the unbinder so that its listener
    // can be removed.
    view = finder.findRequiredView(source, R.id.long_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder return its own ActivityUnbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.brarazo.android.investment.activity.function.StaticWebPageActivity> implements Unbinder {
    private T target;

    View fengxView;

    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.web = null;

      fengxView.setOnClickListener(null);
      target.ivFengx = null;
      target.progressBar1 = null;
      target.webLayout = null;

      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }
  }
}
