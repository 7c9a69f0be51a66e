/*
 * Binds SnappedActivity's views by resource id and sends clicks on the pay and recharge views to
 * the activity's onClick. It returns an unbinder that undoes the binding. bind looks up each view
 * with findRequiredView and casts it into the matching activity field. It also keeps the two
 * clickable views in the unbinder so that their listeners can be removed later.
 */
package com.brarazo.android.investment.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;

public class SnappedActivity$$ViewBinder<T extends SnappedActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.snappedKajuan = finder.castView(finder.findRequiredView(source, R.id.snapped_kajuan, "field 'snappedKajuan'"), R.id.snapped_kajuan, "field 'snappedKajuan'");
        // The pay view is kept in the unbinder as well as being cast into lijizhifuBtn, so that
        // clearViews can still detach its listener after the field is nulled.
        unbinder.payButtonView = finder.findRequiredView(source, R.id.lijizhifu_btn, "field 'lijizhifuBtn' and method 'onClick'");
        target.lijizhifuBtn = finder.castView(unbinder.payButtonView, R.id.lijizhifu_btn, "field 'lijizhifuBtn'");
        unbinder.payButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
        // snapped_chongzhi has no activity field; only its view and its click listener are kept.
        unbinder.rechargeButtonView = finder.findRequiredView(source, R.id.snapped_chongzhi, "method 'onClick'");
        unbinder.rechargeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T activity) {
        return new ViewUnbinder<>(activity);
    }

    protected static class ViewUnbinder<T extends SnappedActivity> implements Unbinder {
        private T activity;

        View payButtonView;

        View rechargeButtonView;

        protected ViewUnbinder(T activity) {
            this.activity = activity;
        }

        protected void clearViews(T activity) {
            activity.snappedKajuan = null;
            this.payButtonView.setOnClickListener(null);
            activity.lijizhifuBtn = null;
            activity.navigationBar = null;
            this.rechargeButtonView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // unbind may run only once; a second call finds activity null and throws, because
            // clearViews has already run.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(activity);
            activity = null;
        }
    }
}
