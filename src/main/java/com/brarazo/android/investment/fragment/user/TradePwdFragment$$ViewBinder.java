/*
 * Binds the trade password fragment's views and click handlers, and returns an object that later
 * undoes that binding. bind looks up each required view by id in the source, casts it into the
 * matching fragment field, and gives the two clear icons and the next button a debouncing listener
 * that forwards to the fragment's onClick. The returned unbinder keeps those three clickable
 * views, so that releaseViews can detach their listeners and null every bound field. unbind works
 * once per bind, and a second call throws IllegalStateException.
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

public class TradePwdFragment$$ViewBinder<T extends com.brarazo.android.investment.fragment.user.TradePwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TradePwdFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and the method where there is one, in the error
    // Finder raises if the id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.trade_first_pwd, "field 'tradeFirstPwd'");
    target.tradeFirstPwd = (EditText) finder.castView(view, R.id.trade_first_pwd, "field 'tradeFirstPwd'");
    view = finder.findRequiredView(source, R.id.old_pwd_layout, "field 'oldPwdLayout'");
    target.oldPwdLayout = (RelativeLayout) finder.castView(view, R.id.old_pwd_layout, "field 'oldPwdLayout'");
    view = finder.findRequiredView(source, R.id.trade_two_pwd, "field 'tradeTwoPwd'");
    target.tradeTwoPwd = (EditText) finder.castView(view, R.id.trade_two_pwd, "field 'tradeTwoPwd'");
    view = finder.findRequiredView(source, R.id.trade_two_clean_img, "field 'tradeTwoCleanImg' and method 'onClick'");
    target.tradeTwoCleanImg = (ImageView) finder.castView(view, R.id.trade_two_clean_img, "field 'tradeTwoCleanImg'");
    // The raw view is also kept on the unbinder, so its listener can still be removed after the
    // target field has been nulled.
    unbinder.twoCleanImgView = view;
    // Clicks are forwarded through DebouncingOnClickListener, so a rapid second tap is dropped
    // rather than calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_next_btn, "field 'tradeNextBtn' and method 'onClick'");
    target.tradeNextBtn = (TextView) finder.castView(view, R.id.trade_next_btn, "field 'tradeNextBtn'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_first_clean_img, "field 'tradeFirstCleanImg' and method 'onClick'");
    target.tradeFirstCleanImg = (ImageView) finder.castView(view, R.id.trade_first_clean_img, "field 'tradeFirstCleanImg'");
    unbinder.firstCleanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder, for example one whose releaseViews
   * clears extra bindings.
   */
  protected TradePwdFragmentUnbinder<T> createUnbinder(T target) {
    return new TradePwdFragmentUnbinder<T>(target);
  }

  protected static class TradePwdFragmentUnbinder<T extends com.brarazo.android.investment.fragment.user.TradePwdFragment> implements Unbinder {
    private T target;

    View twoCleanImgView;

    View nextBtnView;

    View firstCleanImgView;

    protected TradePwdFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a repeated unbind fails loudly
      // instead of touching views that are gone.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference also lets the fragment be collected while this unbinder is still
      // held.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.tradeFirstPwd = null;
      target.oldPwdLayout = null;
      target.tradeTwoPwd = null;
      twoCleanImgView.setOnClickListener(null);
      target.tradeTwoCleanImg = null;
      nextBtnView.setOnClickListener(null);
      target.tradeNextBtn = null;
      firstCleanImgView.setOnClickListener(null);
      target.tradeFirstCleanImg = null;
    }
  }
}
