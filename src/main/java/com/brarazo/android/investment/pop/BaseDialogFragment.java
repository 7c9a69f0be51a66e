/*
 * Serves as the base for the app's dialog fragments, which supply a layout id and a setupViews
 * hook. The dialog is created without a title. The view is inflated once and cached in rootView,
 * views are re-bound on every onCreateView before setupViews runs, and they are unbound in
 * onDestroyView. onStart clears the window background to transparent, so only the layout's own
 * drawing shows.
 */
package com.brarazo.android.investment.pop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment基类
 * 
 */

public abstract class BaseDialogFragment extends DialogFragment {

	protected View rootView;
	private Unbinder unbinder;

	protected abstract int getLayoutId();

	protected abstract void setupViews();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view is reused if the dialog's view is created again, so its state survives.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
		}
		// Views are bound on every onCreateView, because onDestroyView unbinds them each time.
		unbinder = ButterKnife.bind(this, rootView);
		// Runs after binding, so subclasses can use their bound fields inside setupViews.
		setupViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Bindings are released before the base class tears the view down.
		unbinder.unbind();
		super.onDestroyView();
	}

	/**
	 * 透明背景
	 */
	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
