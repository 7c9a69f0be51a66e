/*
 * Lets a logged-in user invest a typed amount in one product, optionally with a coupon, and pay
 * with a trade password. onCreate reads the product from the intent and derives the term, minimum,
 * remaining and maximum amounts and the yield for the user's level; loadUserInfo then fetches the
 * balance and the coupons whose term fits the product. The amount watcher filters those coupons by
 * amount and recomputes expected earnings and the payable amount, and onActivityResult applies the
 * coupon picked in EarnUseCardActivity. The pay button validates the amount and opens the password
 * dialog; submitPayment then posts buildPayParams and routes to a success, error or main screen.
 * Product and user amounts arrive in cents and are shown in whole units after dividing by 100.
 */
package com.brarazo.android.investment.activity.trade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.earn.EarnUseCardActivity;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.activity.user.SetTradePwdActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.LoadDialog;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.PswInputView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 快速购买
 */
public class SnappedActivity extends BaseActivity {


    @BindView(R.id.lijizhifu_btn)
    TextView lijizhifuBtn;//立即支付按钮

    @BindView(R.id.snapped_kajuan)
    TextView snappedKajuan;//优惠券
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private LinearLayout investLayout;
    private RelativeLayout couponLayout, vipLayout;
    /**
     * Filled by the password view's onComplete and sent unchanged by buildPayParams; it stays
     * empty until a complete password has been typed.
     */
    private String payPwd = "";
    private TextView titleText, balanceText, vipText, yieldText, investDaysText, residueText, amountText,
            earningsText;
    private PswInputView pswInput;
    private TextView confirmButton;
    private user userInfo;//用户信息
    private PAY_INFO payInfo;
    /**
     * Shared by several listeners, each of which replaces it with a new Intent before starting an
     * activity; the amount watcher only adds the usable coupon list to it.
     */
    private Intent intent = new Intent();
    private LoadDialog payingDialog;
    private EditText investEdit;
    /**
     * Annual rate in percent, set in onCreate from the user's level; it stays null for a level
     * outside "0" to "4".
     */
    private BigDecimal totalYield;//总年利率
    private int couponCount;
    /**
     * Gates the coupon picker: it is set true on each amount edit and false when the field is
     * empty or parsing fails.
     */
    private Boolean hasAmount = false;//是否有金额
    /**
     * Reset to 0 by every refreshCouponHint call and set by onActivityResult; the earnings
     * formulas and buildPayParams branch on it.
     */
    private int couponType = 0;//选择的优惠券类型 1为送金宝 2为正息宝 3为助利宝
    /**
     * Holds three coupon bean types, told apart with instanceof; it is rebuilt on each
     * loadUserInfo response and filtered into usableCoupons by the amount watcher.
     */
    private ArrayList availableCoupons = new ArrayList();//符合项目期限的所有优惠券 送金宝+正息宝+助利宝
    private ArrayList usableCoupons = new ArrayList();//当前输入金额可用的优惠券
    private user.CouponsBean selectedCoupon = null;//选中的送金宝
    private user.CouponInterestsBean selectedInterestCoupon = null;//选中的正息宝
    private user.CouponCapitalBean selectedCapitalCoupon;//选中的助利宝
    private Earnbean.ProductBean product;//产品对象
    /**
     * Stays -1 until onCreate sets it to getAtleastMoney()/100 with integer division, so 10050
     * cents gives 100; the watcher skips its limit checks while it is -1.
     */
    private int minInvest = -1;//最小投资额
    /**
     * Remaining amount in whole units with the fraction dropped (123456 cents gives "1234"); the
     * pay checks compare the typed text with it as a string.
     */
    private String leftCopies;//项目剩余可投金额
    /**
     * A value of zero or less disables the per-purchase cap in the amount watcher.
     */
    private BigDecimal maxInvest;//最大投资额
    private BigDecimal hundred = new BigDecimal(100);//100
    private String label = "0";//标签
    private BigDecimal termDays;//项目期限天数
    private AlertDialog payDialog, errorDialog;
    /**
     * Requested with code 10005 before SetTradePwdActivity is opened; the permission callbacks
     * below match on that code.
     */
    String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    //覆写返回键
    @Override
    public void onBackPressed() {

        // Clears any stored coupon ids so that a later visit starts with no selection.
        PrefsUtils.remove("qms", "cardid");
        PrefsUtils.remove("qms", "tempcardid");
        Intent intent;
        // returnScreen decides where back goes: -1 only finishes this screen, while 1, 3, 4 and 5
        // start another screen without finishing this one; any other value only logs. The recharge
        // button sets 3, so coming back from recharge reopens this screen.
        switch (BaseApplication.returnScreen) {
            case -1:
                finish();
                break;
            case 1:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                startActivity(intent);
                break;
            default:
                LogUtils.d("wby", "??");
        }
        // Reset after every back press so that the next one defaults to just finishing.
        BaseApplication.returnScreen = -1;

    }

