/*
 * Ties the login screen's view fields and click handling to the views in its layout, and later
 * undoes that link. bind looks up each required id through the Finder and casts it into the
 * matching field of the target. For each clickable view it also keeps the raw View in an unbinder
 * and attaches a debouncing listener that forwards to target.onClick. The returned unbinder holds
 * the target and those views. unbind may run once: it clears listeners and nulls fields, and a
 * second call throws.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class LoginActivity$$ViewBinder<T extends com.brarazo.android.investment.activity.user.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found; createUnbinder is protected so a subclass can supply its own unbinder.
    LoginActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.login_exit_btn, "field 'loginExitBtn' and method 'onClick'");
    target.loginExitBtn = finder.castView(view, R.id.login_exit_btn, "field 'loginExitBtn'");
    unbinder.loginExitBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two fields have no click handler, so their views are not stored in the unbinder;
    // nulling the fields is all unbind needs for them.
    target.accountNumberText = finder.castView(finder.findRequiredView(source, R.id.account_number_text, "field 'accountNumberText'"), R.id.account_number_text, "field 'accountNumberText'");
    target.accountPasswordText = finder.castView(finder.findRequiredView(source, R.id.account_password_text, "field 'accountPasswordText'"), R.id.account_password_text, "field 'accountPasswordText'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    unbinder.forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_regist_text, "field 'userRegistText' and method 'onClick'");
    target.userRegistText = finder.castView(view, R.id.user_regist_text, "field 'userRegistText'");
    unbinder.userRegistTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg' and method 'onClick'");
    target.loginPhoneCleanImg = finder.castView(view, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg'");
    unbinder.loginPhoneCleanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg' and method 'onClick'");
    target.loginPwdCleanImg = finder.castView(view, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg'");
    unbinder.loginPwdCleanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // coordinator is only assigned, with no listener attached.
    target.coordinator = finder.castView(finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'");
    // rl_test has a click handler but no field, so the unbinder's reference is the only way to
    // remove its listener later.
    view = finder.findRequiredView(source, R.id.rl_test, "method 'onClick'");
    unbinder.rlTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }
  
  /**
   * Overriding this lets a subclass binder return an unbinder that also clears its own bindings.
   */
  protected LoginActivityUnbinder<T> createUnbinder(T target){
    return new LoginActivityUnbinder<T>(target);
  }
  
  /**
   * Each View field mirrors one view that got a listener in bind, so unbindViews can detach the
   * listener without asking the target for it.
   */
  protected static class LoginActivityUnbinder<T extends com.brarazo.android.investment.activity.user.LoginActivity> implements Unbinder {
    private T target;
    
    View loginExitBtnView;
    
    View loginBtnView;
    
    View forgotPasswordView;
    
    View userRegistTextView;
    
    View loginPhoneCleanImgView;
    
    View loginPwdCleanImgView;
    
    View rlTestView;
    
    protected LoginActivityUnbinder(T target){
      this.target = target;
    }
    
    /**
     * Clears listeners before nulling fields. Fields not bound here, such as loadDialog, are left
     * untouched.
     */
    protected void unbindViews(T target){
      // Listeners are detached from the stored View references rather than through the target's
      // fields, because those fields are set to null in the lines that follow.
      loginExitBtnView.setOnClickListener(null);
      target.loginExitBtn = null;
      target.accountNumberText = null;
      target.accountPasswordText = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      forgotPasswordView.setOnClickListener(null);
      target.forgotPassword = null;
      userRegistTextView.setOnClickListener(null);
      target.userRegistText = null;
      loginPhoneCleanImgView.setOnClickListener(null);
      target.loginPhoneCleanImg = null;
      loginPwdCleanImgView.setOnClickListener(null);
      target.loginPwdCleanImg = null;
      target.coordinator = null;
      rlTestView.setOnClickListener(null);
    }
    
    @Override
    public final void unbind() {
      // A null target means unbind already ran; this guard makes a second call fail loudly instead
      // of failing partway through unbindViews.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing target after unbindViews is what arms the guard above for any later call.
      target = null;
    }
  }
}
