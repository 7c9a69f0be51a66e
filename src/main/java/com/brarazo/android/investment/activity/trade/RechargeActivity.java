/*
 * Runs a bank-card top-up screen: it shows the linked card, its limits and the cached balance,
 * takes an amount, and drives a code dialog through a two-step charge. Pressing the charge button
 * builds the dialog and starts a countdown that fetches the account, then posts the amount in
 * cents to create a charge record; Confirm then posts that record id with the typed code. The
 * shared fields codeSent and czRecordId gate Confirm, and the dialog views are reassigned on each
 * press, so createSendCodeDialog must run before startCountDown. After success or timeout the
 * screen finishes, goes through navigateAfterRecharge and opens the deal record list.
 */
package com.brarazo.android.investment.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;
import com.brarazo.android.investment.activity.user.BankListActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.BankInfoBean;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.bean.error_message;
import com.brarazo.android.investment.bean.getcode;
import com.brarazo.android.investment.bean.getcode_error;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ResendCodeTimer;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.math.BigDecimal;
import java.util.HashMap;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.bank_img)
    ImageView bankImg;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.bank_tail_text)
    TextView bankTailText;
    @BindView(R.id.interest_text)
    TextView interestText;
    @BindView(R.id.chongzhi_account_balance_text)
    TextView chongzhiAccountBalanceText;
    @BindView(R.id.chongzhi_jine_text)
    EditText chongzhiJineText;
    @BindView(R.id.chongzhi_btn)
    Button chonghiBtn;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private RelativeLayout rechargeLayout;
    /**
     * Both the threshold and the divisor for showing bank limits in units of ten thousand.
     */
    private BigDecimal tenThousand = new BigDecimal(10000);
    /**
     * Replaced on every startCountDown call; it counts 60 seconds in one-second steps on
     * sendCodeButton.
     */
    private ResendCodeTimer countDownTimer;
    /**
     * Both are filled from /pay/getUserAccount in requestSmsCode; accountId is sent as acc_no in
     * the charge request.
     */
    private String phoneNumber="";
    private String accountId="";
    /**
     * codeSent and czRecordId are set together, and only when /pay/user/charge returns a record.
     * Confirm stays disabled until then. Each new code dialog clears codeSent, so it waits for the
     * record of its own amount.
     */
    private Boolean codeSent = false;
    private String czRecordId = "";
    /**
     * chargeDialog exists only after Confirm has been pressed, and both dialogs are rebuilt for
     * each use.
     */
    android.support.v7.app.AlertDialog sendCodeDialog;
    android.support.v7.app.AlertDialog chargeDialog;
    /**
     * These views belong to the current sendCodeDialog and are reassigned each time
     * createSendCodeDialog runs, so network callbacks write to whichever dialog is current.
     */
    private EditText codeEdit;
    private TextView sendCodeButton;
    private TextView confirmButton;
    private TextView dialogErrorText;

    /**
     * Receives the binder's debounced clicks; only the charge button is handled, and the limits
     * text gets its own listener in loadBankInfo.
     */
    @OnClick({R.id.interest_text,R.id.chongzhi_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhi_btn:
                // The field holds text whenever the button is enabled, so an amount such as 0.5
                // parses and is rejected with the one-unit minimum toast.
                if(Double.valueOf(chongzhiJineText.getText().toString())>=1) {
                    // The dialog must exist before startCountDown, which hands its sendCodeButton
                    // to the timer and whose callbacks write to its text views.
                    createSendCodeDialog();
                    sendCodeDialog.show();
                    sendCodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    sendCodeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    sendCodeDialog.getWindow().setGravity(Gravity.CENTER);
                    startCountDown();
                }else{
                    ToastUtils.show("充值1元起");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        ButterKnife.bind(this);
        rechargeLayout = (RelativeLayout) findViewById(R.id.cz);
        chongzhiJineText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places: typing 12.345 resets the text to 12.34 and
                // puts the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        chongzhiJineText.setText(s);
                        chongzhiJineText.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    chongzhiJineText.setText(s);
                    chongzhiJineText.setSelection(2);
                }

                // A leading zero may only be followed by a dot: 05 is cut back to 0, while 0.5 is
                // kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        chongzhiJineText.setText(s.subSequence(0, 1));
                        chongzhiJineText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled exactly when the field has any text, including a value like 0. that
                // onClick then rejects as below the minimum.
                if (chongzhiJineText.length() > 0)
                    chonghiBtn.setEnabled(true);
                else
                    chonghiBtn.setEnabled(false);
            }
        });
        // Tapping the container focuses the amount field and forces the soft keyboard open.
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongzhiJineText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
        // Left goes through onBackPressed and so follows navigateAfterRecharge; right opens the
        // deal record list with key 2, the same extra used after a recharge.
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                onBackPressed();
            }

            @Override
            public void navigationRight() {
                Intent intent = new Intent();
                intent.putExtra("key", "2");
                intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                startActivity(intent);
            }
        });
        loadBankInfo();
    }

    private void loadBankInfo() {
        // Cached values under qms are shown at once; the network response below overwrites bank
        // name and tail and adds the logo and limits.
        bankText.setText(PrefsUtils.getString("qms", "bank_bank"));
        interestText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // This replaces the debounced listener attached by the view binder, so a tap on the limits
        // text opens the bank list with extra hehe set to 9 instead of reaching onClick.
        interestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargeActivity.this, BankListActivity.class);
                intent.putExtra("hehe","9");
                startActivity(intent);
            }
        });
        // leftmoney is cached in cents: 12345 shows 123.45元, with any further digits rounded down;
        // a missing value falls back to 0 and shows 0.00元.
        if(PrefsUtils.getStringWithDefault("qms", "leftmoney","0").equals("0")){
            chongzhiAccountBalanceText.setText("0.00元");
        }else {
            chongzhiAccountBalanceText.setText(new BigDecimal(PrefsUtils.getStringWithDefault("qms", "leftmoney","0")).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) +"元");
        }
        // The card tail falls back to **** when nothing is cached.
        bankTailText.setText("(尾号"+PrefsUtils.getStringWithDefault("qms", "cardlast","****")+")");
        //获取数据
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("username", PrefsUtils.getString("qms","username"));
        parameters.put("authorization", PrefsUtils.getString("qms","authorization"));
        HttpClient.getInstance().postParameters("/pay/getUserAccount", AppUtils.mapToString(parameters), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onResult(String responseString) {
                LogUtils.i("acme", "银行卡：" + responseString);
                BankInfoBean result = JsonUtils.fromJson(responseString, BankInfoBean.class);
                ImageLoader.loadCenterCrop(result.getInfo().getBank().getBankUri(), bankImg);
                bankText.setText(result.getInfo().getBank().getBankName());
                bankTailText.setText("(尾号"+result.getInfo().getCardLast()+")");
                String single = "";
                String day = "";
                String month = "";
                if(result.getInfo().getBank().getLimitSingle()!=null){
                    // Limits strictly above 10000 are shown in units of ten thousand with a "W"
                    // suffix, so 50000 shows "5W" and 15000 "1W" (rounded down). Exactly 10000
                    // shows "10000". A null limit leaves its part empty.
                    if (tenThousand.compareTo(new BigDecimal(result.getInfo().getBank().getLimitSingle())) == -1){
                        single = "单笔限额"+(new BigDecimal(result.getInfo().getBank().getLimitSingle()).divide(tenThousand)).setScale(0, BigDecimal.ROUND_DOWN)+"W ";
                    }else{
                        single = "单笔限额"+(new BigDecimal(result.getInfo().getBank().getLimitSingle())).setScale(0, BigDecimal.ROUND_DOWN)+" ";
                    }
                }

                if(result.getInfo().getBank().getLimitDay()!=null){
                    if (tenThousand.compareTo(new BigDecimal(result.getInfo().getBank().getLimitDay())) == -1){
                        day = "当日"+(new BigDecimal(result.getInfo().getBank().getLimitDay()).divide(tenThousand)).setScale(0, BigDecimal.ROUND_DOWN)+"W ";
                    }else{
                        day = "当日"+(new BigDecimal(result.getInfo().getBank().getLimitDay())).setScale(0, BigDecimal.ROUND_DOWN)+" ";
                    }
                }
                if(result.getInfo().getBank().getLimitMonth()!=null){
                    if (tenThousand.compareTo(new BigDecimal(result.getInfo().getBank().getLimitMonth())) == -1){
                        month = "当月"+(new BigDecimal(result.getInfo().getBank().getLimitMonth()).divide(tenThousand)).setScale(0, BigDecimal.ROUND_DOWN)+"W ";
                    }else{
                        month = "当月"+(new BigDecimal(result.getInfo().getBank().getLimitMonth())).setScale(0, BigDecimal.ROUND_DOWN)+" ";
                    }
                }
                // Each part ends with a space, so limits of 50000, 200000 and 8000 join as 单笔限额5W
                // 当日20W 当月8000.
                interestText.setText(single + day + month);
            }
        });
    }

    private void createSendCodeDialog() {
        codeSent = false;
        //加载布局
        sendCodeDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        // Touching outside does not close the dialog; the close image does.
        sendCodeDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflateView(R.layout.sendcode_dialog);
        sendCodeDialog.setView(view);
        ImageView closeDialog = (ImageView) view.findViewById(R.id.close_dialog_img);
        codeEdit = (EditText) view.findViewById(R.id.code);
        dialogErrorText = (TextView) view.findViewById(R.id.dialog_error_text);
        sendCodeButton = (TextView) view.findViewById(R.id.buttomm);
        confirmButton = (TextView) view.findViewById(R.id.positiveButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm disables itself and shows a non-cancelable progress dialog before
                // submitting, so it cannot be tapped again until a failure in submitRecharge
                // restores it.
                confirmButton.setEnabled(false);
                confirmButton.setText("充值中....");
                chargeDialog = new android.support.v7.app.AlertDialog(RechargeActivity.this) {};
                chargeDialog.setMessage("正在创建充值订单，请稍候");
                chargeDialog.setCancelable(false);
                chargeDialog.show();
                submitRecharge();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm needs both a typed code and a stored record; requestSmsCode covers the
                // other order, enabling Confirm when the record arrives after the code was typed.
                if (codeEdit.length() > 0 && codeSent) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending starts a fresh timer and a fresh charge request; czRecordId is
                // overwritten when the new record arrives, and codeSent keeps its current value.
                sendCodeButton.setEnabled(false);
                startCountDown();
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; the amount field keeps its text.
                sendCodeDialog.dismiss();
            }
        });
    }
    private void startCountDown() {
        // A new timer replaces the field on each call; sendCodeButton must already point at the
        // current dialog's button.
        countDownTimer = new ResendCodeTimer(60000, 1000, sendCodeButton);
        countDownTimer.start();
        requestSmsCode();
    }
    private void submitRecharge() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", PrefsUtils.getString("qms", "username"));
        map.put("authorization", PrefsUtils.getString("qms", "authorization"));
        // Set from the /pay/user/charge response in requestSmsCode; it stays empty until a record
        // has been stored.
        map.put("czRecord", czRecordId);
        map.put("sms_code", codeEdit.getText().toString());
        HttpClient.getInstance().postParameters("/pay/user/charge/conf", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                // Closes both dialogs and finishes. navigateAfterRecharge runs before
                // DealRecordActivity is started, so the record list opens last and sits above any
                // screen chosen by returnScreen.
                ToastUtils.show("网络请求超时，请于\"交易明细\"查询该交易情况");
                chargeDialog.dismiss();
                sendCodeDialog.dismiss();
                finish();
                navigateAfterRecharge();
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                intent.putExtra("key", "2");
                startActivity(intent);
            }

            @Override
            public void onResult(String responseString) {
                LogUtils.d("jdoe", "充值结果"+responseString);
                // The progress dialog is closed first on every result, success or failure.
                chargeDialog.dismiss();
                try{
                    ResultBean result = JsonUtils.fromJson(responseString, ResultBean.class);
                    // Only the code success counts; any other code, or an exception while parsing
                    // or handling success, leads to error handling that re-enables Confirm.
                    if("success".equals(result.getCode())){
                       // pendingLogin is raised only while accountChanged is false; guideShown and
                       // balanceChanged are raised on every success.
                       if(!BaseApplication.accountChanged){
                           BaseApplication.pendingLogin = true;
                       }
                        confirmButton.setText("充值成功");
                        BaseApplication.guideShown = true;
                        BaseApplication.balanceChanged = true;
                        //重新获取用户信息
                        HashMap<String,Object> parameters = new HashMap<>();
                        parameters.put("username", PrefsUtils.getString("qms","username"));
                        parameters.put("authorization", PrefsUtils.getString("qms","authorization"));
                        // This refresh runs while the screen closes just below; its onResult
                        // caches the new amounts as strings in qms, and leftmoney is what
                        // loadBankInfo shows next time.
                        HttpClient.getInstance().postParameters("/User/getUserInfo", AppUtils.mapToString(parameters),new HttpClient.ResultCallback(){
                            @Override
                            public void onFinished(){
                                if (isFinishing()) {
                                    return; // the recharge succeeded, and this screen has already closed and moved on
                                }
                                ToastUtils.show("网络请求超时，请于\"交易明细\"查询该交易情况");
                                chargeDialog.dismiss();
                                sendCodeDialog.dismiss();
                                finish();
                                navigateAfterRecharge();
                                Intent intent = new Intent();
                                intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                                intent.putExtra("key", "2");
                                startActivity(intent);
                            }

                            @Override
                            public void onResult(String responseString){
                                LogUtils.i("jdoe","用户信息："+responseString);
                                user result = JsonUtils.fromJson(responseString, user.class);
                                PrefsUtils.putString("qms", "leftmoney",""+result.getUsersInfo().getLeftMoney());
                                PrefsUtils.putString("qms", "totalinvestwant",""+result.getUsersInfo().getTotalInvestWant());
                                PrefsUtils.putString("qms", "totalmoney",""+result.getUsersInfo().getTotalMoney());
                                PrefsUtils.putString("qms", "totalinvest",""+result.getUsersInfo().getTotalInvest());
                                PrefsUtils.putString("qms", "totalprofit",""+result.getUsersInfo().getTotalProfit());
                                PrefsUtils.putString("qms", "totalprofitwant",""+result.getUsersInfo().getTotalProfitWant());
                                PrefsUtils.putString("qms", "freezemoney",""+result.getUsersInfo().getFreezeMoney());
                                PrefsUtils.putString("qms", "freezemoneywant",""+result.getUsersInfo().getFreezeMoneyWant());
                            }
                        });
                        // The screen closes without waiting for the refresh above, in the same
                        // order as the timeout path.
                        sendCodeDialog.dismiss();
                        finish();
                        navigateAfterRecharge();
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getAppContext(), DealRecordActivity.class);
                        intent.putExtra("key", "2");
                        startActivity(intent);
                    }else{
                        // Confirm gets its original label back so the user can correct the code
                        // and retry with the same czRecordId.
                        confirmButton.setEnabled(true);
                        confirmButton.setText("确认");
                        error_message errorMessage = JsonUtils.fromJson(responseString, error_message.class);
                        ToastUtils.show("充值失败："+errorMessage.getResp_msg());
                        // Only this exact server message turns the dialog hint red with a
                        // wrong-code notice; any other failure shows just the toast.
                        if("短信验证码校验失败".equals(errorMessage.getResp_msg())){
                            dialogErrorText.setTextColor(AppUtils.getColor(R.color.red));
                            dialogErrorText.setText("短信验证码错误");
                        }
                    }
                }catch (Exception e){
                    // Same handling as the non-success branch, reached when parsing or the success
                    // steps throw.
                    confirmButton.setEnabled(true);
                    confirmButton.setText("确认");
                    LogUtils.d("jdoe","失败："+e);
                    error_message errorMessage = JsonUtils.fromJson(responseString, error_message.class);
                    ToastUtils.show("充值失败："+errorMessage.getResp_msg());
                    if("短信验证码校验失败".equals(errorMessage.getResp_msg())){
                        dialogErrorText.setTextColor(AppUtils.getColor(R.color.red));
                        dialogErrorText.setText("短信验证码错误");
                    }

                }

            }
        });
    }

    private void requestSmsCode(){
        //获取数据
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("username", PrefsUtils.getString("qms","username"));
        parameters.put("authorization", PrefsUtils.getString("qms","authorization"));
        LogUtils.d("jdoe","获取银行卡信息：");
        // Two chained requests: the account lookup supplies phone and account id, and the charge
        // request is sent only from inside its onResult.
        HttpClient.getInstance().postParameters("/pay/getUserAccount", AppUtils.mapToString(parameters), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onResult(String responseString) {
                LogUtils.d("jdoe", "银行卡信息：" + responseString);
                BankInfoBean result = JsonUtils.fromJson(responseString, BankInfoBean.class);
                phoneNumber = result.getInfo().getPhone();
                // The hint names the phone number; a later confirm failing on the code overwrites
                // it in red.
                dialogErrorText.setText("短信验证码已发送至"+phoneNumber);
                accountId = result.getInfo().getId();
                HashMap<String, Object> chargeParams = new HashMap<>();
                chargeParams.put("username", PrefsUtils.getString("qms", "username"));
                chargeParams.put("authorization", PrefsUtils.getString("qms", "authorization"));
                chargeParams.put("acc_no", accountId);
                // The amount is sent in cents, rounded down: 12.34 becomes 1234 and 1 becomes 100.
                // The field is read when the lookup returns, not when the button was pressed.
                chargeParams.put("in_money", (new BigDecimal(chongzhiJineText.getText().toString())).multiply(new BigDecimal(100)).setScale(0,BigDecimal.ROUND_DOWN));
                LogUtils.d("jdoe", "获取充值相关：");
                HttpClient.getInstance().postParameters("/pay/user/charge", AppUtils.mapToString(chargeParams), new HttpClient.ResultCallback() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onResult(String responseString) {
                        LogUtils.d("jdoe", "充值：" + responseString);
                        getcode result = JsonUtils.fromJson(responseString, getcode.class);
                        try {
                            // If reading the record id throws, the message from the same response
                            // parsed as getcode_error is toasted and codeSent is left unchanged.
                            czRecordId = result.getCzRecord().getId();
                            codeSent = true;
                            if(codeEdit.length()>0){
                                confirmButton.setEnabled(true);//代表验证码有填写并发送成功
                            }
                        } catch (Exception e) {
                            ToastUtils.show(JsonUtils.fromJson(responseString, getcode_error.class).getResp_msg());
                        }
                    }
                });
            }
        });
    }
    /**
     * Opens the screen chosen by BaseApplication.returnScreen: 1 PersonalCenterActivity, 3
     * SnappedActivity, 4 MainActivity, 5 AssetsDetailActivity. Other values only log. The status
     * is then reset to -1, so the next call just finishes this activity.
     */
    private void navigateAfterRecharge(){
        LogUtils.d("jdoe", "kk:"+BaseApplication.returnScreen);
        Intent intent;
        // Cases 1, 3, 4 and 5 start their screen without finishing this one, so from onBackPressed
        // the recharge screen stays in the back stack.
        switch (BaseApplication.returnScreen){
            case 1:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext() , PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext(),SnappedActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext() , MainActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent();
                intent.setClass(AppUtils.getAppContext() , AssetsDetailActivity.class);
                startActivity(intent);
                break;
            // -1 is the reset value, so with no pending destination this simply finishes.
            case -1:
                finish();
                break;
            default:
                LogUtils.d("jdoe","??");
        }
        BaseApplication.returnScreen = -1;
    }
    /**
     * super is not called: with returnScreen -1 back finishes through navigateAfterRecharge, with
     * 1, 3, 4 or 5 it opens that screen, and with any other value the first press only logs and
     * resets.
     */
    @Override
    public void onBackPressed() {
        navigateAfterRecharge();
    }
}
