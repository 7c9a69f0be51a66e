/*
 * Shows the user's account page, with a login form laid over it whenever nobody is signed in. On
 * every resume, setupViews uses BaseApplication.loggedIn to pick which one is visible, resets the
 * form and routes every tappable view to the single onClick dispatcher. A successful login copies
 * the returned profile into the "qms" preference store, sets the global login flags and calls
 * refreshUserInfo. That method fetches the latest account summary and passes it to applyUserInfo,
 * which updates preferences and the balance fields. Other screens read the same "qms" keys, so the
 * keys and value formats written here are shared state.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.activity.trade.EarnCalendarActivity;
import com.brarazo.android.investment.activity.trade.RechargeActivity;
import com.brarazo.android.investment.activity.trade.WithdrawActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.activity.user.CollectionActivity;
import com.brarazo.android.investment.activity.user.InvestRecordActivity;
import com.brarazo.android.investment.activity.user.InviteGetGiftActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.activity.user.RegistActivity;
import com.brarazo.android.investment.activity.user.ResetPwdActivity;
import com.brarazo.android.investment.activity.user.VipLevelActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.IndexLoginBean;
import com.brarazo.android.investment.bean.login_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.AlertDialog;
import com.brarazo.android.investment.view.LoadDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener, so each clickable view is told apart by its view id in onClick
 * rather than by a separate listener object.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated layout root; every view field below is looked up from it once in createView and
     * reused for the fragment's lifetime.
     */
    private View rootView;

    //显示总收益
    private TextView totalEarnText;
    //显示总资产
    private TextView totalCashText;
    private AutoLinearLayout totalEarnLayout;
    private AutoLinearLayout totalAssetsLayout;

    //用户资金
    private TextView userCashText;
    //设置
    private ImageView userSettingImage;
    /**
     * Row that opens the service-hotline dialog; it goes through the CALL_PHONE permission check
     * in onClick first.
     */
    RelativeLayout callLayout;
    private TextView usernameText;

    //我的卡券
    private AutoLinearLayout myCardLayout;
    //我的投资记录 回款日历
    private AutoLinearLayout investRecordLayout, repaymentLayout;
    //交易明细
    private AutoLinearLayout dealRecordLayout;
    //邀请有礼
    private AutoLinearLayout inviteLayout;
    //VIP等级
    private AutoLinearLayout vipLevelLayout;
    //我的收藏
    private AutoLinearLayout collectionLayout;
    //是否显示文字
    private ImageButton moneyVisibleButton;
    private TextView withdrawText, chargeText; //提现，充值
    /**
     * True when amounts are shown, false when masked. applyUserInfo reloads it from the
     * moneycansee preference, and the eye button flips it and saves it back.
     */
    private Boolean moneyVisible = true;
    private LinearLayout loginView;
    private RelativeLayout personalCenterLayout;

    /**
     * Login form inputs; the shared textWatcher watches both and decides whether the login button
     * is enabled.
     */
    private EditText accountInput, passwordInput;
    private ImageView phoneCleanImage, passwordCleanImage;
    private TextView forgotPasswordText, registText;
    private TextView loginButton;
    /**
     * Progress dialog for the login request; setupViews builds a fresh one on every resume.
     */
    private LoadDialog loadDialog;
    private TextView accountNameText;

    private ImageView loginExitImage;
    private TextView coordinatorText;

    /**
     * Last formatted amounts, kept so the eye button can show them again after masking. They hold
     * "0" until the first account summary arrives.
     */
    private String totalProfit = "0";
    private String totalMoney = "0";
    private String leftMoney = "0";
    /**
     * Latest account summary, handed to the assets detail screen. It stays null until
     * applyUserInfo has run at least once.
     */
    IndexLoginBean.UsersInfoBean usersInfo;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.mine_fragment, null);

        totalEarnText = (TextView) rootView.findViewById(R.id.tv_totalearn);
        totalCashText = (TextView) rootView.findViewById(R.id.tv_totalcash);
        totalEarnLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_totalearn);
        totalAssetsLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_totalassets);

        userCashText = (TextView) rootView.findViewById(R.id.tv_usercash);
        userSettingImage = (ImageView) rootView.findViewById(R.id.iv_user_setting);

        myCardLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_wdkq);
        investRecordLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_wdtz);
        repaymentLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_hkrl);
        dealRecordLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_jymx);
        inviteLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_yqhy);
        vipLevelLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_vipdj);
        collectionLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_wdsc);
        withdrawText = (TextView) rootView.findViewById(R.id.tv_mine_tixian);
        chargeText = (TextView) rootView.findViewById(R.id.tv_mine_charge);
        moneyVisibleButton = (ImageButton) rootView.findViewById(R.id.ib_moneysee);

        //登录界面
        loginView = (LinearLayout) rootView.findViewById(R.id.login_view);
        loginExitImage = (ImageView) rootView.findViewById(R.id.login_exit_btn);
        accountInput = (EditText) rootView.findViewById(R.id.account_number_text);
        passwordInput = (EditText) rootView.findViewById(R.id.account_password_text);
        loginButton = (TextView) rootView.findViewById(R.id.login_btn);
        forgotPasswordText = (TextView) rootView.findViewById(R.id.forgot_password);
        registText = (TextView) rootView.findViewById(R.id.user_regist_text);
        phoneCleanImage = (ImageView) rootView.findViewById(R.id.login_phone_clean_img);
        passwordCleanImage = (ImageView) rootView.findViewById(R.id.login_pwd_clean_img);

        coordinatorText = (TextView) rootView.findViewById(R.id.coordinator);

        accountNameText = (TextView) rootView.findViewById(R.id.tv_one);

        callLayout = (RelativeLayout) rootView.findViewById(R.id.rl_test);

        personalCenterLayout = (RelativeLayout) rootView.findViewById(R.id.rl_1);

        usernameText = (TextView) rootView.findViewById(R.id.tv_username);

        return rootView;
    }

    /**
     * Fetches the summary when the view is first set up; setupViews, run from onResume, also calls
     * refreshUserInfo, so both paths request it.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        refreshUserInfo();
    }

    /**
     * Runs on every resume. It shows or hides the login form from the global login flag,
     * reattaches all click listeners, clears the form and refreshes the account data, so returning
     * from another screen always shows a reset form.
     */
    public void setupViews() {
        if (BaseApplication.loggedIn) {
            loginView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.VISIBLE);
        }
        totalAssetsLayout.setOnClickListener(this);
        totalEarnLayout.setOnClickListener(this);
        userSettingImage.setOnClickListener(this);

        myCardLayout.setOnClickListener(this);
        investRecordLayout.setOnClickListener(this);
        repaymentLayout.setOnClickListener(this);
        dealRecordLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        vipLevelLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        moneyVisibleButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);

        personalCenterLayout.setOnClickListener(this);

        // The close icon on the login form is never shown from here, so the form can only be left
        // by logging in or by opening another screen.
        loginExitImage.setVisibility(View.GONE);

        // Clearing both inputs leaves the watcher's length checks failing, so the login button
        // stays disabled until valid input is typed again.
        accountInput.setText("");
        passwordInput.setText("");
        loginButton.setEnabled(false);
        // The watcher enables the button only while it shows this exact idle label. Resetting the
        // label here lets typing enable it again after an earlier success or an unfinished
        // request.
        loginButton.setText("确认登录");
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        registText.setOnClickListener(this);
        phoneCleanImage.setOnClickListener(this);
        passwordCleanImage.setOnClickListener(this);

        loadDialog = new LoadDialog(getActivity()).build();
        loadDialog.setCancelable(false);
        loadDialog.setMessage("登录中....");

        // Copies the coordinator view's current text into the shared preferences under
        // "coordinator" so other screens can read it.
        PrefsUtils.putString("qms", "coordinator", coordinatorText.getText().toString());

        accountInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        refreshUserInfo();

    }

    /**
     * Shared by both inputs. It updates after every edit, using the current lengths of both fields
     * rather than the changed text passed in.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each clear icon is shown only while its field has text. INVISIBLE keeps the icon's
            // space in the layout, so the input does not shift when it appears.
            if (accountInput.length() > 0) {
                phoneCleanImage.setVisibility(View.VISIBLE);
            } else {
                phoneCleanImage.setVisibility(View.INVISIBLE);
            }
            if (passwordInput.length() > 0) {
                passwordCleanImage.setVisibility(View.VISIBLE);
            } else {
                passwordCleanImage.setVisibility(View.INVISIBLE);
            }
            // Enables login only for an 11-character account, a password of 6 to 16 characters and
            // the idle label. For example, a 10-character account or a 5-character password keeps
            // it disabled, and so does the "登录中...." label while a request runs.
            if (accountInput.length() == 11
                    && passwordInput.length() >= 6
                    && passwordInput.length() <= 16
                    && "确认登录".equals(loginButton.getText())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Posts the username and password to /User/login. On an "ok" response it stores the profile
     * fields in the "qms" preferences, marks the app as logged in, hides the form and refreshes
     * the summary; on any other response it re-enables the button and shows the server message.
     */
    private void login(String username, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);

        // The parameters are turned into one JSON body by AppUtils.mapToString before posting.
        String jsonStr = AppUtils.mapToString(map);
        HttpClient.getInstance().postParameters("/User/login", jsonStr, new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                // The progress dialog is dismissed as soon as any response arrives, before it is
                // parsed.
                loadDialog.dismiss();
                LogUtils.d("mine", "登录：：");
                login_bean lb = JsonUtils.fromJson(response, login_bean.class);
                // Only the exact end value "ok" counts as success; any other value takes the
                // failure branch.
                if ("ok".equals(lb.getEnd())) {
                    // The appraisal flag is 0 when the user has no risk info and 1 when it is
                    // present.
                    if (lb.getUsers().getRiskInfo() == null) {
                        SharedpfTools.getInstance(getActivity()).setAppraisal(0);
                    } else {
                        SharedpfTools.getInstance(getActivity()).setAppraisal(1);
                    }
                    ToastUtils.show(lb.getMessage());
                    // Disables the button and swaps its label so the watcher cannot re-enable it
                    // while the result is handled.
                    loginButton.setEnabled(false);
                    loginButton.setText("登录成功");
                    PrefsUtils.putString("qms", "username", lb.getUsers().getUsername());
                    PrefsUtils.putString("qms", "authorization", lb.getAuthorization());

                    PrefsUtils.putString("qms", "id", String.valueOf(lb.getUsersInfo().getId()));
                    PrefsUtils.putString("qms", "usersId", String.valueOf(lb.getUsersInfo().getUsersId()));

                    PrefsUtils.putString("qms", "totalinvest", String.valueOf(lb.getUsersInfo().getTotalInvest()));
                    PrefsUtils.putString("qms", "totalinvestwant", String.valueOf(lb.getUsersInfo().getTotalInvestWant()));


                    // Wrapped so that a failure while storing the avatar URL is only logged and
                    // does not stop the rest of the login handling.
                    try {
                        PrefsUtils.putString("qms", "img", lb.getImg());//有头像
                    } catch (Exception e) {
                        LogUtils.d("mine", "没头像" + e);
                    }

                    // If the address object is absent, the first getter throws before any value is
                    // stored, so the previous address keys stay as they were and only a log line
                    // is written.
                    try {
                        int defaultID = lb.getAddress().getId();
                        String contractName = lb.getAddress().getContractName();
                        String phoneOpen = lb.getAddress().getPhoneOpen();
                        String address = lb.getAddress().getAddress();
                        String addressDetail = lb.getAddress().getAddressDetail();

                        PrefsUtils.putInt("qms", "defaultID", defaultID);
                        PrefsUtils.putString("qms", "contractName", contractName);
                        PrefsUtils.putString("qms", "phone", phoneOpen);
                        // The address and its detail are joined with no separator into a single
                        // "address" value.
                        PrefsUtils.putString("qms", "address", address + addressDetail);
                    } catch (Exception e) {
                        LogUtils.d("mine", "没设置地址" + e);
                    }

                    PrefsUtils.putString("qms", "username", lb.getUsers().getUsername());
                    PrefsUtils.putString("qms", "authorization", lb.getAuthorization());
                    PrefsUtils.putString("qms", "img", lb.getImg());
                    PrefsUtils.putString("qms", "level", lb.getUsersInfo().getLevel());
                    PrefsUtils.putString("qms", "leftmoney", lb.getUsersInfo().getLeftMoney() + "");
                    PrefsUtils.putString("qms", "stz", lb.getUsers().getBuyFreshmanProductPaid());
                    try {
                        // Only the result of AppUtils.payPwdDigest is stored under "paypwd". If
                        // reading or digesting the pay password fails, the key is left unchanged.
                        PrefsUtils.putString("qms", "paypwd", AppUtils.payPwdDigest(lb.getUsers().getPayPassword()));

                    } catch (Exception e) {
                        LogUtils.d("mine", "没有支付密码" + e);
                    }
                    // "isbank" holds the server's bind flag, which the charge and withdraw buttons
                    // check before opening their screens.
                    PrefsUtils.putString("qms", "isbank", lb.getUsersInfo().getIsBindBank());//0没绑定 1 绑定了
                    // Sets the global flags that setupViews and refreshUserInfo check;
                    // accountChanged is also set so that other parts of the app can see that the
                    // account changed.
                    BaseApplication.loggedIn = true;
                    BaseApplication.accountChanged = true;
                    //隐藏登录页面
                    loginView.setVisibility(View.GONE);
                    //刷新用户详情
                    refreshUserInfo();
                } else {
                    // On a failed login the idle label comes back, which also lets the watcher
                    // manage the button again.
                    loginButton.setEnabled(true);
                    loginButton.setText("确认登录");
                    ToastUtils.show(lb.getMessage());
                }
            }

            // Resets the dialog and the enabled idle button. The dialog is also dismissed in
            // onResult, so both paths clear it.
            @Override
            public void onFinished() {
                loadDialog.dismiss();
                loginButton.setEnabled(true);
                loginButton.setText("确认登录");
            }
        });

    }


    //获取用户详情信息
    private void refreshUserInfo() {
        // The avatar is loaded from the cached "img" key even when logged out, with an empty
        // string as the default when nothing is cached.
        ImageLoader.loadCircle(PrefsUtils.getStringWithDefault("qms", "img", ""), userSettingImage);
        // Without a login there is no authorization token to send, so no request is made.
        if (!BaseApplication.loggedIn) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The token and username saved at login are the only credentials this request sends.
        map.put("authorization", PrefsUtils.getStringWithDefault("qms", "authorization", ""));
        map.put("username", PrefsUtils.getStringWithDefault("qms", "username", ""));
        String jsonStr = AppUtils.mapToString(map);
        HttpClient.getInstance().postParameters("/Views/indexUser", jsonStr, new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                //请求过了
                BaseApplication.vipChecked = true;
                BaseApplication.locationReady = false;
                applyUserInfo(response);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //数据填充设置
    private void applyUserInfo(String json) {

        // Parses the /Views/indexUser summary, writes its profile fields to the "qms" preferences,
        // fills in the name and verification labels, formats the three amounts and shows them or
        // masks them according to the saved visibility preference.
        IndexLoginBean ile = JsonUtils.fromJson(json, IndexLoginBean.class);
        PrefsUtils.putString("qms", "stz", ile.getUsers().getBuyFreshmanProductPaid());
        PrefsUtils.putString("qms", "level", ile.getUsersInfo().getLevel());
        PrefsUtils.putString("qms", "signtime", ile.getUsersInfo().getInsertTime() + "");
        PrefsUtils.putString("qms", "isbank", ile.getUsersInfo().getIsBindBank());//0没绑定 1 绑定了

        // Bank account name and card digits are written only when the bind flag is exactly "1".
        // Otherwise any values from an earlier account stay in preferences.
        if ("1".equals(ile.getUsersInfo().getIsBindBank())) {
            PrefsUtils.putString("qms", "bankAccountName", ile.getAccounts().getBankAccountName()
            );
            PrefsUtils.putString("qms", "cardtop", ile.getAccounts().getCardTop()
            );
            PrefsUtils.putString("qms", "cardlast", ile.getAccounts().getCardLast()
            );
        }

        PrefsUtils.putString("qms", "totalinvest", ile.getUsersInfo().getTotalInvest() + "");
        PrefsUtils.putString("qms", "totalinvestwant", ile.getUsersInfo().getTotalInvestWant() + "");

        // 这有个消息
        PrefsUtils.putString("qms", "userMessageCount", ile.getUserMessageCount() + "");

        // Without a stored bank account name the username is masked as the first 3 and last 4 of
        // 11 characters, for example "12345678901" becomes "123****8901". This needs at least 11
        // characters; the login form only enables for 11-character accounts.
        if (PrefsUtils.getString("qms", "bankAccountName").equals("")) {//没有验证
            String username = PrefsUtils.getString("qms", "username");
            String head = username.substring(0, 3);
            String mask = "****";
            String tail = username.substring(7, 11);
            accountNameText.setText(head + mask + tail);
            usernameText.setText("未验证");
        } else {//验证了
            accountNameText.setText(PrefsUtils.getString("qms", "bankAccountName"));
            usernameText.setText("已验证");

        }

        // The amount is divided by 100 and cut to two decimals with ROUND_DOWN, so 12345 becomes
        // "123.45". Dividing by 100 always gives a terminating decimal, so the exact divide cannot
        // throw. Zero uses the literal "0.00".
        totalMoney = String.valueOf(ile.getUsersInfo().getTotalMoney() != 0 ? new BigDecimal(ile.getUsersInfo().getTotalMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) : "0.00");

        // The left money is formatted the same way for display, for example 500 becomes "5.00",
        // while the next line stores the unformatted value.
        leftMoney = ile.getUsersInfo().getLeftMoney() != 0 ? new BigDecimal(ile.getUsersInfo().getLeftMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "" : "0.00";
        PrefsUtils.putString("qms", "leftmoney", ile.getUsersInfo().getLeftMoney() + "");
        // The displayed profit is earned profit plus expected profit, divided by 100. For example
        // 500 + 250 = 750 gives "7.50". It shows "0.00" only when both parts are zero.
        totalProfit = String.valueOf(ile.getUsersInfo().getTotalProfit() == 0 && ile.getUsersInfo().getTotalProfitWant() == 0 ? "0.00" : new BigDecimal(ile.getUsersInfo().getTotalProfit()).add(new BigDecimal(ile.getUsersInfo().getTotalProfitWant())).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "");

        usersInfo = ile.getUsersInfo();

        // The saved visibility choice defaults to visible and decides whether the fresh amounts
        // are shown or masked with asterisks.
        moneyVisible = PrefsUtils.getBooleanWithDefault("qms", "moneycansee", true);

        if (!moneyVisible) {
            totalCashText.setText("****");
            totalEarnText.setText("****");
            userCashText.setText("****");
            moneyVisibleButton.setImageResource(R.drawable.dl_eye_2);
        } else {
            totalCashText.setText("" + totalMoney);
            totalEarnText.setText("" + totalProfit);
            userCashText.setText("" + leftMoney);
            moneyVisibleButton.setImageResource(R.drawable.dl_eye_1);
        }

        // Same address handling as in login: if the address is absent, nothing is written and the
        // previous keys stay unchanged.
        try {


            int defaultID = ile.getAddress().getId();
            String contractName = ile.getAddress().getContractName();
            String phoneOpen = ile.getAddress().getPhoneOpen();
            String address = ile.getAddress().getAddress();
            String addressDetail = ile.getAddress().getAddressDetail();

            PrefsUtils.putInt("qms", "defaultID", defaultID);
            PrefsUtils.putString("qms", "contractName", contractName);
            PrefsUtils.putString("qms", "phone", phoneOpen);
            PrefsUtils.putString("qms", "address", address + addressDetail);

        } catch (Exception e) {
            LogUtils.d("mine", "没设置过地址" + e);
        }

        // An empty pay password writes nothing, so an earlier stored digest survives a summary
        // that lacks one.
        try {
            if (!TextUtils.isEmpty(ile.getUsers().getPayPassword())) {
                PrefsUtils.putString("qms", "paypwd", AppUtils.payPwdDigest(ile.getUsers().getPayPassword()));
            }
        } catch (Exception e) {
            try {
                LogUtils.d("mine", "没设置支付密码" + e);
            } catch (Exception e1) {
                LogUtils.d("mine", "呵呵" + e1);
            }
        }
    }

    /**
     * Storage permissions required before the reset-password and register screens open; the
     * rationale text ties them to the image captcha.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Dispatches by view id. Actions that need a permission either run at once or ask for the
     * permission with a request code that onPermissionsGranted uses to finish the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_phone_clean_img:
                //清除账号
                accountInput.setText("");
                break;
            case R.id.login_pwd_clean_img:
                //清除密码
                passwordInput.setText("");
                break;
            case R.id.forgot_password://忘记密码
                // Request code 10002 ties the permission result back to opening the reset-password
                // screen.
                if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ResetPwdActivity.class);
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "获取图形验证码需要提供必要权限", 10002, permissions);
                }
                break;
            case R.id.user_regist_text://注册
                if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RegistActivity.class);
                    startActivity(intent);
                } else {
                    // Request code 10003 ties the permission result back to opening the register
                    // screen.
                    EasyPermissions.requestPermissions(getActivity(), "获取图形验证码需要提供必要权限", 10003, permissions);
                }
                break;
            case R.id.login_btn:
                //禁用登录按钮
                loginButton.setEnabled(false);
                loginButton.setText("登录中....");
                loadDialog.show();
                login(accountInput.getText().toString(),
                        passwordInput.getText().toString());
                break;

            case R.id.rl_test://客服热线，显示打电话的窗口
                // Request code 10001 makes onPermissionsGranted show the hotline dialog once the
                // call permission is granted.
                if (EasyPermissions.hasPermissions(getActivity(), android.Manifest.permission.CALL_PHONE)) {
                    showServiceDialog();
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "拨打电话功能需要提供必要权限", 10001, Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.rl_1: // 进入个人中心界面
                // This variable is declared in this case but stays in scope for the later cases of
                // the switch, which assign it before use.
                Intent intent = new Intent(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_moneysee:
                // Masks or shows the amounts according to the current state, then flips the flag
                // and saves it, so the choice persists across refreshes and restarts.
                if (moneyVisible) {
                    totalCashText.setText("****");
                    totalEarnText.setText("****");
                    userCashText.setText("****");
                    moneyVisibleButton.setImageResource(R.drawable.dl_eye_2);
                } else {
                    totalCashText.setText("" + totalMoney);
                    totalEarnText.setText("" + totalProfit);
                    userCashText.setText("" + leftMoney);
                    moneyVisibleButton.setImageResource(R.drawable.dl_eye_1);
                }

                moneyVisible = !moneyVisible;
                PrefsUtils.putBoolean("qms", "moneycansee", moneyVisible);
                break;
            case R.id.tv_mine_charge://充值
                // Records 4 in a global field before leaving for a money screen; it is read
                // outside this fragment.
                BaseApplication.returnScreen = 4;
                // Any stored bind flag other than empty or "0" counts as bound. Otherwise the
                // bind-card screen opens, with "cz" marking that it came from recharge.
                if (!PrefsUtils.getString("qms", "isbank").equals("") && !PrefsUtils.getString("qms", "isbank").equals("0")) {
                    Intent rechargeIntent = new Intent();
                    rechargeIntent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
                    startActivity(rechargeIntent);
                } else {
                    Intent bindCardIntent = new Intent();
                    bindCardIntent.putExtra("ha", "cz");
                    bindCardIntent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
                    startActivity(bindCardIntent);
                }
                break;
            case R.id.tv_mine_tixian://提现
                BaseApplication.returnScreen = 4;
                if (!PrefsUtils.getString("qms", "isbank").equals("") && !PrefsUtils.getString("qms", "isbank").equals("0")) {

                    Intent withdrawIntent = new Intent();
                    withdrawIntent.setClass(AppUtils.getAppContext(), WithdrawActivity.class);
                    startActivity(withdrawIntent);
                } else {
                    Intent bindCardIntent = new Intent();
                    bindCardIntent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
                    // "tx" marks that the bind-card screen was opened from the withdraw button,
                    // unlike "cz" for recharge.
                    bindCardIntent.putExtra("ha", "tx");
                    startActivity(bindCardIntent);
                }
                break;
            case R.id.ll_wdkq://我的卡券
                Intent kq = new Intent(AppUtils.getAppContext(), MyCardActivity.class);
                startActivity(kq);
                break;
            case R.id.ll_wdtz://我的投资
                Intent wdtz = new Intent(AppUtils.getAppContext(), InvestRecordActivity.class);
                startActivity(wdtz);
                break;
            case R.id.ll_hkrl://回款日历
                Intent hkrl = new Intent(AppUtils.getAppContext(), EarnCalendarActivity.class);
                startActivity(hkrl);
                break;
            case R.id.ll_jymx://交易明细
                Intent jymx = new Intent(AppUtils.getAppContext(), DealRecordActivity.class);
                startActivity(jymx);
                break;
            case R.id.ll_yqhy://邀请有礼
                Intent yqhy = new Intent(AppUtils.getAppContext(), InviteGetGiftActivity.class);
                startActivity(yqhy);
                break;
            case R.id.ll_vipdj://VIP等级
                Intent vip = new Intent(AppUtils.getAppContext(), VipLevelActivity.class);
                startActivity(vip);
                break;
            case R.id.ll_wdsc://我的收藏
                Intent wdsc = new Intent(AppUtils.getAppContext(), CollectionActivity.class);
                startActivity(wdsc);
                break;

            case R.id.iv_user_setting://用户设置
                intent = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_totalassets:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                // Both summary rows open the same detail screen with the latest summary; currPage
                // 0 is used for the assets row and 1 for the earnings row.
                intent.putExtra("bean", usersInfo);
                intent.putExtra("currPage", 0);

                startActivity(intent);
                break;

            case R.id.ll_totalearn:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                intent.putExtra("bean", usersInfo);
                intent.putExtra("currPage", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the hotline dialog. Its confirm button starts a direct call, so callers reach it only
     * once CALL_PHONE has been checked or granted.
     */
    public void showServiceDialog() {
        new AlertDialog(getActivity()).build()
                .setTitle("客服热线")
                .setMessage("400-0123-456")
                .setPositiveButton("拨打", new View.OnClickListener() {
                    // The lint warning is suppressed because the permission check happens before
                    // the dialog is shown, not inside this handler.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:4000123456"));
                        // Any exception from starting the call, such as no activity handling it,
                        // is swallowed, so tapping confirm never crashes the fragment.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Completes the action that asked for the permission, matched by request code; any other
        // code is ignored.
        if (requestCode == 10001) {
            showServiceDialog();
        } else if (10002 == requestCode) {//获取权限成功->转到忘记密码界面
            Intent intent = new Intent();
            intent.setClass(getActivity(), ResetPwdActivity.class);
            startActivity(intent);
        } else if (10003 == requestCode) {//获取权限成功->转到注册界面
            Intent intent = new Intent();
            intent.setClass(getActivity(), RegistActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied( int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        String msg = "";
        if (requestCode == 10001) {
            msg = "拨打电话功能需要提供必要权限,请前往设置-应用权限管理中打开钱秘书的权限";
        } else if (10002 == requestCode || 10003 == requestCode) {
            msg = "获取图形验证码需要提供必要权限,请前往设置-应用权限管理中打开钱秘书的权限";
        } else {
            return;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the whole screen state on every resume, so login results and account changes
        // made on other screens show up when the user returns.
        setupViews();
    }
}
