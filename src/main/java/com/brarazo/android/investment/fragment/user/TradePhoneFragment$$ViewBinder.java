/*
 * Connects a TradePhoneFragment to its inflated layout. bind looks up eight required views by id
 * and casts each into the matching fragment field. Clicks on four of those views go through
 * debouncing listeners to the fragment's single onClick. The same four views are recorded in the
 * returned unbinder, whose unbind may be called only once; it nulls every field and detaches those
 * listeners.
 */
package com.brarazo.android.investment.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class TradePhoneFragment$$ViewBinder<T extends com.brarazo.android.investment.fragment.user.TradePhoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    TradePhoneFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.tradePhoneText = finder.castView(finder.findRequiredView(source, R.id.trade_phone_text, "field 'tradePhoneText'"), R.id.trade_phone_text, "field 'tradePhoneText'");
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // both the field and the click method for that error. The one lookup result is used for the
    // cast, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.trade_phone_clean_img, "field 'tradePhoneCleanImg' and method 'onClick'");
    target.tradePhoneCleanImg = finder.castView(view, R.id.trade_phone_clean_img, "field 'tradePhoneCleanImg'");
    // The raw view is kept here, not read back from the fragment later, so releaseViews can still
    // reach it after the fragment field has been nulled.
    unbinder.phoneCleanView = view;
    // All four listeners call the same target.onClick, which tells the buttons apart by view id.
    // The debouncing base class stops a rapid second tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tradeAuthCode = finder.castView(finder.findRequiredView(source, R.id.trade_auth_code, "field 'tradeAuthCode'"), R.id.trade_auth_code, "field 'tradeAuthCode'");
    view = finder.findRequiredView(source, R.id.trade_send_code_btn, "field 'tradeSendCodeBtn' and method 'onClick'");
    target.tradeSendCodeBtn = finder.castView(view, R.id.trade_send_code_btn, "field 'tradeSendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.trade_next_btn, "field 'tradenextBtn' and method 'onClick'");
    target.tradenextBtn = finder.castView(view, R.id.trade_next_btn, "field 'tradenextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    view = finder.findRequiredView(source, R.id.regist_phone_img_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = finder.castView(view, R.id.regist_phone_img_refresh, "field 'ivRefresh'");
    unbinder.refreshImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.ivAuthCode = finder.castView(finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode'"), R.id.iv_img_auth, "field 'ivAuthCode'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder type without
   * rewriting bind.
   */
  protected TradePhoneFragmentUnbinder<T> createUnbinder(T target) {
    return new TradePhoneFragmentUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind and the four views that carry click listeners.
   */
  protected static class TradePhoneFragmentUnbinder<T extends com.brarazo.android.investment.fragment.user.TradePhoneFragment> implements Unbinder {
    private T target;
    View phoneCleanView;
    View sendCodeView;
    View nextView;
    View refreshImgView;

    protected TradePhoneFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the stored views, and each matching fragment field is nulled.
     */
    protected void releaseViews(T target) {
      target.tradePhoneText = null;
      phoneCleanView.setOnClickListener(null);
      target.tradePhoneCleanImg = null;
      target.tradeAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.tradeSendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.tradenextBtn = null;
      target.edtImgAuth = null;
      refreshImgView.setOnClickListener(null);
      target.ivRefresh = null;
      target.ivAuthCode = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // views that were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
