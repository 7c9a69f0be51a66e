/*
 * Binds the ten annotated view fields of a RetrieveFragment to views found by id in the given
 * source, and routes clicks on four of them to the fragment's onClick. bind looks up each required
 * view, casts it to the field's widget type and stores it on the target. The four clickable views
 * are also kept on the unbinder that bind returns. Calling unbind on that unbinder clears every
 * field and detaches the four click listeners. A second call throws.
 */
package com.brarazo.android.investment.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class RetrieveFragment$$ViewBinder<T extends RetrieveFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description that ButterKnife uses in its error if the id
   * is missing. For the clickable views that description names both the field and onClick.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as its listener is attached.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.sendPhoneContent = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.send_phone_content, "field 'sendPhoneContent'"), R.id.send_phone_content, "field 'sendPhoneContent'");
    target.retrievePhoneText = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.retrieve_phone_text, "field 'retrievePhoneText'"), R.id.retrieve_phone_text, "field 'retrievePhoneText'");
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_phone_clean_img, "field 'retrievePhoneCleanImg' and method 'onClick'");
    target.retrievePhoneCleanImg = (ImageView) finder.castView(view, R.id.retrieve_phone_clean_img, "field 'retrievePhoneCleanImg'");
    // Kept here so that clearFields can later remove this view's listener. The target's own field
    // is nulled separately.
    unbinder.cleanImgView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.retrieveAuthCode = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.retrieve_auth_code, "field 'retrieveAuthCode'"), R.id.retrieve_auth_code, "field 'retrieveAuthCode'");
    view = finder.findRequiredView(source, R.id.retrieve_send_code_btn, "field 'retrieveSendCodeBtn' and method 'onClick'");
    target.retrieveSendCodeBtn = (TextView) finder.castView(view, R.id.retrieve_send_code_btn, "field 'retrieveSendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_next_btn, "field 'retrieveNextBtn' and method 'onClick'");
    target.retrieveNextBtn = (TextView) finder.castView(view, R.id.retrieve_next_btn, "field 'retrieveNextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.retrieveCodeLayout = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.retrieve_code_layout, "field 'retrieveCodeLayout'"), R.id.retrieve_code_layout, "field 'retrieveCodeLayout'");
    target.edtImgAuth = (EditText) finder.castView(finder.<View>findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    view = finder.findRequiredView(source, R.id.regist_phone_img_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = (ImageView) finder.castView(view, R.id.regist_phone_img_refresh, "field 'ivRefresh'");
    unbinder.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuthCode = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode'"), R.id.iv_img_auth, "field 'ivAuthCode'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder; a subclass of this binder can return one that clears
   * more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that carry listeners. A null target marks the bindings as
   * already cleared.
   */
  protected static class FragmentUnbinder<T extends RetrieveFragment> implements Unbinder {
    private T target;

    View cleanImgView;

    View sendCodeView;

    View nextView;

    View refreshView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the reset of target always surround clearFields. After the
     * first call target is null and any later call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Listeners are removed from the views recorded during bind, not through the target's fields,
     * which are nulled in the same pass.
     */
    protected void clearFields(T target) {
      target.sendPhoneContent = null;
      target.retrievePhoneText = null;
      cleanImgView.setOnClickListener(null);
      target.retrievePhoneCleanImg = null;
      target.retrieveAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.retrieveSendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.retrieveNextBtn = null;
      target.retrieveCodeLayout = null;
      target.edtImgAuth = null;
      refreshView.setOnClickListener(null);
      target.ivRefresh = null;
      target.ivAuthCode = null;
    }
  }
}
