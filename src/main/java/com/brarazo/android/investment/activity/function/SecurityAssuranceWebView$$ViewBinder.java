/*
 * Binds SecurityAssuranceWebView's two fields: ivFczHshareIcon is only looked up, while
 * tvInvestment also gets a debouncing listener calling the no-argument onViewClicked. The returned
 * unbinder keeps the tvInvestment view so it can remove that listener. It also nulls both fields
 * and refuses a second unbind.
 */
package com.brarazo.android.investment.activity.function;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class SecurityAssuranceWebView$$ViewBinder<T extends SecurityAssuranceWebView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SecurityWebUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids must be in the layout; a missing one fails binding with the given description.
    view = finder.findRequiredView(source, R.id.iv_fcz_hshare_icon, "field 'ivFczHshareIcon'");
    target.ivFczHshareIcon = finder.castView(view, R.id.iv_fcz_hshare_icon, "field 'ivFczHshareIcon'");
    view = finder.findRequiredView(source, R.id.tv_investment, "field 'tvInvestment' and method 'onViewClicked'");
    target.tvInvestment = finder.castView(view, R.id.tv_investment, "field 'tvInvestment'");
    // Stored so releaseViews can detach the listener later.
    unbinder.tvInvestmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected SecurityWebUnbinder<T> createUnbinder(T target) {
    return new SecurityWebUnbinder<T>(target);
  }

  protected static class SecurityWebUnbinder<T extends SecurityAssuranceWebView> implements Unbinder {
    private T target;

    View tvInvestmentView;

    protected SecurityWebUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.ivFczHshareIcon = null;
      this.tvInvestmentView.setOnClickListener(null);
      target.tvInvestment = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
