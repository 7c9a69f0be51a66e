/*
 * Shows a prompt dialog built from a PAY_INFO that must be set before the view is created. The
 * title shows the prompt text. The submit button appears with the button text when that text is
 * non-empty; otherwise it is hidden and viewBottom is shown. Submitting dispatches on the button
 * URL code: "1" opens MainActivity with wby=licai, "2" and unknown values open a web address, "4"
 * opens MyCardActivity, and "5" opens recharge or the bind-card page first. Closing dismisses the
 * dialog, and every dismissal notifies the callback if one is set.
 */
package com.brarazo.android.investment.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.RechargeActivity;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

public class DialogGift extends BaseDialogFragment {

	private PAY_INFO payInfo;
	private GiftDismissCallback dismissCallback;

	public interface GiftDismissCallback {
		void onDismissed();
	}

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;
	@BindView(R.id.viewBottom)
	View viewBottom;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_dialog_gift;
	}

	/**
	 * Must be called before the dialog is shown, because setupViews reads payInfo only once while
	 * the view is being created.
	 */
	public void setPayInfo(PAY_INFO payInfo) {
		this.payInfo = payInfo;
	}

	public void setDismissCallback(GiftDismissCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	@Override
	protected void setupViews() {
		getDialog().setCanceledOnTouchOutside(false);

		// With no payInfo the layout keeps its default texts and visibility.
		if (payInfo == null)
			return;

		tvTitle.setText(payInfo.getPromptText());
		// isEmpty is true for both null and "", and either one hides the submit button in favour
		// of viewBottom.
		if (TextUtils.isEmpty(payInfo.getButton())) {
			tvSubmit.setVisibility(View.GONE);
			viewBottom.setVisibility(View.VISIBLE);
		} else {
			tvSubmit.setVisibility(View.VISIBLE);
			viewBottom.setVisibility(View.GONE);

			tvSubmit.setText(payInfo.getButton());
		}
	}

	@OnClick({ R.id.imgClose, R.id.tvSubmit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgClose:
			dismiss();
			break;
		case R.id.tvSubmit:
			handleButtonClick();
			break;
		}

	}

	/**
	 * 点击按钮处理
	 */
	private void handleButtonClick() {
		Intent intent;
		// buttonUrl must be non-null here, because equals is called on it; String.valueOf(1) is
		// just "1".
		if (payInfo.getButtonUrl().equals(String.valueOf(1))) { // 跳转首页理财
			intent = new Intent(getContext(), MainActivity.class);
			intent.putExtra("wby", "licai");

		} else if (payInfo.getButtonUrl().equals(String.valueOf(2))) { // 跳转活动页面
			AppUtils.openUrl("www.app.example/events/activity/index.html?u="
					+ PrefsUtils.getStringWithDefault("qms", "username", "") + "" + "&a="
					+ PrefsUtils.getStringWithDefault("qms", "authorization", ""));
			// The page is opened by openUrl, so no intent is started.
			return;
		} else if (payInfo.getButtonUrl().equals(String.valueOf(4))) { // 我的优惠券
			intent = new Intent(getContext(), MyCardActivity.class);
		} else if (payInfo.getButtonUrl().equals(String.valueOf(5))) { // 充值，未绑卡时先绑卡

			// A missing or "0" isbank preference counts as no card, so "5" goes to the bind-card
			// page with ha=cz; any other value goes straight to RechargeActivity.
			if (PrefsUtils.getString("qms", "isbank").equals("")
					|| PrefsUtils.getString("qms", "isbank").equals("0")) {
				intent = new Intent();
				intent.putExtra("ha", "cz");
				intent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);

			} else {
				intent = new Intent();
				intent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
			}

		} else { // 跳转页面，只有本站链接带上用户名和授权信息
			// Any other value is treated as a URL. For an own-host link, "?u=" plus the stored
			// username and "&a=" plus the stored authorization are appended; other hosts open
			// unchanged.
			AppUtils.openUrl(payInfo.getButtonUrl() + (WebViewActivity.isOwnHost(payInfo.getButtonUrl()) ? "?u=" + PrefsUtils.getStringWithDefault("qms", "username", "") + "" + "&a=" + PrefsUtils.getStringWithDefault("qms", "authorization", "") : ""));
			return;
		}
		// Reached only for codes "1", "4" and "5", the only branches that build an intent.
		startActivity(intent);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The callback runs after the base class has finished dismissing, whatever closed the
		// dialog.
		super.onDismiss(dialog);
		if (dismissCallback != null) {
			dismissCallback.onDismissed();
		}
	}
}
