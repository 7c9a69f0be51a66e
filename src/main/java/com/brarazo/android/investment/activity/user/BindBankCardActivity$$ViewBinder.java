/*
 * Connects a BindBankCardActivity to its inflated views and can later undo that connection. bind
 * looks up each view by id and casts it into the matching activity field. On the submit view it
 * also attaches a debounced click listener that forwards to target.onClick. It returns a
 * ViewUnbinder that holds the target and that submit view. Calling unbind on the result nulls each
 * bound field and detaches the listener, and it may be called only once.
 */
package com.brarazo.android.investment.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so the submit view can be recorded on it during binding; subclasses can
        // override createUnbinder to supply their own unbinder.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent from the
        // layout, so a removed view shows up here rather than as a null field later.
        view = finder.findRequiredView(source, R.id.bank_user_name, "field 'bankUserName'");
        target.bankUserName = finder.castView(view, R.id.bank_user_name, "field 'bankUserName'");
        view = finder.findRequiredView(source, R.id.bank_user_id_number, "field 'bankUserIdNumber'");
        target.bankUserIdNumber = finder.castView(view, R.id.bank_user_id_number, "field 'bankUserIdNumber'");
        view = finder.findRequiredView(source, R.id.bank_user_bank, "field 'bankUserBank'");
        target.bankUserBank = finder.castView(view, R.id.bank_user_bank, "field 'bankUserBank'");
        view = finder.findRequiredView(source, R.id.bank_layout, "field 'bankLayout'");
        target.bankLayout = finder.castView(view, R.id.bank_layout, "field 'bankLayout'");
        view = finder.findRequiredView(source, R.id.bank_user_card_number, "field 'bankUserCardNumber'");
        target.bankUserCardNumber = finder.castView(view, R.id.bank_user_card_number, "field 'bankUserCardNumber'");
        view = finder.findRequiredView(source, R.id.bank_perfect, "field 'perform_btn' and method 'onClick'");
        target.perform_btn = finder.castView(view, R.id.bank_perfect, "field 'perform_btn'");
        // Kept so unbindFields can remove the click listener, because the local view variable is
        // reused for the lookups that follow.
        unbinder.performView = view;
        // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so a fast
        // double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigationBar, "field 'navigationBar'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends com.brarazo.android.investment.activity.user.BindBankCardActivity> implements Unbinder {
        private T target;

        View performView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        protected void unbindFields(T target) {
            target.bankUserName = null;
            target.bankUserIdNumber = null;
            target.bankUserBank = null;
            target.bankLayout = null;
            target.bankUserCardNumber = null;
            // The listener is removed from the saved view because the anonymous listener still
            // holds the activity as target.
            performView.setOnClickListener(null);
            target.perform_btn = null;
            target.tvMessage = null;
            target.navigationBar = null;
        }

        @Override public final void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder is
            // single-use.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindFields(target);
            // Dropping the reference lets the activity be collected even if the unbinder object is
            // still held somewhere.
            this.target = null;
        }
    }
}
