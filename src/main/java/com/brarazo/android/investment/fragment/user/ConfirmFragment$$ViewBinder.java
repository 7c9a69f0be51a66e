/*
 * Wires the password-confirmation fragment's views at bind time. bind looks up each required view
 * in the source and casts it into the matching field on the target. Clicks on the two clear icons
 * and the submit button go through debouncing listeners to the target's single onClick. The views
 * that carry listeners are kept on the returned unbinder, whose unbind later detaches those
 * listeners and nulls every bound field. bind must run before unbind, and unbind may run only once
 * per binding.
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

public class ConfirmFragment$$ViewBinder<T extends ConfirmFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound,
    // ready for listener removal later.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.confirmpwdFirstPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.confirmpwd_first_pwd, "field 'confirmpwdFirstPwd'"), R.id.confirmpwd_first_pwd, "field 'confirmpwdFirstPwd'");
    view = finder.findRequiredView(source, R.id.confirmpwd_first_clean_img, "field 'confirmpwdFirstCleanImg' and method 'onClick'");
    target.confirmpwdFirstCleanImg = (ImageView) finder.castView(view, R.id.confirmpwd_first_clean_img, "field 'confirmpwdFirstCleanImg'");
    // Kept here so unbind can still clear this listener in the same pass that sets the target's
    // field to null.
    unbinder.firstCleanView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so quick double taps do not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmpwdTwoPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.confirmpwd_two_pwd, "field 'confirmpwdTwoPwd'"), R.id.confirmpwd_two_pwd, "field 'confirmpwdTwoPwd'");
    view = finder.findRequiredView(source, R.id.confirmpwd_two_clean_img, "field 'confirmpwdTwoCleanImg' and method 'onClick'");
    target.confirmpwdTwoCleanImg = (ImageView) finder.castView(view, R.id.confirmpwd_two_clean_img, "field 'confirmpwdTwoCleanImg'");
    unbinder.twoCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmpwd_btn, "field 'confirmpwdBtn' and method 'onClick'");
    target.confirmpwdBtn = (TextView) finder.castView(view, R.id.confirmpwd_btn, "field 'confirmpwdBtn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ConfirmFragment> implements Unbinder {
    private T target;

    View firstCleanView;

    View twoCleanView;

    View confirmBtnView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the saved views rather than the target fields, since those
     * fields are nulled in this same pass.
     */
    protected void unbind(T target) {
      target.confirmpwdFirstPwd = null;
      firstCleanView.setOnClickListener(null);
      target.confirmpwdFirstCleanImg = null;
      target.confirmpwdTwoPwd = null;
      twoCleanView.setOnClickListener(null);
      target.confirmpwdTwoCleanImg = null;
      confirmBtnView.setOnClickListener(null);
      target.confirmpwdBtn = null;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: a second call throws instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }
}
