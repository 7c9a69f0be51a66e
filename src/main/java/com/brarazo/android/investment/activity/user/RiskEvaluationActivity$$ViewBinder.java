/*
 * Looks up each view of the risk questionnaire screen by id and stores it in the activity's
 * matching field. The four answer items, the back view and the submit button also get click
 * listeners that call onViewClicked, onBack or submit on the activity. The four answer items share
 * one handler, which tells them apart by the clicked view's id. Every view that gets a listener is
 * also kept on the unbinder, which later removes those listeners and nulls each field it set.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class RiskEvaluationActivity$$ViewBinder<T extends RiskEvaluationActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created first so each clickable view can be recorded on it while it is bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RiskEvaluationUnbinder<T> unbinder = createUnbinder(target);
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'"), R.id.tvQuestion, "field 'tvQuestion'");
    // One local holds each clickable view in turn, because that view must be cast into the field,
    // stored on the unbinder and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvItem1, "field 'tvItem1' and method 'onViewClicked'");
    target.tvItem1 = finder.castView(view, R.id.tvItem1, "field 'tvItem1'");
    // Kept as a plain View so clearFields can still reach it to remove the listener, since the
    // typed field on the activity gets nulled.
    unbinder.tvItem1View = view;
    // Butter Knife's debouncing listener ignores further clicks until the click being handled has
    // been processed, which keeps a quick double tap from being delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its answer letter from that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvItem2, "field 'tvItem2' and method 'onViewClicked'");
    target.tvItem2 = finder.castView(view, R.id.tvItem2, "field 'tvItem2'");
    unbinder.tvItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvItem3, "field 'tvItem3' and method 'onViewClicked'");
    target.tvItem3 = finder.castView(view, R.id.tvItem3, "field 'tvItem3'");
    unbinder.tvItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvItem4, "field 'tvItem4' and method 'onViewClicked'");
    target.tvItem4 = finder.castView(view, R.id.tvItem4, "field 'tvItem4'");
    unbinder.tvItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view's handler takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvIndex only shows text and gets no listener, so nothing about it is stored on the unbinder.
    target.tvIndex = finder.castView(finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'"), R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected RiskEvaluationUnbinder<T> createUnbinder(T target) {
    return new RiskEvaluationUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that carry listeners, so unbinding can undo exactly what
   * bind attached.
   */
  protected static class RiskEvaluationUnbinder<T extends RiskEvaluationActivity> implements Unbinder {
    private T target;

    View tvItem1View;

    View tvItem2View;

    View tvItem3View;

    View tvItem4View;

    View tvBackView;

    View btnSubmitView;

    protected RiskEvaluationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes any later unbind throw instead of touching the
     * fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Each stored view loses its listener before its field is nulled. navigationBar, tvQuestion
     * and tvIndex never had listeners, so they are only nulled.
     */
    protected void clearFields(T target) {
      target.navigationBar = null;
      target.tvQuestion = null;
      tvItem1View.setOnClickListener(null);
      target.tvItem1 = null;
      tvItem2View.setOnClickListener(null);
      target.tvItem2 = null;
      tvItem3View.setOnClickListener(null);
      target.tvItem3 = null;
      tvItem4View.setOnClickListener(null);
      target.tvItem4 = null;
      tvBackView.setOnClickListener(null);
      target.tvBack = null;
      target.tvIndex = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
