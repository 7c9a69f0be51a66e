/*
 * Runs the second step of a password reset: it takes a username and verification code from its
 * arguments, lets the user type a new password twice, and posts both to the reset endpoint. A
 * shared text watcher enables the submit button only while both entries are 6 to 16 characters
 * long, and it shows each field's clear icon once that field holds text. onClick either clears a
 * field or, when the two entries match, disables the button and calls resetPassword. On an "ok"
 * reply the username is saved in preferences and the main and login screens are started; otherwise
 * the server message is shown and the button is re-enabled.
 */
package com.brarazo.android.investment.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.bean.password_reset_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;

import java.util.HashMap;

public class ConfirmFragment extends BaseFragment {

    @BindView(R.id.confirmpwd_first_pwd)
    EditText confirmpwdFirstPwd;
    @BindView(R.id.confirmpwd_first_clean_img)
    ImageView confirmpwdFirstCleanImg;
    @BindView(R.id.confirmpwd_two_pwd)
    EditText confirmpwdTwoPwd;
    @BindView(R.id.confirmpwd_two_clean_img)
    ImageView confirmpwdTwoCleanImg;
    @BindView(R.id.confirmpwd_btn)
    TextView confirmpwdBtn;
    private String verifyCode;
    private String username;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_fragment, null);
        // Binding must come before the watcher is attached and before any field is read, or the
        // fields would still be null.
        ButterKnife.bind(this, view);
        confirmpwdTwoPwd.addTextChangedListener(pwdTextWatcher);
        confirmpwdFirstPwd.addTextChangedListener(pwdTextWatcher);
        // getArguments() must be non-null here; a missing key leaves the field null.
        username = getArguments().getString("username");
        verifyCode = getArguments().getString("yzm");
        confirmpwdFirstPwd.requestFocus();

        return view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }

    /**
     * One watcher is shared by both password fields, so each check reads both fields directly
     * instead of the edited text passed in.
     */
    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


            // 两次输入的密码长度都在6到16位之间时才可提交
            if (confirmpwdFirstPwd.length() >= 6 && confirmpwdFirstPwd.length() <= 16 && confirmpwdTwoPwd.length() >= 6 && confirmpwdTwoPwd.length() <= 16) {
                confirmpwdBtn.setEnabled(true);

            } else {
                confirmpwdBtn.setEnabled(false);

            }
            // The icons are only shown here; hiding them happens in onClick when a field is
            // cleared.
            if (confirmpwdFirstPwd.length() > 0) {
                confirmpwdFirstCleanImg.setVisibility(View.VISIBLE);
            }

            if (confirmpwdTwoPwd.length() > 0) {
                confirmpwdTwoCleanImg.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * All three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.confirmpwd_btn, R.id.confirmpwd_first_clean_img, R.id.confirmpwd_two_clean_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmpwd_first_clean_img:
                confirmpwdFirstPwd.setText("");
                confirmpwdFirstCleanImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.confirmpwd_two_clean_img:
                confirmpwdTwoPwd.setText("");
                confirmpwdTwoCleanImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.confirmpwd_btn:


                // Length was already checked by the watcher, so only equality is tested here. For
                // example, "abc123" against "abc124" keeps the button enabled and shows the toast.
                if (confirmpwdFirstPwd.getText().toString().equals(confirmpwdTwoPwd.getText().toString())) {

                    // Disabling first keeps a second tap from sending a duplicate request while
                    // this one is pending. The button is re-enabled only on a failure reply.
                    confirmpwdBtn.setEnabled(false);
                    resetPassword(username,confirmpwdTwoPwd.getText().toString(), verifyCode);
                } else {
                    ToastUtils.show("两次密码输入不一致");
                }

                break;
        }
    }

    private void resetPassword(final String username,String pwd, String yzm) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", pwd);
        params.put("code", yzm);
        LogUtils.d("wby", "code: [hidden]");

        // The parameter map is turned into a single string before posting.
        String param = AppUtils.mapToString(params);
        HttpClient.getInstance().postParameters("/User/resetPwd", param, new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onResult(String results) {

                // Success is judged solely by the parsed end field being exactly "ok". Any other
                // value, including null, goes to the else branch.
                password_reset_bean reset_bean = JsonUtils.fromJson(results, password_reset_bean.class);
                if ("ok".equals(reset_bean.getEnd())) {
                    // Stores the username under this preferences name and key before leaving the
                    // screen.
                    PrefsUtils.putString("qms", "username", username);
                    Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                    startActivity(intent);
                    Intent loginIntent = new Intent(AppUtils.getAppContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    // Both activities are started before the host activity finishes, so the login
                    // screen started last ends up on top.
                    getActivity().finish();
                } else {
                    ToastUtils.show(reset_bean.getMessage());
                    confirmpwdBtn.setEnabled(true);
                }

            }
        });

    }
}
