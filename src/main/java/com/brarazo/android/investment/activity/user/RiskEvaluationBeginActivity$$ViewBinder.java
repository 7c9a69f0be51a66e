/*
 * Binds the questionnaire's entry screen. navigationBar and imgProtocol are looked up by id into
 * the activity's fields, and the begin button and the protocol row get listeners that call
 * onViewClicked and selectProtocol. The activity has no fields for those two clickable views, so
 * only the unbinder keeps them, which lets unbind remove their listeners before nulling the two
 * fields.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

// Generated code from Butter Knife. Do not modify!
public class RiskEvaluationBeginActivity$$ViewBinder<T extends RiskEvaluationBeginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RiskEvaluationBeginUnbinder<T> unbinder = createUnbinder(target);
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    target.imgProtocol = finder.castView(finder.findRequiredView(source, R.id.imgProtocol, "field 'imgProtocol'"), R.id.imgProtocol, "field 'imgProtocol'");
    View view;
    // btnBegin has no field on the activity, so the error text for a missing view names only the
    // method.
    view = finder.findRequiredView(source, R.id.btnBegin, "method 'onViewClicked'");
    unbinder.beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The whole protocol row takes the tap that toggles the agreement, not just the checkbox
    // image.
    view = finder.findRequiredView(source, R.id.llProtocol, "method 'selectProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectProtocol();
      }
    });
    return unbinder;
  }

  protected RiskEvaluationBeginUnbinder<T> createUnbinder(T target) {
    return new RiskEvaluationBeginUnbinder<T>(target);
  }

  /**
   * Keeps the target and the two listener-bearing views until unbind, and unbind may run only
   * once.
   */
  protected static class RiskEvaluationBeginUnbinder<T extends RiskEvaluationBeginActivity> implements Unbinder {
    private T target;

    View beginView;

    View protocolView;

    protected RiskEvaluationBeginUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the two bound fields exist on the activity; the two clickable views just lose their
     * listeners.
     */
    protected void clearFields(T target) {
      target.navigationBar = null;
      target.imgProtocol = null;
      beginView.setOnClickListener(null);
      protocolView.setOnClickListener(null);
    }
  }
}
