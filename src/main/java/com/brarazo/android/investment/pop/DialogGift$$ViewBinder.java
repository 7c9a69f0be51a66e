/*
 * Binds the gift dialog's title, submit button and bottom view into the dialog's fields. It also
 * sends clicks on tvSubmit and imgClose to the dialog's onClick through debouncing listeners. The
 * unbinder keeps the two clickable views, so that releasing the bindings can remove their
 * listeners and null the three fields. unbind may run only once per bind, and a second call throws
 * IllegalStateException.
 */
package com.brarazo.android.investment.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class DialogGift$$ViewBinder<T extends com.brarazo.android.investment.pop.DialogGift> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GiftUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvSubmit is both stored in a field and made clickable, so its description names both.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewBottom is only stored in a field and gets no listener.
    view = finder.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.viewBottom = view;
    // imgClose is only clicked, never stored in a field, so the unbinder's reference is the only
    // way to reach it later.
    view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected GiftUnbinder<T> createUnbinder(T target) {
    return new GiftUnbinder<T>(target);
  }

  protected static class GiftUnbinder<T extends com.brarazo.android.investment.pop.DialogGift> implements Unbinder {
    private T target;

    View submitView;

    View closeView;

    protected GiftUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Fields and listeners are cleared in the order they were bound; a listener is removed through
     * the kept view reference.
     */
    protected void releaseViews(T target) {
      target.tvTitle = null;
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.viewBottom = null;
      closeView.setOnClickListener(null);
    }
  }
}
