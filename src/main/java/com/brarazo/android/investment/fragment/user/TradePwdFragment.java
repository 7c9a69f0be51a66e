/*
 * Collects a six-character trade password, entered twice, and submits it to the server. A shared
 * text watcher shows each clear icon only while its field has text, and enables the next button
 * only when both fields hold exactly six characters. On click the two entries are compared; if
 * they match, a blocking load dialog appears and username, password and verify code are posted to
 * /User/resetPayPwd. On an "ok" reply the account-changed flag is set, a digest of the new
 * password is saved in the "qms" preferences and the host activity finishes. The username and
 * verify code come from the "username" and "yzm" fragment arguments, read in createView.
 */
package com.brarazo.android.investment.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.LoadDialog;

import java.util.HashMap;

public class TradePwdFragment extends BaseFragment {

	@BindView(R.id.trade_first_pwd)
	EditText tradeFirstPwd;

	@BindView(R.id.old_pwd_layout)
	RelativeLayout oldPwdLayout;
	@BindView(R.id.trade_two_pwd)
	EditText tradeTwoPwd;
	@BindView(R.id.trade_two_clean_img)
	ImageView tradeTwoCleanImg;
	@BindView(R.id.trade_next_btn)
	TextView tradeNextBtn;
	@BindView(R.id.trade_first_clean_img)
	ImageView tradeFirstCleanImg;
	/**
	 * Made non-cancelable in createView, so the user cannot dismiss it while the reset request is
	 * running.
	 */
	LoadDialog loadDialog;

	private String username; // 用户名
	private String verifyCode; // 验证码

	/**
	 * One instance is attached to both fields, and each change re-checks both of them, so the
	 * icons and the button always reflect the current pair.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (tradeFirstPwd.length() > 0) {
				tradeFirstCleanImg.setVisibility(View.VISIBLE);
			} else {
				tradeFirstCleanImg.setVisibility(View.INVISIBLE);
			}
			if (tradeTwoPwd.length() > 0) {
				tradeTwoCleanImg.setVisibility(View.VISIBLE);
			} else {
				tradeTwoCleanImg.setVisibility(View.INVISIBLE);
			}

			// For example, lengths 6 and 5 disable the button, and only 6 and 6 enable it.
			if (tradeFirstPwd.length() == 6 && tradeTwoPwd.length() == 6) {
				tradeNextBtn.setEnabled(true);
			} else {
				tradeNextBtn.setEnabled(false);
			}

		}
	};

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.trade_pwd_fragment, null);
		ButterKnife.bind(this, view);
		tradeFirstPwd.addTextChangedListener(inputWatcher);
		tradeTwoPwd.addTextChangedListener(inputWatcher);

		// getArguments must be non-null here, so the fragment has to be created with a Bundle
		// holding "username" and "yzm".
		username = getArguments().getString("username");

		loadDialog = new LoadDialog(getActivity()).build();
		loadDialog.setCancelable(false);

		verifyCode = getArguments().getString("yzm");

		return view;
	}

	@Override
	public void initViews(View rootView, Bundle savedInstanceState) {

	}

	@OnClick({ R.id.trade_first_clean_img, R.id.trade_two_clean_img, R.id.trade_next_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trade_first_clean_img:
			tradeFirstPwd.setText("");
			break;
		case R.id.trade_two_clean_img:
			tradeTwoPwd.setText("");
			break;
		case R.id.trade_next_btn:
			// The lengths are checked again, because the button's enabled state alone is not
			// relied on.
			if (tradeFirstPwd.length() == 6 && tradeTwoPwd.length() == 6) {
				if (tradeFirstPwd.getText().toString().equals(tradeTwoPwd.getText().toString())) {
					// 设置密码
					tradeNextBtn.setEnabled(false);
					loadDialog.show();
					resetPayPassword(username, tradeTwoPwd.getText().toString(), verifyCode);
				} else {
					ToastUtils.show("两次输入密码不一致");
					// The button stays disabled until an edit in either field runs the watcher
					// again.
					tradeNextBtn.setEnabled(false);
				}
			} else {
				// This branch runs whenever either field is not exactly six characters, not only
				// when a field is empty.
				ToastUtils.show("输入不能为空");
			}

			break;
		}

	}

	/**
	 * 设置交易密码
	 */
	private void resetPayPassword(String name, String pwd, String yzm) {

		// The server expects the keys "username", "password" and "code".
		HashMap<String, Object> map = new HashMap<>();
		map.put("username", name);
		map.put("password", pwd);
		map.put("code", yzm);

		String paraStr = AppUtils.mapToString(map);

		HttpClient.getInstance()
				.postParameters("/User/resetPayPwd", paraStr, new HttpClient.ResultCallback() {
					@Override
					public void onFinished() {
						loadDialog.dismiss();
						tradeNextBtn.setEnabled(true);
					}

					@Override
					public void onResult(String response) {
						loadDialog.dismiss();
						MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
						// Only an end value of exactly "ok" counts as success, and any other value
						// shows the server's message.
						if ("ok".equals(msgBean.getEnd())) {
							BaseApplication.accountChanged = true;
							// Only a digest of the password is stored, never the raw text. It is
							// read from the second field, which equalled the first when the
							// request was sent.
							PrefsUtils.putString("qms", "paypwd",
									AppUtils.payPwdDigest(tradeTwoPwd.getText().toString()));
							getActivity().finish();
						} else {
							ToastUtils.show(msgBean.getMessage());
							tradeNextBtn.setEnabled(true);
						}
					}
				});
	}

	/**
	 * Binds this fragment's views against the root view returned by the base class.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}
}
