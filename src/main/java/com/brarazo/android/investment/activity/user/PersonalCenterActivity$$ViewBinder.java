/*
 * Connects PersonalCenterActivity's view fields and click handling to its inflated layout, and
 * later undoes that. bind looks up each required view by id in the source, casts it into the
 * matching target field, and for the seven clickable ids installs a debouncing listener that
 * forwards to target.onClick. Those seven clicked views are recorded in a ViewBinderUnbinder,
 * which bind returns. Its unbind clears the target's fields and removes the listeners. unbind must
 * follow bind and may run only once.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.UISwitchButton;

public class PersonalCenterActivity$$ViewBinder<T extends com.brarazo.android.investment.activity.user.PersonalCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is wired.
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    com.brarazo.android.investment.activity.user.PersonalCenterActivity$$ViewBinder.ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the source, so a layout lacking any of
    // these views fails here instead of leaving a null field. The quoted text names the field in
    // that error.
    target.personalHeadImg = finder.<ImageView>castView(
        finder.findRequiredView(source, R.id.personal_head_img, "field 'personalHeadImg'"), R.id.personal_head_img, "field 'personalHeadImg'");
    target.personalName = finder.<TextView>castView(
        finder.findRequiredView(source, R.id.personal_name, "field 'personalName'"), R.id.personal_name, "field 'personalName'");
    target.personalPhone = finder.<TextView>castView(
        finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'"), R.id.personal_phone, "field 'personalPhone'");
    target.selectAddressImg = finder.<ImageView>castView(
        finder.findRequiredView(source, R.id.select_address_img, "field 'selectAddressImg'"), R.id.select_address_img, "field 'selectAddressImg'");
    // One lookup serves both the field and the click handler. Its description names both, so a
    // missing view reports everything that depended on it.
    View view1 = finder.findRequiredView(source, R.id.personal_head_layout, "field 'personalHeadLayout' and method 'onClick'");
    target.personalHeadLayout = finder.<RelativeLayout>castView(view1, R.id.personal_head_layout, "field 'personalHeadLayout'");
    // Recorded so unbindViews can detach this view's listener later.
    unbinder.headLayoutView = view1;
    // The debouncing listener drops further clicks until it re-enables itself, which keeps a quick
    // double tap from running onClick twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // Every clickable id forwards to the same target.onClick, which tells them apart by view
        // id.
        target.onClick(v);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.personal_bank_layout, "field 'personalBankLayout' and method 'onClick'");
    target.personalBankLayout = finder.<RelativeLayout>castView(view2, R.id.personal_bank_layout, "field 'personalBankLayout'");
    unbinder.bankLayoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    View view3 = finder.findRequiredView(source, R.id.personal_login_pwd_layout, "field 'personalLoginPwdLayout' and method 'onClick'");
    target.personalLoginPwdLayout = finder.<RelativeLayout>castView(view3, R.id.personal_login_pwd_layout, "field 'personalLoginPwdLayout'");
    unbinder.loginPwdLayoutView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    View view4 = finder.findRequiredView(source, R.id.personal_trade_pwd_layout, "field 'personalTradePwdLayout' and method 'onClick'");
    target.personalTradePwdLayout = finder.<RelativeLayout>castView(view4, R.id.personal_trade_pwd_layout, "field 'personalTradePwdLayout'");
    unbinder.tradePwdLayoutView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.gestureSwitchBtn = finder.<UISwitchButton>castView(
        finder.findRequiredView(source, R.id.gesture_switch_btn, "field 'gestureSwitchBtn'"), R.id.gesture_switch_btn, "field 'gestureSwitchBtn'");
    View view5 = finder.findRequiredView(source, R.id.personal_gesture_pwd_layout, "field 'personalGesturePwdLayout' and method 'onClick'");
    target.personalGesturePwdLayout = finder.<RelativeLayout>castView(view5, R.id.personal_gesture_pwd_layout, "field 'personalGesturePwdLayout'");
    unbinder.gesturePwdLayoutView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    View view6 = finder.findRequiredView(source, R.id.exit_login_btn, "field 'exitLoginBtn' and method 'onClick'");
    target.exitLoginBtn = finder.<TextView>castView(view6, R.id.exit_login_btn, "field 'exitLoginBtn'");
    unbinder.exitLoginView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.navigationBar = finder.<NavigationBar>castView(
        finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    // The version-info row is bound only for its click. The activity declares no field for it, so
    // there is no castView step.
    View view7 = finder.findRequiredView(source, R.id.personal_version_info_layout, "method 'onClick'");
    // The unbinder's reference is the only handle kept on this view, and unbindViews needs it to
    // detach the listener.
    unbinder.versionInfoLayoutView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }
  /**
   * Protected factory so a subclass binding a subclass of the activity can return its own
   * unbinder; here it only wraps the target.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target){
    return new ViewBinderUnbinder<>(target);
  }
  /**
   * Holds the target and the seven views that received listeners, which is what unbinding needs to
   * reverse bind.
   */
  protected static class ViewBinderUnbinder<T extends com.brarazo.android.investment.activity.user.PersonalCenterActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is how unbind detects a repeated call.
     */
    private T target;
    View headLayoutView;
    View bankLayoutView;
    View loginPwdLayoutView;
    View tradePwdLayoutView;
    View gesturePwdLayoutView;
    View exitLoginView;
    View versionInfoLayoutView;
    protected ViewBinderUnbinder(T target){
      this.target = target;
    }
    /**
     * Nulls every bound field on the target and sets each recorded view's click listener to null.
     * After this the views no longer point back at the activity through their listeners.
     */
    protected void unbindViews(T target){
      target.personalHeadImg = null;
      target.personalName = null;
      target.personalPhone = null;
      target.selectAddressImg = null;
      headLayoutView.setOnClickListener(null);
      target.personalHeadLayout = null;
      bankLayoutView.setOnClickListener(null);
      target.personalBankLayout = null;
      loginPwdLayoutView.setOnClickListener(null);
      target.personalLoginPwdLayout = null;
      tradePwdLayoutView.setOnClickListener(null);
      target.personalTradePwdLayout = null;
      target.gestureSwitchBtn = null;
      gesturePwdLayoutView.setOnClickListener(null);
      target.personalGesturePwdLayout = null;
      exitLoginView.setOnClickListener(null);
      target.exitLoginBtn = null;
      target.navigationBar = null;
      versionInfoLayoutView.setOnClickListener(null);
    }
    @Override
    public final void unbind() {
      // A second unbind throws instead of running unbindViews again on state that is already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the target reference lets the activity be collected even if this unbinder is
      // still held, and arms the check above.
      target = null;
    }
  }
}
