/*
 * Connects ModifyPwdActivity's fields to the views in its inflated layout, and later undoes that.
 * bind finds each required view by id, casts it to the field's type and stores it on the target.
 * The completion button also gets a click listener that forwards to target.onClick. bind returns
 * an unbinder that remembers the clicked view; calling its unbind clears every field and detaches
 * that listener, so bind must come before unbind, and unbind may run only once.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ModifyPwdViewUnbinder<T> unbinder = createUnbinder(target);
    target.oldPwd = finder.castView(finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'"), R.id.old_pwd, "field 'oldPwd'");
    target.newPwd = finder.castView(finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'"), R.id.new_pwd, "field 'newPwd'");
    target.affirmPwd = finder.castView(finder.findRequiredView(source, R.id.affirm_pwd, "field 'affirmPwd'"), R.id.affirm_pwd, "field 'affirmPwd'");
    View view;
    view = finder.findRequiredView(source, R.id.modification_complete_btn, "field 'modificationCompleteBtn' and method 'onClick'");
    target.modificationCompleteBtn = finder.castView(view, R.id.modification_complete_btn, "field 'modificationCompleteBtn'");
    // Kept on the unbinder because clearViews detaches the listener through this reference, not
    // through the target's field.
    unbinder.clickView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so one burst of taps does not submit the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
    return unbinder;
  }

  protected ModifyPwdViewUnbinder<T> createUnbinder(T target) {
    return new ModifyPwdViewUnbinder<>(target);
  }

  protected static class ModifyPwdViewUnbinder<T extends ModifyPwdActivity> implements Unbinder {
    private T target;

    View clickView;

    protected ModifyPwdViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.oldPwd = null;
      target.newPwd = null;
      target.affirmPwd = null;
      clickView.setOnClickListener(null);
      target.modificationCompleteBtn = null;
      target.navigationBar = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null below after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
