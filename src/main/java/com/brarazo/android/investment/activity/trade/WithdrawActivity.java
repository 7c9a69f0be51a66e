/*
 * Lets the user withdraw an amount from the account balance to a bound bank card. onCreate binds
 * the views and adds a watcher that keeps the amount field a valid number with at most two
 * decimals. It fills the balance and card first from preferences and then from
 * /pay/getUserAccount. The withdraw button checks a 1-yuan minimum, the cached balance in cents
 * and a first-investment flag, then either routes to setting a trade password or shows the
 * pay-password dialog. Confirming the dialog chains /pay/getUserAccount, /pay/user/cash and
 * /User/getUserInfo, and back navigation is routed through the shared BaseApplication.returnScreen
 * value.
 */
package com.brarazo.android.investment.activity.trade;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.activity.user.SetTradePwdActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.BankInfoBean;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AlertDialogUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.PswInputView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawActivity extends BaseActivity {


    private RelativeLayout txLayout;

    /**
     * Holds the last complete password reported by the PswInputView and starts empty. It is
     * digested for the local check and sent as "paypwd" in the cash request.
     */
    private String payPassword = "";//支付密码

    /**
     * Filled from the info id in the submit chain's /pay/getUserAccount response and sent as
     * "account_no".
     */
    private String accountNo = "";

    /**
     * A non-cancelable progress dialog rebuilt on each confirm and dismissed by every result path
     * of the submit chain.
     */
    AlertDialog loadingDialog;

    /**
     * Looked up in onCreate. Its window token is used to hide the keyboard in
     * handleBackNavigation, so back handling relies on onCreate having run.
     */
    LinearLayout withdrawLayout;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.bank_img)
    ImageView bankImg;//银行图标

    @BindView(R.id.bank_text)
    TextView bankText;//银行

    @BindView(R.id.bank_tail_text)
    TextView bankTailText;

    /**
     * 可用余额
     */
    @BindView(R.id.account_balance_text)
    TextView accountBalanceText;//账户余额

    @BindView(R.id.text)
    TextView text;

    /**
     * 提现金额
     */
    @BindView(R.id.tixian_jine_text)
    EditText tixianJineText;//提现金额

    @BindView(R.id.account_time_text)
    TextView accountTimeText;//到账时间

    @BindView(R.id.tixian_btn)
    Button tixianBtn;//提现按钮

    /**
     * Rebuilt by createPayDialog on every showPayDialog call, so its listeners and error text
     * always belong to the latest instance.
     */
    private AlertDialog payDialog;//输入支付密码Dialog

    private PswInputView pswInput;

    /**
     * Enabled only while the password input is complete and no submit request is running.
     */
    private TextView positiveButton;//对话框确定按钮

    /**
     * Both storage permissions are requested together under request code 10005 before the
     * trade-password screen opens.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 展示支付密码输入框
     */
    private void showPayDialog() {
        // An empty stored "paypwd" means no trade password exists, so the user is sent to
        // SetTradePwdActivity instead of the dialog. If the storage permissions are missing they
        // are requested first, and onPermissionsGranted completes the navigation.
        if (PrefsUtils.getString("qms", "paypwd").equals("")) {
            if (EasyPermissions.hasPermissions(WithdrawActivity.this, permissions)) {
                startActivity(new Intent(WithdrawActivity.this, SetTradePwdActivity.class));
            } else {
                EasyPermissions.requestPermissions(WithdrawActivity.this, "需要提供访问文件的权限来获取图形验证码", 10005, permissions);
            }
        } else {
            createPayDialog();
            payDialog.show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only code 10005 belongs to this screen; the base class still receives every code first.
        if (requestCode == 10005) {
            ToastUtils.show("需要权限来获取图形验证码");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10005) {
            startActivity(new Intent(WithdrawActivity.this, SetTradePwdActivity.class));
        }
    }

    private void createPayDialog() {
        // Builds a centered dialog with a transparent background that a touch outside cannot
        // dismiss.
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);

        View view = AppUtils.inflateView(R.layout.showpay_dialog);
        payDialog.setView(view);
        ImageView closeImg;//关闭图标
        pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pswInput.setCursorVisible(false);

        final TextView errorText = (TextView) view.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        // Starts disabled. setOnClickListener below makes the view clickable again, so only the
        // enabled flag, driven by the input callback, gates taps.
        positiveButton.setClickable(false);
        positiveButton.setEnabled(false);

        pswInput.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onIncomplete() {
                positiveButton.setEnabled(false);
            }

            @Override
            public void onComplete(String result) {//result 支付密码
                // Stores the full password; onIncomplete disables the button again if a digit is
                // removed.
                payPassword = result;
                positiveButton.setEnabled(true);
            }
        });

        closeImg = (ImageView) view.findViewById(R.id.close_dialog_img);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored "paypwd" holds a digest, so the typed password is passed through
                // AppUtils.payPwdDigest and compared with it before any request is sent.
                if (AppUtils.payPwdDigest(payPassword).equals(PrefsUtils.getString("qms", "paypwd"))) {//本地密码和用户输入密码相同
                    // Disabling the button keeps a second tap from starting a parallel chain while
                    // the requests run.
                    positiveButton.setEnabled(false);
                    loadingDialog = new AlertDialog(WithdrawActivity.this) {};
                    loadingDialog.setMessage("正在创建提现订单,请稍候");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("username", PrefsUtils.getString("qms", "username"));
                    map.put("authorization", PrefsUtils.getString("qms", "authorization"));

                    // The first request fetches the bank account. Its info id becomes account_no,
                    // so the cash request is only made from inside this success callback.
                    HttpClient.getInstance().postParameters("/pay/getUserAccount", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
                        @Override
                        public void onFinished() { //失败
                            ToastUtils.show("网络请求超时，请于\"交易明细\"查询该交易情况");
                            loadingDialog.dismiss();
                            payDialog.dismiss();
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                            intent.putExtra("key", "3");
                            WithdrawActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onResult(String result) { //成功
                            LogUtils.d("wby", "银行卡信息：" + result);
                            BankInfoBean bankInfoBean = JsonUtils.fromJson(result, BankInfoBean.class);
                            // A missing body or info leaves the pay dialog open and re-enables the
                            // button so the user can retry.
                            if (bankInfoBean == null || bankInfoBean.getInfo() == null) {
                                loadingDialog.dismiss();
                                positiveButton.setEnabled(true);
                                ToastUtils.show("提现失败");
                                return;
                            }
                            accountNo = bankInfoBean.getInfo().getId();

                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("username", PrefsUtils.getStringWithDefault("qms", "username", ""));
                            map.put("authorization", PrefsUtils.getStringWithDefault("qms", "authorization", ""));
                            // Converts the amount from yuan text to whole cents, truncating:
                            // "12.34" becomes 1234.00 and then 1234. The watcher already caps
                            // input at two decimals, so nothing is normally cut.
                            BigDecimal value = new BigDecimal(tixianJineText.getText().toString());
                            value = value.multiply(new BigDecimal(100));
                            value = value.setScale(0, BigDecimal.ROUND_DOWN);//  将BigDecimal 转化为小数点后是0位数字

                            map.put("money", value);
                            map.put("paypwd", payPassword);
                            map.put("account_no", accountNo);
                            HttpClient.getInstance().postParameters("/pay/user/cash", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
                                @Override
                                public void onFinished() {
                                    ToastUtils.show("网络请求超时，请于\"交易明细\"查询该交易情况");
                                    loadingDialog.dismiss();
                                    payDialog.dismiss();
                                    finish();
                                    Intent intent = new Intent();
                                    intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                                    intent.putExtra("key", "3");
                                    WithdrawActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onResult(String result) {
                                    LogUtils.i("wby", "结果：" + result);
                                    // If parsing gives null, getCode throws inside the try, and
                                    // the outer catch re-enables the button and shows a failure
                                    // toast.
                                    com.brarazo.android.investment.bean.tx_result tx_result = JsonUtils.fromJson(result, com.brarazo.android.investment.bean.tx_result.class);
                                    loadingDialog.dismiss();
                                    try {
                                        if ("success".equals(tx_result.getCode())) {
                                            ToastUtils.show(tx_result.getMsg());
                                            // pendingLogin is raised only when accountChanged is
                                            // not already set.
                                            if (!BaseApplication.accountChanged) {
                                                BaseApplication.pendingLogin = true;
                                            }
                                            Map<String, Object> map = new HashMap<String, Object>();
                                            map.put("username", PrefsUtils.getString("qms", "username"));
                                            map.put("authorization", PrefsUtils.getString("qms", "authorization"));
                                            // Refreshes the cached balance figures in preferences.
                                            // The request is not awaited, because the dialog and
                                            // screen close right after it is sent, and its failure
                                            // is ignored.
                                            HttpClient.getInstance().postParameters("/User/getUserInfo", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
                                                @Override
                                                public void onFinished() { //失败

                                                }

                                                @Override
                                                public void onResult(String result) { //成功
                                                    LogUtils.i("wby", "用户信息：" + result);
                                                    // Each figure is stored as a string under its own
                                                    // "qms" key. leftmoney is later read as cents by the
                                                    // balance display and the withdraw check.
                                                    user user = JsonUtils.fromJson(result, user.class);
                                                    //保存用户信息到配置文件
                                                    PrefsUtils.putString("qms", "leftmoney", user.getUsersInfo().getLeftMoney() + "");
                                                    PrefsUtils.putString("qms", "totalinvestwant", user.getUsersInfo().getTotalInvestWant() + "");
                                                    PrefsUtils.putString("qms", "totalmoney", user.getUsersInfo().getTotalMoney() + "");
                                                    PrefsUtils.putString("qms", "totalinvest", user.getUsersInfo().getTotalInvest() + "");
                                                    PrefsUtils.putString("qms", "totalprofit", user.getUsersInfo().getTotalProfit() + "");
                                                    PrefsUtils.putString("qms", "totalprofitwant", user.getUsersInfo().getTotalProfitWant() + "");
                                                    PrefsUtils.putString("qms", "freezemoney", user.getUsersInfo().getFreezeMoney() + "");
                                                    PrefsUtils.putString("qms", "freezemoneywant", user.getUsersInfo().getFreezeMoneyWant() + "");

                                                }
                                            });

                                            // Dismissing here fires DismissListener, which
                                            // restores the window alpha before the result screen
                                            // opens.
                                            payDialog.dismiss();
                                            finish();
                                            Intent intent = new Intent();
                                            intent.setClass(AppUtils.getAppContext(), WithdrawResultActivity.class);
                                            WithdrawActivity.this.startActivity(intent);
                                        } else {
                                            // A server rejection keeps the dialog open and
                                            // re-enables confirm, with the server message shaken
                                            // into the error text. The inner catch falls back to a
                                            // toast if that fails.
                                            positiveButton.setEnabled(true);
                                            positiveButton.setText("确认");
                                            try {
                                                errorText.setVisibility(View.VISIBLE);
                                                errorText.setText("提现失败," + tx_result.getMsg());
                                                Animation shakeAnimation = AnimationUtils.loadAnimation(WithdrawActivity.this, R.anim.text_shake_anim);
                                                errorText.startAnimation(shakeAnimation);
                                            } catch (Exception e) {
                                                ToastUtils.show("提现失败");
                                            }
                                        }
                                    } catch (Exception e) {
                                        positiveButton.setEnabled(true);
                                        positiveButton.setText("确认");
                                        ToastUtils.show("提现失败");
                                    }
                                }
                            });
                        }
                    });

                } else {
                    // On a wrong password nothing is sent, the button stays enabled and the error
                    // text is shaken.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("密码输入错误");
                    Animation shakeAnimation = AnimationUtils.loadAnimation(WithdrawActivity.this, R.anim.text_shake_anim);
                    errorText.startAnimation(shakeAnimation);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        //支付密码对话框关闭按钮被点击
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
            }
        });

        payDialog.setOnDismissListener(new DismissListener());

        // The activity window is dimmed while the dialog is being built, and showPayDialog shows
        // it right after. DismissListener sets alpha back to 1.0 on any dismissal, including the
        // close icon.
        setWindowAlpha(0.5f);
    }

    /**
     * 关闭支付密码对话框
     */
    public void dismissPayDialog() {
        // Guards against a dialog that was never built or is already gone.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Changes the activity's own window, not the dialog's, by rewriting its layout params.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Hides the keyboard, then opens the screen chosen by BaseApplication.returnScreen: 1 personal
     * center, 3 SnappedActivity, 4 MainActivity, 5 assets detail. A value of -1 closes this
     * screen, and any other value only logs. For 1, 3, 4 and 5 this activity stays on the stack.
     */
    private void handleBackNavigation() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //左侧导航栏返回
        imm.hideSoftInputFromWindow(withdrawLayout.getWindowToken(), 0);

        LogUtils.d("wby", "kk:" + BaseApplication.returnScreen);
        switch (BaseApplication.returnScreen) {
            case 1:
                Intent intent1 = new Intent();
                intent1.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent1);
                break;
            case 3:
                Intent intent3 = new Intent();
                intent3.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent();
                intent4.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent();
                intent5.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                startActivity(intent5);
                break;
            case -1:
                finish();
                break;
            default:
                LogUtils.d("wby", "??");
                break;
        }
        // Reset to -1 so the next back press just finishes this activity. For example, a value of
        // 4 opens MainActivity once, and a later back press from here closes the screen.
        BaseApplication.returnScreen = -1;
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Keeps the amount a valid decimal. Each setText fires the watcher again on the corrected
     * text, which then passes every check, so the recursion stops after one round.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Cuts more than two digits after the point. For "1.234", length 5 minus 1 minus
                // index 1 gives 3, so the text becomes its first index+3 = 4 characters, "1.23",
                // with the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) { //保留两位小数
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    tixianJineText.setText(s);
                    tixianJineText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the point.
            if (s.toString().trim().substring(0).equals(".")) { //第一位不能为“.”，默认加0
                s = "0" + s;
                tixianJineText.setText(s);
                tixianJineText.setSelection(2);
            }

            // A leading zero may only be followed by a point: "05" is reset to "0", while "0.5" is
            // kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) { //如果是0开头，第二位不能为数字
                    tixianJineText.setText(s.subSequence(0, 1));
                    tixianJineText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button is enabled whenever the field is non-empty, so the click handler never
            // parses empty text. "0." still parses and hits the 1-yuan minimum.
            if (tixianJineText.length() > 0) {
                tixianBtn.setEnabled(true);
            } else {
                tixianBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_activity);

        //ButterKnife
        ButterKnife.bind(this);

        txLayout = (RelativeLayout) findViewById(R.id.tx);
        withdrawLayout = (LinearLayout) findViewById(R.id.withdraw_layout);

        tixianJineText.addTextChangedListener(amountWatcher);
        tixianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enforces a minimum of 1.00 yuan; anything smaller, such as "0.5", only shows a
                // toast.
                if (Double.valueOf(tixianJineText.getText().toString()) >= 1.00) {
                    BigDecimal value = new BigDecimal(tixianJineText.getText().toString());
                    value = value.multiply(new BigDecimal(100.00));
                    // setScale(0) has no rounding mode and works only because the two-decimal cap
                    // leaves no fraction after multiplying by 100: "25.5" gives 2550.0 and then
                    // 2550.
                    value = value.setScale(0);//  将BigDecimal 转化为小数点后是0位数字
                    // Cached leftmoney is in cents, so 2550 passes against "5000" (50.00 yuan) but
                    // fails against "2000".
                    if (value.doubleValue() > Double.valueOf(PrefsUtils.getStringWithDefault("qms",
                            "leftmoney", "0"))) {
                        ToastUtils.show("填入的提现金额不能大于本人余额哦");
                    } else {
                        // "stz" equal to "1" is the first-investment flag. Without it the pay
                        // dialog is never shown: the prompt's onCancel handler opens MainActivity
                        // with "wby" set to "licai" and closes this screen, while onConfirm does
                        // nothing.
                        if (PrefsUtils.getStringWithDefault("qms", "stz", "0").equals("1")) {//是否首投
                            showPayDialog();
                        } else {
                            new AlertDialogUtils(WithdrawActivity.this) {
                                @Override
                                protected void onConfirm() {

                                }

                                @Override
                                protected void onCancel() {
                                    Intent intent = new Intent(WithdrawActivity.this, MainActivity.class);
                                    intent.putExtra("wby", "licai");
                                    startActivity(intent);
                                    finish();
                                }
                            }.show("提示", "首次投资后方可提现", "取消", "去投资");
                        }
                    }
                } else {
                    ToastUtils.show("提现1元起");
                }
            }
        });

        // Tapping the amount row focuses the field and toggles the soft keyboard.
        txLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tixianJineText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                // The left button shares the back-key routing.
                onBackPressed();
            }

            @Override
            public void navigationRight() {
                Intent intent = new Intent();
                intent.putExtra("key", "3");
                intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                startActivity(intent);
            }
        });

        loadAccountInfo();
    }

    /**
     * Fills the card and balance from cached preferences first. It then overwrites the card image,
     * name and tail number from /pay/getUserAccount; if onFinished fires instead, the cached
     * values stay.
     */
    private void loadAccountInfo() {

        bankText.setText(PrefsUtils.getString("qms", "bank_bank"));

        // The literal "0" short-circuits to "0.00元". Any other value is cents: "123456" divided by
        // 100 and cut to two places shows "1234.56元". Dividing by 100 always terminates, so this
        // divide without a scale cannot throw for a numeric string.
        if (PrefsUtils.getStringWithDefault("qms", "leftmoney", "0").equals("0")) {
            accountBalanceText.setText("0.00元");//可用余额
        } else {
            BigDecimal value = new BigDecimal(PrefsUtils.getStringWithDefault("qms", "leftmoney", "0")).divide(new BigDecimal(100));
            value = value.setScale(2, BigDecimal.ROUND_DOWN);
            accountBalanceText.setText(value + "元");
        }

        Editable etext = tixianJineText.getText();
        // Puts the cursor at the end of the amount text.
        Selection.setSelection(etext, etext.length());

        Intent intent = getIntent();
        LogUtils.i("wby", "A");
        if (intent != null) {
            intent.getStringExtra("bank_number");
        }
        // Shows "****" until a cached card tail or the server value is available.
        bankTailText.setText("(尾号" + PrefsUtils.getStringWithDefault("qms", "cardlast", "****") + ")");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", PrefsUtils.getString("qms", "username"));
        map.put("authorization", PrefsUtils.getString("qms", "authorization"));
        HttpClient.getInstance().postParameters("/pay/getUserAccount", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() { //失败

            }

            @Override
            public void onResult(String result) { //成功
                LogUtils.i("wby", "银行卡：" + result);
                BankInfoBean bankInfoBean = JsonUtils.fromJson(result, BankInfoBean.class);
                ImageLoader.loadCenterCrop(bankInfoBean.getInfo().getBank().getBankUri(), bankImg);
                bankText.setText(bankInfoBean.getInfo().getBank().getBankName());
                bankTailText.setText("(尾号" + bankInfoBean.getInfo().getCardLast() + ")");
            }
        });
    }
}
