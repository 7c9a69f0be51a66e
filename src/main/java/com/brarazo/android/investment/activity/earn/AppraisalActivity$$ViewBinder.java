/*
 * Binds AppraisalActivity's question, tag, four option, previous, message and navigation bar views
 * into its fields. Six of those views share one listener target, onViewClicked, and the activity
 * tells them apart by view id. Each clickable view is saved in the unbinder at bind time, so its
 * listener can be removed when unbinding. findRequiredView fails with the field's name in its
 * message if the layout lacks an id. The unbinder must exist before the first lookup, and unbind
 * succeeds once only.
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

public class AppraisalActivity$$ViewBinder<T extends AppraisalActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first because every clickable view is stored into it right after it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // tvQuestion and tvTag are only displayed, so they get no listener.
    target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
    target.tvTag = finder.castView(finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
    View view;
    // The single local view is overwritten by each lookup, so each view is saved into the unbinder
    // before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.tv_a, "field 'tvA' and method 'onViewClicked'");
    target.tvA = finder.castView(view, R.id.tv_a, "field 'tvA'");
    unbinder.optionAView = view;
    // Every listener calls the same onViewClicked, which branches on p0's id; debouncing collapses
    // rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tvB' and method 'onViewClicked'");
    target.tvB = finder.castView(view, R.id.tv_b, "field 'tvB'");
    unbinder.optionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_c, "field 'tvC' and method 'onViewClicked'");
    target.tvC = finder.castView(view, R.id.tv_c, "field 'tvC'");
    unbinder.optionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_d, "field 'tvD' and method 'onViewClicked'");
    target.tvD = finder.castView(view, R.id.tv_d, "field 'tvD'");
    unbinder.optionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    unbinder.lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message view is clickable too; its click opens the details dialog rather than recording
    // an answer.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onViewClicked'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    unbinder.msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The navigation bar gets no click wiring here; the activity sets its back behaviour itself.
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AppraisalActivity> implements Unbinder {
    private T target;

    /**
     * These six fields are package-visible so bind can fill them, and they hold exactly the views
     * that received listeners.
     */
    View optionAView;

    View optionBView;

    View optionCView;

    View optionDView;

    View lastView;

    View msgView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target's fields are cleared first; the views saved in this unbinder stay reachable, so
     * their listeners can still be detached afterwards.
     */
    protected void clearFields(T target) {
      target.tvQuestion = null;
      target.tvTag = null;
      target.tvA = null;
      target.tvB = null;
      target.tvC = null;
      target.tvD = null;
      target.tvLast = null;
      target.tv_msg = null;
      target.navigationBar = null;

      optionAView.setOnClickListener(null);
      optionBView.setOnClickListener(null);
      optionCView.setOnClickListener(null);
      optionDView.setOnClickListener(null);
      lastView.setOnClickListener(null);
      msgView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a repeated unbind throws here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