    @OnClick({R.id.snapped_chongzhi, R.id.lijizhifu_btn})//充值、立即支付按钮点击事件
    public void onClick(View v) {
        Intent intent;
        // An empty or "0" isbank preference sends the user to bind a bank card first, with extra
        // "ha"; otherwise the user goes straight to RechargeActivity.
        if (v.getId() == R.id.snapped_chongzhi) {
            BaseApplication.returnScreen = 3;
            if (PrefsUtils.getString("qms", "isbank").equals("")
                    || PrefsUtils.getString("qms", "isbank").equals("0")) {
                intent = new Intent();
                intent.putExtra("ha", "cz");
                intent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
            } else {
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), RechargeActivity.class);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.lijizhifu_btn) {
            if (!BaseApplication.loggedIn) {
                ToastUtils.show("请重新登陆");
                return;
            }
            if (PrefsUtils.getString("qms", "isbank").equals("")
                    || PrefsUtils.getString("qms", "isbank").equals("0")) {
                intent = new Intent();
                intent.putExtra("ha", "cz");
                intent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
            } else {
                // The amount checks run in this order: balance, multiple of 50, then the minimum.
                // Each failure shows a toast and returns without opening anything.
                if (investEdit.getText() != null && !"".equals(investEdit.getText().toString())) {
                    // leftmoney holds cents and amountText holds whole units, hence the factor of
                    // 100: a leftmoney of "50000" against an amountText of "600" gives 50000 <
                    // 60000 and fails. amountText is the payable amount after any coupon
                    // deduction, not the typed amount.
                    if (Double.valueOf(PrefsUtils.getStringWithDefault("qms", "leftmoney", "0"))
                            < Double.valueOf(amountText.getText().toString()) * 100) {
                        ToastUtils.show("余额不足");
                        return;
                    }

                    //金额须为50的整数倍，投满剩余金额时除外
                    if ((investEdit.getText().toString().contains(".") && leftCopies.equals(investEdit.getText().toString()))
                            || Integer.parseInt(investEdit.getText().toString()) % 50 == 0
                            || leftCopies.equals(investEdit.getText().toString())) {
                    } else {
                        // Reached when the amount is neither a multiple of 50 nor exactly equal to
                        // leftCopies: 150 passes, 120 fails, and 1234 passes only when leftCopies
                        // is "1234".
                        ToastUtils.show("请输入50整数倍的金额");
                        return;
                    }
                    // getAtleastMoney()/100 truncates, so a minimum of 10050 cents is checked as
                    // 100.
                    if (Double.valueOf(investEdit.getText().toString()) < product.getAtleastMoney() / 100) {
                        ToastUtils.show("未达到起投金额");
                        return;
                    }
                } else {
                    ToastUtils.show("请输入金额");
                    return;
                }
                //判断交易密码是否为空
                if (PrefsUtils.getString("qms", "paypwd").equals("")) {
                    ToastUtils.show("请先设置支付密码");
                    if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
                        EasyPermissions.requestPermissions(this, "需要提供访问文件的权限来获取图形验证码",
                                10005, storagePermissions);
                        return;
                    }
                    intent = new Intent(SnappedActivity.this, SetTradePwdActivity.class);
                } else {
                    // A fresh pay dialog is built on every tap, which replaces payDialog, pswInput
                    // and confirmButton.
                    createPayDialog();
                    payDialog.show();
                    return;
                }
            }
            // Reached only in the bank-card and set-password cases; the pay-dialog,
            // validation-failure and permission paths have already returned.
            startActivity(intent);
        }
    }

    //输入支付密码
    private void createPayDialog() {
        // Builds a centred password dialog that a tap outside cannot close. The confirm button
        // stays disabled until pswInput reports a complete password through onComplete, and
        // onIncomplete disables it again.
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflateView(R.layout.showpay_dialog);
        payDialog.setView(view);
        pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pswInput.setCursorVisible(false);
        final TextView errorText = (TextView) view.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        confirmButton = (TextView) view.findViewById(R.id.positiveButton);
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
        pswInput.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onIncomplete() {
                confirmButton.setEnabled(false);
            }

            @Override
            public void onComplete(String password) {
                payPwd = password;
                confirmButton.setEnabled(true);
            }
        });
        ImageView closeImage = (ImageView) view.findViewById(R.id.close_dialog_img);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed password is checked locally against the stored preference using
                // payPwdDigest. On a match the button is disabled before submitting, so a second
                // tap cannot send another request.
                if (PrefsUtils.getString("qms", "paypwd").equals(AppUtils.payPwdDigest(payPwd))) {
                    hideKeyboard();
                    confirmButton.setEnabled(false);
                    payingDialog.show();
                    submitPayment();
                } else {
                    // On a mismatch the error text is shaken, nothing is sent and the dialog stays
                    // open for another try.
                    errorText.setVisibility(View.VISIBLE);
                    Animation shake = AnimationUtils.loadAnimation(SnappedActivity.this, R.anim.text_shake_anim);
                    errorText.startAnimation(shake);
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismissPayDialog();
            }
        });
        // The window is dimmed to half opacity while the dialog is up; DialogDismissListener
        // restores full opacity on any dismissal, including those from dismissPayDialog.
        payDialog.setOnDismissListener(new DialogDismissListener());
        setWindowAlpha(.5f);
    }

    /**
     * The progress dialog is shown from confirm until submitPayment gets a response; it is not
     * cancelable, so it cannot be backed out of mid-request.
     */
    private void initLoadDialog() {
        payingDialog = new LoadDialog(this).build();
        payingDialog.setCancelable(false);
        payingDialog.setMessage("支付中....");
    }

    //显示错误信息对话框
    private void createErrorDialog() {
        // Must run after payInfo holds the failed response, because the message text comes from
        // payInfo.getMsg().
        errorDialog = new AlertDialog.Builder(this).create();
        errorDialog.getWindow().setGravity(Gravity.CENTER);
        errorDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.getWindow().setLayout(AppUtils.dpToPx(280), AppUtils.dpToPx(199));
        View view = AppUtils.inflateView(R.layout.nomal_dialog);
        errorDialog.setView(view);
        final TextView errorText = (TextView) view.findViewById(R.id.errortext);
        ImageView closeImage = (ImageView) view.findViewById(R.id.closea);
        final TextView knowButton = (TextView) view.findViewById(R.id.know);

        errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Swallows back-key presses, so the dialog can be left only through its two
                // buttons; both open MainActivity and finish this screen.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                hideKeyboard();
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                hideKeyboard();
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        String errorMsg;
        // Two server messages are matched by substring and replaced with fixed wording (product
        // taken offline, amount over what remains); any other message is shown as received.
        if (payInfo.getMsg().contains("项目参数错误")) {
            errorMsg = "该产品已下线，请选择其他产品";
        } else if (payInfo.getMsg().contains("超出可投金额")) {
            errorMsg = "投资金额超过项目当前可投金额";
        } else {
            errorMsg = payInfo.getMsg();
        }
        errorText.setText(errorMsg);
    }

    /**
     * Both credentials are read from the "qms" preferences, and AppUtils.mapToString turns the map
     * into the request body.
     */
    private String buildUserParams(){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("username", PrefsUtils.getString("qms", "username"));
        paramMap.put("authorization", PrefsUtils.getString("qms", "authorization"));
        return AppUtils.mapToString(paramMap);
    }

    //获取用户信息
    private void loadUserInfo() {
        // On the response this shows and caches the balance, rebuilds availableCoupons from the
        // three coupon lists and gives the coupon row its click handler.
        HttpClient.getInstance().postParameters("/User/getUserInfo",buildUserParams()
                , new HttpClient.ResultCallback() {
                    @Override
                    public void onResult(String json) {

                        LogUtils.e("yinqm", "用户信息：" + json);
                        // getLeftMoney is divided by 100 for display (123456 shows as 1234.56) and
                        // stored undivided for the pay button's balance check.
                        userInfo = JsonUtils.fromJson(json, user.class);
                        //更新账户余额
                        balanceText.setText(new BigDecimal(userInfo.getUsersInfo().getLeftMoney()).divide(hundred) + "元");
                        //更新用户账户余额
                        PrefsUtils.putString("qms", "leftmoney", userInfo.getUsersInfo().getLeftMoney() + "");
                        // The list is replaced rather than appended to, so a repeated load never
                        // duplicates coupons.
                        availableCoupons = new ArrayList();
                        for (int i = 0; i < userInfo.getCoupons().size(); i++) {
                            // A cash coupon fits when its getInvTerm() is no more than the product
                            // term.
                            if (userInfo.getCoupons().get(i).getInvTerm() <= product.getLcqx()) {
                                availableCoupons.add(userInfo.getCoupons().get(i));
                            }
                        }
                        LogUtils.d("yinqm", "符合天数的送金宝有：" + availableCoupons.size());
                        for (int i = 0; i < userInfo.getCouponInterests().size(); i++) {
                            // The four terms together mean: the maximum term is 0 or at least the
                            // product term, and the minimum term is 0 or at most it, with 0
                            // meaning no bound. With a minimum of 30 and a maximum of 90, a 60-day
                            // product fits and a 120-day product does not.
                            if ((userInfo.getCouponInterests().get(i).getInvTerm() == 0 && userInfo.getCouponInterests().get(i).getInvTermMin() == 0)
                                    || (userInfo.getCouponInterests().get(i).getInvTerm() == 0 && userInfo.getCouponInterests().get(i).getInvTermMin() <= product.getLcqx())
                                    || (userInfo.getCouponInterests().get(i).getInvTermMin() == 0 && userInfo.getCouponInterests().get(i).getInvTerm() >= product.getLcqx())
                                    || (userInfo.getCouponInterests().get(i).getInvTerm() >= product.getLcqx() && userInfo.getCouponInterests().get(i).getInvTermMin() <= product.getLcqx())) {
                                availableCoupons.add(userInfo.getCouponInterests().get(i));
                            }
                        }
                        LogUtils.d("yinqm", "符合天数的送金宝和正息宝有：" + availableCoupons.size());
                        for (int i = 0; i < userInfo.getCoupon_capital().size(); i++) {
                            // Uses the same term test as the interest coupons above.
                            if ((userInfo.getCoupon_capital().get(i).getInvTerm() == 0 && userInfo.getCoupon_capital().get(i).getInvTermMin() == 0)
                                    || (userInfo.getCoupon_capital().get(i).getInvTerm() == 0 && userInfo.getCoupon_capital().get(i).getInvTermMin() <= product.getLcqx())
                                    || (userInfo.getCoupon_capital().get(i).getInvTermMin() == 0 && userInfo.getCoupon_capital().get(i).getInvTerm() >= product.getLcqx())
                                    || (userInfo.getCoupon_capital().get(i).getInvTerm() >= product.getLcqx() && userInfo.getCoupon_capital().get(i).getInvTermMin() <= product.getLcqx())) {
                                availableCoupons.add(userInfo.getCoupon_capital().get(i));
                            }
                        }
                        LogUtils.d("yinqm", "符合天数的所有券数量：" + availableCoupons.size());
                        // Until an amount is typed, the hint counts every coupon that fits the
                        // term.
                        couponCount = availableCoupons.size();
                        refreshCouponHint();
                        couponLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(product.getIsUseTicket()))
                                    return;//为"1"时该产品不可使用优惠券

                                // The picker opens with request code 90 and only the coupons
                                // usable for the current amount; onActivityResult handles its
                                // answer.
                                if (hasAmount) {
                                    intent = new Intent();
                                    intent.putParcelableArrayListExtra("oh", usableCoupons);
                                    intent.setClass(AppUtils.getAppContext(), EarnUseCardActivity.class);
                                    startActivityForResult(intent, 90);
                                } else {
                                    ToastUtils.show("请输入金额");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinished() {

                    }
                });

    }

    //刷新优惠券提示
    private void refreshCouponHint() {
        // Always drops the coupon choice: couponType goes to 0, and when coupons are allowed the
        // stored cardid and tempcardid are removed too. Every caller therefore cancels a selected
        // coupon as a side effect.
        couponType = 0;
        if ("1".equals(product.getIsUseTicket())) {
            snappedKajuan.setText("不可使用法宝");
        } else {
            String hint = "" + couponCount;
            LogUtils.d("wby", couponCount + "张");
            PrefsUtils.remove("qms", "cardid");
            PrefsUtils.remove("qms", "tempcardid");

            // The count is wrapped in a coloured font tag and rendered through Html.fromHtml.
            String snappedKajuanText = "您有<font color='#ffcc53'>" + hint + "</font>个可用法宝";
            snappedKajuan.setText(Html.fromHtml(snappedKajuanText));
        }
    }

    //关闭支付对话框
    public void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    public void setWindowAlpha(float alpha) {//设置窗口透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void hideKeyboard() {//收起软键盘
        InputMethodManager inputManger = (InputMethodManager) SnappedActivity.this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses pswInput's window token, so createPayDialog must have run first.
        if (inputManger.isActive()) {
            inputManger.hideSoftInputFromWindow(pswInput.getWindowToken(), 0);

        }

    }

    public void showKeyboard() {//显示软键盘
        InputMethodManager inputManager = (InputMethodManager) SnappedActivity.this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state rather than forcing it open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override//回调值
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 90 is the coupon picker, and the result code gives the coupon kind: 50 is a cash
        // coupon (type 1), 10 a capital coupon (type 3), 40 an interest coupon (type 2) and 30 no
        // coupon. The instanceof tests also reject a "kk" extra of the wrong kind.
        if (requestCode == 90 && resultCode == 50 && data.getParcelableExtra("kk") instanceof user.CouponsBean) {
            //选择送金宝
            couponType = 1;//送金宝
            selectedCoupon = data.getParcelableExtra("kk");
            snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
            // getMoney() is divided by 100 for display, so 5000 shows as 50.
            snappedKajuan.setText("已选" + new BigDecimal(selectedCoupon.getMoney()).divide(hundred) + "个送金宝");

            try {
                BigDecimal numberOfCopies = new BigDecimal(investEdit.getText().toString());

                // Cash-coupon earnings are the yield on the typed amount plus the coupon's face
                // value. With totalYield 7.2, 30 days, an amount of 1000 and a 5000-cent coupon:
                // 7.2/36500*30*1000 = 5.9178, rounded down to 5.91, plus 50 gives 55.91. Below the
                // face value, the yield is taken on the face value instead.
                if (Double.valueOf(investEdit.getText().toString()) >= selectedCoupon.getMoney() / 100) {
                    earningsText.setText(totalYield.divide(new BigDecimal(36500),
                            30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies).setScale(2, BigDecimal.ROUND_DOWN)
                            .add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                } else {
                    earningsText.setText(totalYield.divide(new BigDecimal(36500),
                            30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).setScale(2, BigDecimal.ROUND_DOWN)
                            .add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                }


                // The payable amount is the typed amount minus the face value, never below zero:
                // 1000 minus 50 shows 950, and 30 minus 50 shows 0. A non-numeric field goes to
                // the catch, which shows zeros.
                amountText.setText("" + (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)))));
            } catch (Exception e) {
                LogUtils.e("yinqm", "exception：" + e);
                earningsText.setText("0.00元");
                amountText.setText("0");
            }
        }
        if (requestCode == 90 && resultCode == 10 && data.getParcelableExtra("kk") instanceof user.CouponCapitalBean) {
            //选择助利宝
            couponType = 3;//助利宝
            selectedCapitalCoupon = data.getParcelableExtra("kk");
            snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
            snappedKajuan.setText("已选" + new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred) + "个助利宝");

            try {
                BigDecimal numberOfCopies = new BigDecimal(investEdit.getText().toString());

                // Works like the cash coupon, except that the face value is not added to the
                // earnings; it is only deducted from the payable amount.
                if (Double.valueOf(investEdit.getText().toString()) >= selectedCapitalCoupon.getMoney() / 100) {
                    earningsText.setText(totalYield.divide(new BigDecimal(36500),
                            30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies).setScale(2, BigDecimal.ROUND_DOWN)
                            + "元");
                } else {
                    earningsText.setText(totalYield.divide(new BigDecimal(36500),
                            30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).setScale(2, BigDecimal.ROUND_DOWN)
                            + "元");
                }


                amountText.setText("" + (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)))));
            } catch (Exception e) {
                earningsText.setText("0.00元");
                amountText.setText("0");
            }
        }
        if (requestCode == 90 && resultCode == 40) {

            // Defaults to zero so that an empty or invalid field still produces earnings of 0.00.
            BigDecimal numberOfCopies = new BigDecimal(0);
            try {
                numberOfCopies = new BigDecimal(investEdit.getText().toString());
            } catch (Exception e) {

            }

            if (data.getParcelableExtra("kk") instanceof user.CouponInterestsBean) {
                couponType = 2;//正息宝
                selectedInterestCoupon = data.getParcelableExtra("kk");
                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + new BigDecimal(selectedInterestCoupon.getInterestrate()).setScale(2, BigDecimal.ROUND_HALF_UP) + "个正息宝");
                try {


                    // An interest coupon raises the rate instead: 7.2 plus 1.5 shows 8.70%, and
                    // earnings and payment both use the full typed amount.
                    yieldText.setText(totalYield
                            .add(new BigDecimal(selectedInterestCoupon.getInterestrate())).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                    BigDecimal earnings = totalYield
                            .add(new BigDecimal(selectedInterestCoupon.getInterestrate())).divide(new BigDecimal(36500),
                                    30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies);
                    earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");

                    amountText.setText("" + new BigDecimal(investEdit.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
                } catch (Exception e) {
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }
        if (requestCode == 90 && resultCode == 30) {
            // Ignored while the cardid preference is non-empty; otherwise the base rate is shown
            // again and the coupon choice is cleared.
            if (!PrefsUtils.getStringWithDefault("qms", "cardid", "").equals("")) {
                return;
            }

            yieldText.setText(this.totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
            couponType = 0;

            try {
                BigDecimal numberOfCopies = new BigDecimal(investEdit.getText().toString());
                // Restores the plain earnings for the typed amount; an empty field throws here,
                // and the catch shows zeros.
                refreshCouponHint();
                earningsText.setText(totalYield.divide(new BigDecimal(36500),
                        30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies).setScale(2, BigDecimal.ROUND_DOWN)
                        + "元");
                amountText.setText("".equals(investEdit.getText().toString()) ? "¥0.00" : investEdit.getText().toString());
            } catch (Exception e) {
                refreshCouponHint();
                earningsText.setText("0.00元");
                amountText.setText("0");
            }
        }
    }

    /**
     * Money is sent in cents. With no coupon or an interest coupon the whole typed amount is sent,
     * so 1000 becomes 100000. Cash and capital coupons send the amount minus the face value, so
     * 1000 with a 5000-cent coupon becomes 95000, or 0 when the coupon exceeds the amount. Without
     * a coupon, couponId and couponType are empty strings.
     */
    private String buildPayParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getStringWithDefault("qms", "username", ""));
        params.put("authorization", PrefsUtils.getStringWithDefault("qms", "authorization", ""));
        params.put("proId", product.getId());

        if (couponType == 0) {
            // setScale(0) with no rounding mode throws ArithmeticException if the amount has more
            // than two decimals.
            params.put("money", "" + new BigDecimal(investEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0));
            params.put("couponId", "");
            params.put("couponType", "");
        }
        if (couponType == 1) {
            params.put("money", "" + ((new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))).multiply(new BigDecimal(100)).setScale(0)));
            params.put("couponId", selectedCoupon.getId());
            params.put("couponType", "1");
        }
        if (couponType == 2) {
            params.put("money", "" + new BigDecimal(investEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0));
            params.put("couponId", selectedInterestCoupon.getId());
            params.put("couponType", "2");
        }

        if (couponType == 3) {
            params.put("money", "" + ((new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred))).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : (new BigDecimal(investEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred))).multiply(new BigDecimal(100)).setScale(0)));
            params.put("couponId", selectedCapitalCoupon.getId());
            params.put("couponType", "3");
        }

        // The typed password itself is sent; the local digest check in the pay dialog has already
        // passed by this point.
        params.put("payPwd", payPwd);
        return AppUtils.mapToString(params);
    }

    //提交支付信息
    private void submitPayment() {
        HttpClient.getInstance().postParameters("/pay/fixpro", buildPayParams()
                , new HttpClient.ResultCallback() {
                    @Override
                    public void onResult(String json) {
                        payingDialog.dismiss();
                        LogUtils.e("wby", "结果：" + json);

                        payInfo = JsonUtils.fromJson(json, PAY_INFO.class);
                        // On success, PaySuccessActivity receives the displayed payable amount,
                        // the parsed response and label, and this screen finishes.
                        if ("success".equals(payInfo.getCode())) {
                            ToastUtils.show(payInfo.getMsg());
                            Intent intent = new Intent();
                            intent.putExtra("money", amountText.getText().toString());
                            LogUtils.d("yinqm", investEdit.getText().toString());
                            intent.putExtra("result", payInfo);
                            intent.putExtra("label", label);
                            intent.setClass(AppUtils.getAppContext(), PaySuccessActivity.class);
                            dismissPayDialog();
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure both dialogs close and the error dialog is built; payInfo
                            // has already been assigned above, which createErrorDialog needs.
                            hideKeyboard();
                            dismissPayDialog();
                            payingDialog.dismiss();
                            createErrorDialog();
                            errorDialog.show();
                        }

                    }

                    // onFinished closes the progress dialog, shows a message asking the user to
                    // check their investments later and opens MainActivity without finishing this
                    // screen.
                    @Override
                    public void onFinished() {
                        hideKeyboard();
                        payingDialog.dismiss();
                        ToastUtils.show("网络请求超时，请稍后于\"我的投资\"查询交易情况");
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.snapped_activity);
        ButterKnife.bind(this);
        // The "bean" product extra is required, because every value derived below reads it
        // straight away.
        product = getIntent().getParcelableExtra("bean");
        initLoadDialog();
        investLayout = (LinearLayout) findViewById(R.id.tz);

        termDays = new BigDecimal(product.getLcqx());
        minInvest = product.getAtleastMoney() / 100;
        leftCopies = new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toString();
        titleText = (TextView) findViewById(R.id.text);
        vipLayout = (RelativeLayout) findViewById(R.id.layout);
        vipText = (TextView) findViewById(R.id.snapped_vip);
        yieldText = (TextView) findViewById(R.id.snapped_yield);
        investDaysText = (TextView) findViewById(R.id.snapped_investment);
        residueText = (TextView) findViewById(R.id.snapped_residue);
        balanceText = (TextView) findViewById(R.id.snapped_yue);
        amountText = (TextView) findViewById(R.id.snapper_jine_text);
        earningsText = (TextView) findViewById(R.id.snapped_earnings);
        investEdit = (EditText) findViewById(R.id.snapper_investment_edit);
        couponLayout = (RelativeLayout) findViewById(R.id.ohcard);

        // getMaxBuyNum is in cents, so 500000 becomes a cap of 5000.
        maxInvest = new BigDecimal(product.getMaxBuyNum().longValue()).divide(hundred);//最大投资额

        // The pay button is disabled when the product status is "1" or when the minimum exceeds
        // what remains, with both compared in cents.
        if ("1".equals(product.getProductStatus()) || product.getAtleastMoney() > product.getLeftCopies()) {
            lijizhifuBtn.setEnabled(false);
            lijizhifuBtn.setClickable(false);
        }
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                // Leaving through the navigation bar clears the stored coupon ids, as the back
                // button does, but always just finishes.
                PrefsUtils.remove("qms", "cardid");
                PrefsUtils.remove("qms", "tempcardid");
                finish();
            }

            @Override
            public void navigationRight() {
                // do nothing
            }
        });
        // Called before the yield switch; its callback does not read totalYield.
        loadUserInfo();
        //计算年利率
        switch (PrefsUtils.getStringWithDefault("qms", "level", "")) {
            // The rate is base plus reward earnings plus a level bonus of 0, 0.2, 0.3, 0.4 or 0.5,
            // shown rounded half-up to two places: base 6.5, reward 0.5 and level 2 show 7.30%.
            // Any other level leaves totalYield null, so later earnings computations fall into
            // their catch blocks and show zeros.
            case "0":
                vipLayout.setVisibility(View.INVISIBLE);
                totalYield = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()));
                yieldText.setText("" + totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                break;
            case "1":
                vipLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.2%");
                totalYield = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()))
                        .add(new BigDecimal(0.2));
                yieldText.setText("" + totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                break;
            case "2":
                vipLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.3%");
                totalYield = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()))
                        .add(new BigDecimal(0.3));
                yieldText.setText("" + totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                break;
            case "3":
                // Levels 3 and 4 leave vipLayout's visibility as the layout defines it.
                vipText.setText("0.4%");
                totalYield = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()))
                        .add(new BigDecimal(0.4));
                yieldText.setText("" + totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                break;
            case "4":
                vipText.setText("0.5%");
                totalYield = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()))
                        .add(new BigDecimal(0.5));
                yieldText.setText("" + totalYield.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                break;
            default:
                break;
        }

        investLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                investEdit.requestFocus();
                showKeyboard();
            }
        });

        // Shows the cached balance until loadUserInfo replaces it.
        balanceText.setText(new BigDecimal(PrefsUtils.getStringWithDefault("qms", "leftmoney", "0")).divide(hundred) + "元");
        //标题中的空格替换为“丨”
        String title = product.getTitle();
        if (title != null) {
            if (title.contains(" "))
                title = title.replace(" ", "丨");
        } else {
            title = "";
        }

        titleText.setText(title);
        investDaysText.setText(product.getLcqx() + "天");
        residueText.setText(new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)) + "元");
        investEdit.setHint(minInvest + "元起投,且为50整数倍的金额");
        investEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every edit, including the edits it makes itself: clear and setText below
                // re-enter this method with the new text.
                BigDecimal earnings = new BigDecimal(0);
                String editStr = editable.toString();
                // A lone 0 is removed, and the nested call that follows sees an empty field.
                if (editable.toString().length() == 1 && editStr.equals("0")) {
                    editable.clear();
                }
                hasAmount = true;
                usableCoupons.clear();
                try {
                    if (editable.length() > 0) {

                        // usableCoupons is filled only when the product allows coupons; otherwise
                        // the count becomes 0.
                        if ("0".equals(product.getIsUseTicket())) {//是否可用法宝
                            for (int i = 0; i < availableCoupons.size(); i++) {
                                if (availableCoupons.get(i) instanceof user.CouponsBean) {
                                    // A cash coupon is usable when its minimum spend (0 meaning
                                    // none) is at most the amount minus the face value, and the
                                    // face value is at most the amount. With a face value of 50
                                    // and a minimum of 1000, an amount of 1000 fails (1000 > 950)
                                    // and 1050 passes. Long.valueOf throws on a decimal amount,
                                    // which sends control to the catch.
                                    if ((((user.CouponsBean) availableCoupons.get(i)).getInvMoney() == 0 || ((user.CouponsBean) availableCoupons.get(i)).getInvMoney() / 100 <= Long.valueOf(editable.toString()) - ((user.CouponsBean) availableCoupons.get(i)).getMoney() / 100)
                                            && ((user.CouponsBean) availableCoupons.get(i)).getMoney() / 100 <= new BigDecimal(editable.toString()).longValue()) {
                                        usableCoupons.add(availableCoupons.get(i));
                                    }
                                } else if (availableCoupons.get(i) instanceof user.CouponInterestsBean) {
                                    // Interest coupons have no amount condition.
                                    usableCoupons.add(availableCoupons.get(i));
                                } else if (availableCoupons.get(i) instanceof user.CouponCapitalBean) {
                                    if ((((user.CouponCapitalBean) availableCoupons.get(i)).getInvMoney() == 0 || ((user.CouponCapitalBean) availableCoupons.get(i)).getInvMoney() / 100 <= Long.valueOf(editable.toString()) - ((user.CouponCapitalBean) availableCoupons.get(i)).getMoney() / 100)
                                            && ((user.CouponCapitalBean) availableCoupons.get(i)).getMoney() / 100 <= new BigDecimal(editable.toString()).longValue()) {
                                        usableCoupons.add(availableCoupons.get(i));
                                    }
                                }
                            }
                        }


                        couponCount = usableCoupons.size();
                        LogUtils.d("yinqm", "可用法宝的个数：" + couponCount);
                        // This also resets couponType to 0, so the per-type branches below see 0
                        // after any edit.
                        refreshCouponHint();
                        intent.putParcelableArrayListExtra("oh", usableCoupons);

                        if (!"".equals(editable.toString())) {
                            if (minInvest != -1 && leftCopies != null) {
                                Double invest = 0d;
                                try {
                                    invest = Double.parseDouble(editable.toString());
                                } catch (NumberFormatException e) {

                                }
                                // Above the per-purchase cap the field is emptied, which runs this
                                // watcher again on an empty field.
                                if (maxInvest.doubleValue() > 0 && invest > maxInvest.doubleValue()) {
                                    ToastUtils.showWithDuration("投资金额不能超过项目限投金额", 1);
                                    investEdit.setText("");
                                } else if (invest > Double.parseDouble(leftCopies)) {

                                    // Above the remaining amount, the field is replaced with
                                    // leftCopies and limited to its length: with leftCopies
                                    // "1234", typing 2000 gives 1234 and allows at most four
                                    // characters. The length filter stays in place afterwards.
                                    ToastUtils.show("投资金额不能超过项目剩余金额");
                                    investEdit.setText(String.valueOf(leftCopies));
                                    investEdit.setFilters(new InputFilter[]{
                                            new InputFilter.LengthFilter(String.valueOf(leftCopies).length())});
                                    hasAmount = true;
                                    earnings = totalYield.divide(new BigDecimal(36500),
                                            30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(
                                            new BigDecimal(leftCopies));
                                    earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");

                                    amountText.setText(leftCopies);
                                } else {
                                    BigDecimal numberOfCopies = new BigDecimal(editable.toString());
                                    // Earnings are rate / 36500 * days * amount, rounded down to
                                    // two places: 7.2% for 30 days on 1000 gives 5.91.
                                    if (couponType == 0) {
                                        earnings = totalYield.divide(new BigDecimal(36500),
                                                30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies);
                                        earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                        amountText.setText("" + editable);
                                    }
                                    if (couponType == 1) {
                                        earnings = totalYield.divide(new BigDecimal(36500),
                                                30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies.add(new BigDecimal(selectedCoupon.getMoney())));

                                        amountText.setText("" + (new BigDecimal(editable.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : (new BigDecimal(editable.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)))));
                                    }

                                    if (couponType == 2) {
                                        earnings = totalYield.add(new BigDecimal(selectedInterestCoupon.getInterestrate())).divide(new BigDecimal(36500),
                                                30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies);
                                        earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                        amountText.setText("" + editable);
                                    }

                                    if (couponType == 3) {

                                        earnings = totalYield.divide(new BigDecimal(36500),
                                                30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(numberOfCopies.add(new BigDecimal(selectedCapitalCoupon.getMoney())));

                                        amountText.setText("" + (new BigDecimal(editable.toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : (new BigDecimal(editable.toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)))));
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty field blocks the coupon picker, and the hint goes back to
                        // counting all coupons that fit the term.
                        hasAmount = false;
                        earningsText.setText("0.00元");
                        amountText.setText("0");
                        couponCount = availableCoupons.size();//所有优惠券
                        refreshCouponHint();
                    }
                } catch (Exception e) {
                    // Any parse or arithmetic failure resets the display in the same way as an
                    // empty field.
                    hasAmount = false;
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                    couponCount = availableCoupons.size();//所有优惠券
                    refreshCouponHint();
                    LogUtils.e("wby", "删光了" + e);
                }
            }
        });
    }

    //覆写onPause方法
    @Override
    protected void onPause() {
        super.onPause();
        // Closes both dialogs when the screen leaves the foreground; payingDialog always exists
        // because onCreate builds it.
        if (payingDialog.isShowing()) {
            payingDialog.dismiss();
        }
        dismissPayDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // 10005 is the code used when storage permission is requested before opening
        // SetTradePwdActivity.
        if (requestCode == 10005) {
            ToastUtils.show("需要权限来获取图形验证码");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Completes the set-password path that onClick paused to ask for permission.
        if (requestCode == 10005) {
            startActivity(new Intent(SnappedActivity.this, SetTradePwdActivity.class));
        }
    }

    /**
     * Undoes the window dimming that createPayDialog applies.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            setWindowAlpha(1f);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When BaseApplication.balanceChanged is set, the balance is read again once from
        // leftmoney and the flag is cleared.
        if (BaseApplication.balanceChanged) {
            balanceText.setText(new BigDecimal(PrefsUtils.getString("qms", "leftmoney")).divide(hundred) + "元");
            BaseApplication.balanceChanged = false;
        }
    }


}
