/*
 * Shows a tip dialog that asks the user to bind a bank card. Confirming opens BindBankCardActivity
 * and closes the dialog, and cancelling just closes it. Touches outside the dialog do not close
 * it. Every dismissal, from either button or any other cause, notifies dismissCallback if one is
 * set.
 */
package com.brarazo.android.investment.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.utils.AppUtils;

/**
 * 绑卡提示弹窗
 */
public class DialogBindCardTip extends BaseDialogFragment {

	private PAY_INFO payInfo;
	private BindCardTipDismissCallback dismissCallback;

	public interface BindCardTipDismissCallback {
		void onDismissed();
	}

	/**
	 * 跳转绑卡页面
	 */
	private void openBindCardPage() {
		Intent intent = new Intent();
		// The "ha" extra is "tz" on this route, whereas DialogGift opens the same page with "cz"
		// for its recharge route.
		intent.putExtra("ha", "tz");
		intent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
		startActivity(intent);

		// The dialog closes after the activity is started, so it is not left open behind the new
		// page.
		dismiss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_dialog_bind_card_tip;
	}

	@Override
	protected void setupViews() {
		getDialog().setCanceledOnTouchOutside(false);

		if (payInfo == null)
			return;

	}

	@OnClick({ R.id.tvCancel, R.id.tvSubmit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvCancel:
			dismiss();
			break;

		case R.id.tvSubmit:
			openBindCardPage();
			break;
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The callback runs after the base class has handled the dismissal.
		super.onDismiss(dialog);
		if (dismissCallback != null) {
			dismissCallback.onDismissed();
		}
	}
}
