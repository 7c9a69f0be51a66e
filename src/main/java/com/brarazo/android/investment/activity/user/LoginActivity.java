/*
 * Runs the login screen: it pre-fills the phone field, keeps the login button enabled only while
 * both inputs have valid lengths, and posts the credentials to /User/login. A response whose end
 * value is "ok" stores account, token, balance and address data under the "qms" preferences, sets
 * BaseApplication flags, returns RESULT_OK and finishes. Any other response re-enables the button
 * and shows the server message. Forgot-password and register need the storage permissions, and the
 * support call needs CALL_PHONE. A missing permission is requested with a request code, and
 * onPermissionsGranted resumes the matching action by that code.
 */
package com.brarazo.android.investment.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.login_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.ValidationUtils;
import com.brarazo.android.investment.view.AlertDialog;
import com.brarazo.android.investment.view.LoadDialog;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_exit_btn)
    ImageView loginExitBtn;
    @BindView(R.id.account_number_text)
    EditText accountNumberText;
    @BindView(R.id.account_password_text)
    EditText accountPasswordText;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.user_regist_text)
    TextView userRegistText;
    @BindView(R.id.login_phone_clean_img)
    ImageView loginPhoneCleanImg;
    @BindView(R.id.login_pwd_clean_img)
    ImageView loginPwdCleanImg;
    @BindView(R.id.coordinator)
    TextView coordinator;
    /**
     * Built once in initView and shown or dismissed around each login request.
     */
    private LoadDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must follow setContentView and come before initView, because initView reads the
        // bound fields.
        ButterKnife.bind(this);
        initView();

    }

    /**
     * The parameters are packed into a map and serialized by AppUtils.mapToString. onFinished
     * hides the dialog and restores the button label, and onResult chooses between the success and
     * failure paths.
     */
    private void login(String phone, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        HttpClient.getInstance().postParameters("/User/login", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                loadDialog.dismiss();
                loginBtn.setEnabled(true);
                loginBtn.setText("确认登录");

            }


            @Override
            public void onResult(String response) {

                loadDialog.dismiss();
                LogUtils.e("yinqm", "login: response received");
                login_bean loginBean = JsonUtils.fromJson(response, login_bean.class);
                // Calling equals on the literal means a null end value takes the failure branch
                // instead of throwing.
                if ("ok".equals(loginBean.getEnd())) {
                    // Appraisal is stored as 0 when the user has no risk info and 1 when it is
                    // present.
                    if (loginBean.getUsers().getRiskInfo() == null) {
                        //无评估
                        SharedpfTools.getInstance(LoginActivity.this).setAppraisal(0);
                    } else {
                        //有评估
                        SharedpfTools.getInstance(LoginActivity.this).setAppraisal(1);
                    }
                    ToastUtils.show(loginBean.getMessage());
                    loginBtn.setEnabled(false);

                    PrefsUtils.putString("qms", "username", loginBean.getUsers().getUsername());
                    PrefsUtils.putString("qms", "authorization", loginBean.getAuthorization());
                    // Appending "" turns the value into its string form, since these preferences
                    // are stored as strings.
                    PrefsUtils.putString("qms", "id", loginBean.getUsersInfo().getId() + "");
                    PrefsUtils.putString("qms", "usersId", loginBean.getUsersInfo().getUsersId() + "");

                    PrefsUtils.putString("qms", "totalinvest", String.valueOf(loginBean.getUsersInfo().getTotalInvest()));
                    PrefsUtils.putString("qms", "totalinvestwant", String.valueOf(loginBean.getUsersInfo().getTotalInvestWant()));

                    // The image and address blocks are each wrapped so that any exception while
                    // reading them is only logged, and login still completes without those keys.
                    try {
                        PrefsUtils.putString("qms", "img", loginBean.getImg());

                    } catch (Exception e) {

                        LogUtils.e("yinqm", "no img:" + e);
                    }
                    try {
                        PrefsUtils.putInt("qms", "defaultID", loginBean.getAddress().getId());
                        PrefsUtils.putString("qms", "contractName", loginBean.getAddress().getContractName());
                        PrefsUtils.putString("qms", "phone", loginBean.getAddress().getPhoneOpen());
                        // The stored address is the two parts joined with no separator.
                        PrefsUtils.putString("qms", "address", loginBean.getAddress().getAddress() + loginBean.getAddress().getAddressDetail());
                    } catch (Exception e) {
                        LogUtils.e("yinqm", "no dress:" + e);
                    }
                    PrefsUtils.putString("qms", "username", loginBean.getUsers().getUsername());
                    PrefsUtils.putString("qms", "authorization", loginBean.getAuthorization());
                    PrefsUtils.putString("qms", "img", loginBean.getImg());
                    PrefsUtils.putString("qms", "level", loginBean.getUsersInfo().getLevel());
                    PrefsUtils.putString("qms", "leftmoney", loginBean.getUsersInfo().getLeftMoney() + "");
                    PrefsUtils.putString("qms", "stz", loginBean.getUsers().getBuyFreshmanProductPaid());//是否购买新手标
                    try {
                        // The stored value is whatever AppUtils.payPwdDigest returns for the pay
                        // password. If that throws, the key is left unwritten and login still
                        // proceeds.
                        PrefsUtils.putString("qms", "paypwd", AppUtils.payPwdDigest(loginBean.getUsers().getPayPassword()));//是否设置过支付密码
                    } catch (Exception e) {
                        LogUtils.e("wby", "没有支付密码" + e);
                    }
                    PrefsUtils.putString("qms", "isbank", loginBean.getUsersInfo().getIsBindBank());//是否绑定银行卡
                    // Both flags are set before finishing so screens that read BaseApplication see
                    // the new login.
                    BaseApplication.loggedIn = true;
                    BaseApplication.accountChanged = true;
                    Intent intent = new Intent();
                    // The empty intent with RESULT_OK tells a caller that started this screen for
                    // a result that login succeeded.
                    setResult(RESULT_OK, intent);
                    LoginActivity.this.finish();

                } else {
                    // On the failure path the button is re-enabled so the user can retry.
                    loginBtn.setEnabled(true);
                    loginBtn.setText("确认登录");
                    ToastUtils.show(loginBean.getMessage());
                }
            }


        });
    }

    /**
     * The phone field is filled from the intent's username extra when it is non-empty, otherwise
     * from the stored username; with neither, the phone field takes focus. When a name is filled
     * in, focus moves to the password field.
     */
    private void initView() {
        Intent intent = getIntent();
        String userName = intent.getStringExtra("username");
        if (userName != null && !userName.isEmpty()) {
            LogUtils.d("wby", "1");
            accountNumberText.setText(userName);
            accountPasswordText.requestFocus();
        } else {
            if (PrefsUtils.getString("qms", "username").equals("")) {
                LogUtils.d("wby", "2");
                accountNumberText.requestFocus();
            } else {
                LogUtils.d("wby", "3");
                accountNumberText.setText(PrefsUtils.getString("qms", "username"));
                accountPasswordText.requestFocus();
            }
        }
        //登陆加载
        loadDialog = new LoadDialog(this).build();
        // Making the dialog non-cancelable keeps the user from dismissing it with back while a
        // request is running.
        loadDialog.setCancelable(false);
        loadDialog.setMessage("登录中....");
        PrefsUtils.putString("qms", "coordinator", coordinator.getText().toString());
        // One watcher serves both fields because afterTextChanged re-checks both inputs on every
        // edit.
        accountNumberText.addTextChangedListener(inputWatcher);
        accountPasswordText.addTextChangedListener(inputWatcher);

    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clear icons use INVISIBLE rather than GONE, so the layout does not shift as they
            // appear.
            if (accountNumberText.length() > 0) {
                loginPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                loginPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            if (accountPasswordText.length() > 0) {
                loginPwdCleanImg.setVisibility(View.VISIBLE);
            } else {
                loginPwdCleanImg.setVisibility(View.INVISIBLE);
            }
            // Example: an 11-character phone with the password "abc12" (5 chars) leaves the button
            // disabled; "abc123" (6 chars) enables it, and any password over 16 characters
            // disables it again.
            if (accountNumberText.getText().toString().length() == 11
                    && accountPasswordText.getText().toString().length() >= 6
                    && accountPasswordText.getText().toString().length() <= 16) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.login_exit_btn, R.id.login_btn, R.id.forgot_password, R.id.rl_test,
            R.id.user_regist_text, R.id.login_phone_clean_img, R.id.login_pwd_clean_img})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_exit_btn:
                // Exiting marks the user as logged out before closing, unlike onBackPressed, which
                // only finishes.
                BaseApplication.loggedIn = false;
                finish();
                break;
            case R.id.login_btn:
                // A length of 11 alone enables the button, so the format check is still needed
                // here before any request goes out.
                if (!ValidationUtils.isPhoneValid(accountNumberText.getText().toString())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }
                // The button is disabled before the request so repeated taps cannot send a second
                // login while the first is pending.
                loginBtn.setEnabled(false);
                loadDialog.show();
                login(accountNumberText.getText().toString(), accountPasswordText.getText().toString());
                break;
            case R.id.forgot_password:
                if (EasyPermissions.hasPermissions(LoginActivity.this, storagePermissions)) {
                    intent.setClass(LoginActivity.this, ResetPwdActivity.class);
                    startActivity(intent);
                } else {
                    // Request code 10002 is the one onPermissionsGranted maps back to opening
                    // ResetPwdActivity.
                    EasyPermissions.requestPermissions(this, "必要的权限,用于获取验证所需要的图形验证码", 10002,
                            storagePermissions);
                }
                break;
            case R.id.rl_test:
                if (EasyPermissions.hasPermissions(LoginActivity.this, Manifest.permission.CALL_PHONE)) {
                    callService();
                } else {
                    // Request code 10001 leads back to callService once CALL_PHONE is granted.
                    EasyPermissions.requestPermissions(LoginActivity.this, "拨打电话功能需要提供必要权限", 10001,
                            Manifest.permission.CALL_PHONE);
                }

                break;
            case R.id.user_regist_text:
                if (EasyPermissions.hasPermissions(LoginActivity.this, storagePermissions)) {
                    intent.setClass(LoginActivity.this, RegistActivity.class);
                    startActivity(intent);
                } else {
                    // Request code 10003 leads back to opening RegistActivity.
                    EasyPermissions.requestPermissions(this, "必要的权限,用于获取验证所需要的图形验证码", 10003,
                            storagePermissions);
                }
                break;
            case R.id.login_phone_clean_img:
                // Setting empty text triggers the watcher, which hides this icon and disables the
                // login button.
                accountNumberText.setText("");
                break;
            case R.id.login_pwd_clean_img:
                accountPasswordText.setText("");
                break;
        }
    }

    /**
     * The dialog shows one number and dials a digits-only form of it. ACTION_CALL places the call
     * directly, and a failure to start it is caught and reported with a toast.
     */
    public void callService() {
        new AlertDialog(this).build()
                .setTitle("客服热线")
                .setMessage("400-0000-000")
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        try {
                            LoginActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show("无法拨打电话");
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both storage permissions must be granted before the reset-password and register screens
     * open.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The superclass runs first; then the request code decides which deferred action to
        // resume.
        super.onPermissionsGranted(requestCode, perms);
        if (10001 == requestCode) {
            callService();
        } else if (10002 == requestCode) {//忘记密码
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, ResetPwdActivity.class);
            startActivity(intent);
        } else if (10003 == requestCode) {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, RegistActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Codes 10002 and 10003 share one message because both request the same storage
        // permissions.
        super.onPermissionsDenied(requestCode, perms);
        if (10001 == requestCode) {
            ToastUtils.show("拨打电话功能需要提供必要权限");
        } else if (10002 == requestCode || 10003 == requestCode) {
            ToastUtils.show("权限不足");
        }
    }

    @Override
    public void allTransparentBehave() {
        // On API 21 and up the content is laid out behind a fully transparent status bar. On API
        // 19 and 20 only the translucent flag is available, and below that nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
