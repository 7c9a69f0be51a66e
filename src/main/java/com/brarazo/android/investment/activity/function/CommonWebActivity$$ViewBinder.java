/*
 * Binds CommonWebActivity's views by id into its fields and wires three of them to its one
 * onViewClicked(View) handler. Each view is looked up in source and cast into its field. The
 * clickable ones are also kept on the unbinder and given a debouncing listener. The returned
 * unbinder detaches those listeners, nulls every bound field, and allows only one unbind.
 */
package com.brarazo.android.investment.activity.function;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is bound; releaseViews needs
    // those views to remove the listeners.
    CommonWebUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing, so every id bound here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.earn_exit_btn, "field 'earnExitBtn' and method 'onViewClicked'");
    target.earnExitBtn = finder.castView(view, R.id.earn_exit_btn, "field 'earnExitBtn'");
    unbinder.exitBtnView = view;
    // Each listener passes the clicked view on, and onViewClicked tells the buttons apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tit, "field 'tit'");
    target.tit = finder.castView(view, R.id.tit, "field 'tit'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected CommonWebUnbinder<T> createUnbinder(T target) {
    return new CommonWebUnbinder<T>(target);
  }

  protected static class CommonWebUnbinder<T extends CommonWebActivity> implements Unbinder {
    private T target;

    View exitBtnView;

    View shareBtnView;

    View tvShareView;

    protected CommonWebUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      this.exitBtnView.setOnClickListener(null);
      target.earnExitBtn = null;
      target.tit = null;
      this.shareBtnView.setOnClickListener(null);
      target.ivShare = null;
      target.myProgressBar = null;
      target.web = null;
      this.tvShareView.setOnClickListener(null);
      target.tv_share = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
