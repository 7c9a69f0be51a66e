/*
 * Second step of binding a bank card: it shows the card chosen on the previous page, asks for a
 * phone number, requests an SMS code and then confirms the binding with that code. The card holder
 * data arrive as intent extras in onCreate. Tapping the get-code button builds a fresh
 * SmsCodeTimer and calls requestSmsCode, and on success that request stores the server's account
 * id in accountId. inputWatcher enables submit only after that id exists, the phone has 11
 * characters and a code is typed. confirmBinding sends accountId with the code; on success it
 * records the binding in preferences and navigates according to the "in" extra.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.RechargeActivity;
import com.brarazo.android.investment.activity.trade.WithdrawActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.BindCardResultBean;
import com.brarazo.android.investment.bean.BindCardSendSmsBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.SmsCodeTimer;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

public class BindCardGetCodeActivity extends BaseActivity {
    private EditText phoneInput;
    private EditText codeInput;

    private ImageView clearPhoneButton;
    private ImageView clearCodeButton;
    private TextView cardNumberText;
    private TextView getCodeButton;
    private TextView submitButton;
    private AutoRelativeLayout codeSendLayout;
    private TextView sendPhoneText;

    /**
     * Replaced on every get-code tap; the request callbacks and confirmBinding cancel or start
     * whichever instance is current.
     */
    private SmsCodeTimer countDownTimer;
    private NavigationBar navigationBar;
    private ImageView bankIconView;

    private Intent intent;
    private String bankAccountName;
    private String idCard;
    private String bankAccount;
    private String bankId;
    private String bankIcon;
    /**
     * Routing key taken from the "in" extra; confirmBinding switches on it after a successful
     * binding.
     */
    private String source;

    /**
     * Starts empty rather than null so inputWatcher can call length() before any code has been
     * requested; it becomes non-empty only after requestSmsCode succeeds.
     */
    private String accountId = "";

    private void confirmBinding() {
        HashMap<String, Object> binderForm = new HashMap<>();
        binderForm.put("username", PrefsUtils.getString("qms",
                "username"));
        binderForm.put("authorization",
                PrefsUtils.getString("qms", "authorization"));
        // acc_no is the id returned by the earlier SMS request, which ties this confirmation to
        // that request rather than to the raw card number.
        binderForm.put("acc_no", this.accountId);
        binderForm.put("sms_code", codeInput.getText().toString());

        HttpClient.getInstance().postParameters("/pay/bindUserAccountConf", AppUtils.mapToString(binderForm),
                new HttpClient.ResultCallback() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onResult(String response) {
                        InputMethodManager imm = (InputMethodManager) BindCardGetCodeActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        LogUtils.d("wby", "绑卡结果：" + response);

                        BindCardResultBean bindCardResultBean = JsonUtils.fromJson(response, BindCardResultBean.class);
                        // Any resp_code other than "0000" counts as failure and goes to the else
                        // branch.
                        if ("0000".equals(bindCardResultBean.getResp_code())) {
                            ToastUtils.show("成功绑卡");
                            // Stored in the "qms" preferences, the same store that username and
                            // authorization are read from.
                            PrefsUtils.putString("qms", "isbank", "1");
                            PrefsUtils.putString("qms", "bankAccountName", bankAccountName);

                            // These flags are raised only while the account has not changed.
                            if (!BaseApplication.accountChanged) {
                                BaseApplication.cardJustBound = true;
                                BaseApplication.pendingLogin = true;
                            }

                            // Where to go next depends on the page that started the binding
                            Intent intent = null;
                            // cz, tx, grzx and shouye start a new page and leave this one open
                            // beneath it. tz hands RESULT_OK back to the caller, which for
                            // BindBankCardActivity closes that page too. Any other value stays
                            // here without navigating.
                            switch (source) {
                                case "cz":

                                    intent = new Intent();
                                    intent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
                                    break;

                                case "tx":

                                    intent = new Intent();
                                    intent.setClass(AppUtils.getAppContext(), WithdrawActivity.class);
                                    break;

                                case "grzx":
                                    intent = new Intent();
                                    intent.setClass(AppUtils.getAppContext(), MyBankActivity.class);
                                    break;

                                case "shouye":
                                    intent = new Intent();
                                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                                    intent.putExtra("wby", "shouye");
                                    break;
                                case "tz":
                                    intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    // Returning skips the startActivity call below, which is only
                                    // for the cases that built a target page.
                                    return;
                                default:
                                    // Returning here also keeps startActivity from being called
                                    // with a null intent.
                                    return;
                            }
                            startActivity(intent);

                        } else {
                            // submitButton was disabled on tap and only this failure path enables
                            // it again, so a successful binding cannot be sent twice. The
                            // countdown is cancelled so a new code can be requested at once.
                            submitButton.setEnabled(true);
                            countDownTimer.cancel();
                            getCodeButton.setText("获取验证码");
                            getCodeButton.setEnabled(true);
                            ToastUtils.show("失败:" + bindCardResultBean.getResp_msg());
                        }
                    }
                });
    }


    /**
     * Sends the card holder data with the phone number to /pay/bindUserAccount as a form of two
     * JSON strings: parameters carries the login credentials and accountInfo the card details.
     */
    private void requestSmsCode() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> account = new HashMap<>();
        params.put("username", PrefsUtils.getString("qms",
                "username"));

        params.put("authorization",
                PrefsUtils.getString("qms", "authorization"));


        account.put("phone", phoneInput.getText().toString());
        account.put("bankId", bankId);
        account.put("bankAccountName", bankAccountName);
        account.put("idcard", idCard);
        // Spaces are removed from the card number only here; for example, "1234 5678" is sent as
        // "12345678".
        account.put("bankAccount", bankAccount.replaceAll(" ", ""));

        String parametersJson = AppUtils.mapToString(params);
        String accountJson = AppUtils.mapToString(account);

        HashMap bindCardParams = new HashMap<>();
        bindCardParams.put("parameters", parametersJson);
        bindCardParams.put("accountInfo", accountJson);

        HttpClient.getInstance().postForm("/pay/bindUserAccount", bindCardParams, new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                countDownTimer.cancel();
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            }

            @Override
            public void onResult(String rawString) {
                LogUtils.i("wby", "绑卡结果:" + rawString);
                BindCardSendSmsBean result = JsonUtils.fromJson(rawString, BindCardSendSmsBean.class);

                // On success the returned account id is kept for confirmBinding and the countdown
                // runs on the get-code button; on failure the button returns to its idle label and
                // the server's msg is shown.
                if (result.getCode().equals("success")) {

                    accountId = result.getAccount().getId();
                    countDownTimer.start();
                    showCodeSentHint();
                } else {

                    countDownTimer.cancel();
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setEnabled(true);
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * Shows the sent-to notice and fades it from full to zero opacity over 5000 ms; when the fade
     * ends the layout is set to GONE so it stops taking space.
     */
    private void showCodeSentHint() {
        codeSendLayout.setVisibility(View.VISIBLE);
        sendPhoneText.setText("已发送短信验证码至：" + phoneInput.getText().toString() + ",请稍候...");
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(1f, 0f);
        aa.setDuration(5000L);
        as.addAnimation(aa);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An alpha animation only changes how the view is drawn, so without this the
                // layout would reappear at full opacity once the fade ends.
                codeSendLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        codeSendLayout.startAnimation(as);
    }


    /**
     * Shared by phoneInput and codeInput, so each edit in either field re-evaluates both clear
     * icons and both buttons from the current lengths.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (phoneInput.length() > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
                if (phoneInput.length() == 11) {
                    // The get-code button is re-enabled only while it shows the idle label; while
                    // it shows any other text, its enabled state is left as it is.
                    if ("获取验证码".equals(getCodeButton.getText().toString())) {
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    // A phone length other than 11, such as 10 or 12, disables the get-code
                    // button.
                    getCodeButton.setEnabled(false);
                }
            } else {
                clearPhoneButton.setVisibility(View.INVISIBLE);
            }

            if (codeInput.length() > 0) {
                clearCodeButton.setVisibility(View.VISIBLE);
            } else {
                clearCodeButton.setVisibility(View.INVISIBLE);
            }

            // All three must hold. For example, an 11-character phone and a typed code still leave
            // submit disabled until requestSmsCode has stored an accountId.
            if (phoneInput.length() == 11 && codeInput.length() > 0 && accountId.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and
        // BindBankCardActivity stays open.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcard_getcode);

        intent = this.getIntent();
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        bankAccountName = intent.getStringExtra("bankAccountName");
        idCard = intent.getStringExtra("idcard");
        bankAccount = intent.getStringExtra("bankAccount");
        bankId = intent.getStringExtra("bankId");
        source = intent.getStringExtra("in");
        bankIcon = intent.getStringExtra("icon");

        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.co);
        clearPhoneButton = (ImageView) findViewById(R.id.clean_1);
        clearCodeButton = (ImageView) findViewById(R.id.clean_2);
        cardNumberText = (TextView) findViewById(R.id.cardnumber);
        getCodeButton = (TextView) findViewById(R.id.code);
        submitButton = (TextView) findViewById(R.id.check);
        codeSendLayout = (AutoRelativeLayout) findViewById(R.id.codesend);
        sendPhoneText = (TextView) findViewById(R.id.send_phone_content);
        bankIconView = (ImageView) findViewById(R.id.icon);

        // Shows the card number exactly as it was passed, spaces included.
        cardNumberText.setText(bankAccount);
        ImageLoader.loadCenterCrop(bankIcon, bankIconView);

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        clearCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeInput.setText("");
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created before the request because the request callbacks call cancel and start
                // on countDownTimer; it runs 60000 ms in 1000 ms steps and is tied to
                // getCodeButton.
                countDownTimer = new SmsCodeTimer(60000L, 1000L, getCodeButton);
                requestSmsCode();
                codeInput.requestFocus();
            }
        });

        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before sending so repeated taps cannot start a second confirmation
                // while one is in flight.
                submitButton.setEnabled(false);
                confirmBinding();
            }
        });

        navigationBar.setLeftClickFinish(this);

    }

}
