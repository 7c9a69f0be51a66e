/*
 * Connects RegistActivity's fields and clicks to the views of its layout. bind looks up each view
 * by id, casts it to the field's type and stores it in the activity. Each clickable view gets a
 * debouncing listener that forwards the click to target.onClick, which chooses the action by view
 * id. Those clickable views are also kept in a ViewsUnbinder. Calling its unbind once removes the
 * listeners and nulls the activity's fields.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails the bind. The
   * quoted description names the field and, where present, the click method.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded in it as soon as it is
    // wired.
    ViewsUnbinder<T> unbinder = createUnbinder(target);
    target.userPhoneText = finder.castView(finder.findRequiredView(source, R.id.user_phone_text, "field 'userPhoneText'"), R.id.user_phone_text, "field 'userPhoneText'");
    // One local is reused for every clickable view, because each is stored in the unbinder and
    // given a listener right after it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg' and method 'onClick'");
    target.registPhoneCleanImg = finder.castView(view, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg'");
    // Kept here only so that unbindViews can clear this view's listener later.
    unbinder.registPhoneCleanView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been released, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAuthCode = finder.castView(finder.findRequiredView(source, R.id.user_auth_code, "field 'userAuthCode'"), R.id.user_auth_code, "field 'userAuthCode'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no click listener here. The activity sets its own checked-change listener
    // in onCreate.
    target.ckAgree = finder.castView(finder.findRequiredView(source, R.id.ck_agree, "field 'ckAgree'"), R.id.ck_agree, "field 'ckAgree'");
    view = finder.findRequiredView(source, R.id.rl_agree, "field 'rlAgree' and method 'onClick'");
    target.rlAgree = finder.castView(view, R.id.rl_agree, "field 'rlAgree'");
    unbinder.agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    view = finder.findRequiredView(source, R.id.regist_phone_img_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = finder.castView(view, R.id.regist_phone_img_refresh, "field 'ivRefresh'");
    unbinder.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuthCode = finder.castView(finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode'"), R.id.iv_img_auth, "field 'ivAuthCode'");
    target.firstPwd = finder.castView(finder.findRequiredView(source, R.id.first_pwd, "field 'firstPwd'"), R.id.first_pwd, "field 'firstPwd'");
    view = finder.findRequiredView(source, R.id.first_clean_img, "field 'firstCleanImg' and method 'onClick'");
    target.firstCleanImg = finder.castView(view, R.id.first_clean_img, "field 'firstCleanImg'");
    unbinder.firstCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twoPwd = finder.castView(finder.findRequiredView(source, R.id.two_pwd, "field 'twoPwd'"), R.id.two_pwd, "field 'twoPwd'");
    view = finder.findRequiredView(source, R.id.two_clean_img, "field 'twoCleanImg' and method 'onClick'");
    target.twoCleanImg = finder.castView(view, R.id.two_clean_img, "field 'twoCleanImg'");
    unbinder.twoCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    // Only the click is bound, and there is no activity field. The unbinder reference is the only
    // handle for removing the listener.
    view = finder.findRequiredView(source, R.id.brarazo_user_agreement, "method 'onClick'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The customer-service row is click-only, like the agreement link above.
    view = finder.findRequiredView(source, R.id.rl_kefu, "method 'onClick'");
    unbinder.kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own ViewsUnbinder carrying extra views.
   */
  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<T>(target);
  }

  /**
   * Holds the nine clickable views and the activity until unbind runs.
   */
  protected static class ViewsUnbinder<T extends RegistActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View registPhoneCleanView;
    View sendCodeView;
    View nextView;
    View agreeView;
    View refreshView;
    View firstCleanView;
    View twoCleanView;
    View agreementView;
    View kefuView;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is removed before the matching field is nulled. After this, the activity no
     * longer points at any bound view, and no bound view calls back into the activity.
     */
    protected void unbindViews(T target) {
      target.userPhoneText = null;
      registPhoneCleanView.setOnClickListener(null);
      target.registPhoneCleanImg = null;
      target.userAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.sendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.nextBtn = null;
      target.ckAgree = null;
      agreeView.setOnClickListener(null);
      target.rlAgree = null;
      target.edtImgAuth = null;
      refreshView.setOnClickListener(null);
      target.ivRefresh = null;
      target.ivAuthCode = null;
      target.firstPwd = null;
      firstCleanView.setOnClickListener(null);
      target.firstCleanImg = null;
      target.twoPwd = null;
      twoCleanView.setOnClickListener(null);
      target.twoCleanImg = null;
      target.navigationBar = null;
      agreementView.setOnClickListener(null);
      kefuView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views whose listeners are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the target here makes the check above fail on any later call.
      target = null;
    }
  }
}
