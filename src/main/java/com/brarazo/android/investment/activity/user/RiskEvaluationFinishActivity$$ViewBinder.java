/*
 * Binds the views of RiskEvaluationFinishActivity to its fields and sends clicks on the finish
 * button and the retry text to its onViewClicked method. bind looks up each required view in
 * source and casts it into the target field. It also records the two clickable views in an
 * unbinder. That unbinder later nulls the fields and removes the listeners, and unbind may be
 * called only once.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class RiskEvaluationFinishActivity$$ViewBinder<T extends RiskEvaluationFinishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    RiskEvaluationFinishUnbinder<T> unbinder = createUnbinder(target);
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    target.imgRisk = finder.castView(finder.findRequiredView(source, R.id.imgRisk, "field 'imgRisk'"), R.id.imgRisk, "field 'imgRisk'");
    target.tvRisk = finder.castView(finder.findRequiredView(source, R.id.tvRisk, "field 'tvRisk'"), R.id.tvRisk, "field 'tvRisk'");
    // The same view fills btnFinish and carries a click listener, so its lookup description names
    // both uses in the missing-view error.
    View view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    unbinder.finishButtonView = view;
    // The debouncing listener passes one click on to onViewClicked and drops further clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvAgain gets only a listener, because the activity has no field for it.
    view = finder.findRequiredView(source, R.id.tvAgain, "method 'onViewClicked'");
    unbinder.againButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected RiskEvaluationFinishUnbinder<T> createUnbinder(T target) {
    return new RiskEvaluationFinishUnbinder<T>(target);
  }

  /**
   * Holds the target and the two views that carry listeners, so unbind can undo exactly what bind
   * set up.
   */
  protected static class RiskEvaluationFinishUnbinder<T extends RiskEvaluationFinishActivity> implements Unbinder {
    private T target;

    View finishButtonView;

    View againButtonView;

    protected RiskEvaluationFinishUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.navigationBar = null;
      target.imgRisk = null;
      target.tvRisk = null;

      finishButtonView.setOnClickListener(null);
      target.btnFinish = null;

      againButtonView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
