/*
 * Connects VipUpdateActivity's annotated fields to its layout. bind looks up each required view by
 * id in the source, casts it and assigns it to the matching field. It then returns an unbinder
 * that later sets those fields back to null.
 */
package com.brarazo.android.investment.activity.user;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.NavigationBar;

public class VipUpdateActivity$$ViewBinder<T extends VipUpdateActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup, so it holds the target that the fields are
		// written to.
		ActivityUnbinder<T> unbinder = createUnbinder(target);
		target.vipQuanText = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text, "field 'vipQuanText'"), R.id.vip_quan_text, "field 'vipQuanText'");
		target.vipQuanText1 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text1, "field 'vipQuanText1'"), R.id.vip_quan_text1, "field 'vipQuanText1'");
		target.vipQuanText2 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text2, "field 'vipQuanText2'"), R.id.vip_quan_text2, "field 'vipQuanText2'");
		target.vipQuanText3 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text3, "field 'vipQuanText3'"), R.id.vip_quan_text3, "field 'vipQuanText3'");
		target.vipQuanText4 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text4, "field 'vipQuanText4'"), R.id.vip_quan_text4, "field 'vipQuanText4'");
		target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'");
		return unbinder;
	}

	/**
	 * Protected so that a subclass binder can return its own unbinder type.
	 */
	protected ActivityUnbinder<T> createUnbinder(T target) {
		return new ActivityUnbinder<>(target);
	}

	protected static class ActivityUnbinder<T extends VipUpdateActivity> implements Unbinder {
		private T target;

		protected ActivityUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// unbind works only once. A second call throws because the target has already been
			// cleared.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			this.target = null;
		}

		/**
		 * Nulls every field that bind assigned, and the list must stay in step with bind.
		 */
		protected void clearFields(T target) {
			target.vipQuanText = null;
			target.vipQuanText1 = null;
			target.vipQuanText2 = null;
			target.vipQuanText3 = null;
			target.vipQuanText4 = null;
			target.navigationBar = null;
		}
	}
}
