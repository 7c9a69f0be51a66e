/*
 * Wires the confirm (tvSubmit) and cancel (tvCancel) views of the bind-card tip dialog to the
 * dialog's onClick through debouncing listeners. No fields are injected into the dialog. The
 * unbinder therefore keeps only the two clicked views, so that releasing the bindings means
 * removing their listeners. unbind may be called only once, and a second call throws
 * IllegalStateException.
 */
package com.brarazo.android.investment.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class DialogBindCardTip$$ViewBinder<T extends com.brarazo.android.investment.pop.DialogBindCardTip> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindCardTipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description mentions only the method, because this view is not stored in a dialog field.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected BindCardTipUnbinder<T> createUnbinder(T target) {
    return new BindCardTipUnbinder<T>(target);
  }

  protected static class BindCardTipUnbinder<T extends com.brarazo.android.investment.pop.DialogBindCardTip> implements Unbinder {
    private T target;

    View confirmView;

    View cancelView;

    protected BindCardTipUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * There are no target fields to null, so only the listeners are detached.
     */
    protected void releaseViews(T target) {
      confirmView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
