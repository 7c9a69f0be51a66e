/*
 * Collects the details needed to bind a bank card (holder name, ID number, bank and card number),
 * checks them in the submit handler, and passes them to BindCardGetCodeActivity for the SMS step.
 * The bank field is not typed into: tapping it opens BankListActivity, and that result fills the
 * field and also the bankId and bankIcon values forwarded later. When the SMS page returns
 * RESULT_OK, this page closes too. On create it also fetches a notice for tvMessage and falls back
 * to a string resource. The launch extra "ha" decides whether leaving the page first reopens
 * MainActivity.
 */
package com.brarazo.android.investment.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.bean.APP_CONFIG;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.IdCardUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.ValidationUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

public class BindBankCardActivity extends BaseActivity {
    /**
     * Request and result codes pair each startActivityForResult call with onActivityResult; a bank
     * pick counts only when BankListActivity answers REQUESTCARD with RESULTBANK.
     */
    private static final int REQUESTBINDCARD = 10002;
    private static final int REQUESTCARD = 111;
    private static final int RESULTBANK = 211;
    @BindView(R.id.bank_layout)
    RelativeLayout bankLayout;
    @BindView(R.id.bank_user_bank)
    EditText bankUserBank;
    @BindView(R.id.bank_user_card_number)
    EditText bankUserCardNumber;
    @BindView(R.id.bank_user_id_number)
    EditText bankUserIdNumber;
    @BindView(R.id.bank_user_name)
    EditText bankUserName;
    @BindView(R.id.bank_perfect)
    TextView perform_btn;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private String authorization;
    private String bankIcon;
    private String bankId;
    /**
     * Kept from onCreate so both back handlers and openBindCardPage can read the "ha" extra.
     */
    private Intent launchIntent;
    private String username;

    private void loadMessage() {
        HashMap<String, Object> params = new HashMap<>();
        // Posts an empty parameter map; the reply is parsed as APP_CONFIG and only its message is
        // used.
        HttpClient.getInstance().postParameters("/html5/message/info", AppUtils.mapToString(params),
                new HttpClient.ResultCallback() {
                    @Override
                    public void onFinished() {
                        showDefaultMessage();
                    }

                    @Override
                    public void onResult(String rawString) {
                        APP_CONFIG config = JsonUtils.fromJson(rawString, APP_CONFIG.class);
                        // A reply with an empty or absent message shows the default text instead
                        // of blanking the view.
                        if (TextUtils.isEmpty(config.getMessage())) {
                            showDefaultMessage();
                            return;
                        }

                        tvMessage.setText(config.getMessage());
                    }
                });
    }

    private void showDefaultMessage() {
        tvMessage.setText(getString(R.string.tishi));
    }

    private void openBindCardPage() {
        Intent intent = new Intent();
        intent.setClass(AppUtils.getAppContext(), BindCardGetCodeActivity.class);
        intent.putExtra("bankAccountName", this.bankUserName.getText().toString());
        intent.putExtra("idcard", this.bankUserIdNumber.getText().toString());
        intent.putExtra("bankAccount", this.bankUserCardNumber.getText().toString());
        // bankId and bankIcon are the values stored by onActivityResult after the bank pick; the
        // submit checks only confirm that the bank field has text.
        intent.putExtra("bankId", bankId + "");
        intent.putExtra("icon", bankIcon);
        // The caller's "ha" value is passed on as "in"; BindCardGetCodeActivity switches on it
        // after a successful binding, and its "tz" case returns RESULT_OK here.
        intent.putExtra("in", launchIntent.getStringExtra("ha"));
        startActivityForResult(intent, REQUESTBINDCARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a bank pick is ignored if BankListActivity ends with any other
        // result, for example when the user backs out.
        if ((requestCode == REQUESTCARD) && (resultCode == RESULTBANK)) {
            this.bankUserBank.setText(data.getStringExtra("yh"));
            bankId = data.getStringExtra("id");
            bankIcon = data.getStringExtra("icon");
        } else if ((requestCode == REQUESTBINDCARD) && (resultCode == Activity.RESULT_OK)) {
            finish();

        }
    }

    @OnClick(R.id.bank_perfect)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_perfect:

                String message;
                // Checks run in order and only the first failure is shown: name, then ID number,
                // then bank, then card number.
                if (TextUtils.isEmpty(bankUserName.getText().toString()) ||
                        !ValidationUtils.isChineseName(bankUserName.getText().toString())) {
                    message = "姓名不合格";
                } else if (TextUtils.isEmpty(bankUserIdNumber.getText().toString())
                        || !IdCardUtils.isValidIdCard(bankUserIdNumber.getText().toString())) {
                    message = "身份证号码不合格";
                } else if (TextUtils.isEmpty(bankUserBank.getText().toString())) {
                    message = "请选择要绑定卡的银行";
                } else if (bankUserCardNumber.length() >= 19) {
                    openBindCardPage();
                    break;
                } else {
                    message = "请输入正确的银行卡号";
                }
                ToastUtils.show(message);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindingbankcard_activity);
        // Must follow setContentView, since the bound views are looked up in the layout just set.
        ButterKnife.bind(this);

        launchIntent = this.getIntent();
        username = PrefsUtils.getString("qms", "username");
        authorization = PrefsUtils.getString("qms", "authorization");

        bankUserBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), BankListActivity.class);
                intent.putExtra("hehe", "10");
                // The chosen bank comes back through onActivityResult under REQUESTCARD.
                startActivityForResult(intent, REQUESTCARD);
            }
        });

        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                // When the page was opened with "ha" equal to "shouye", MainActivity is started
                // with "wby" set to "shouye" before this page finishes; otherwise the page just
                // finishes.
                if (launchIntent.getStringExtra("ha").equals("shouye")) {
                    Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                    intent.putExtra("wby", "shouye");
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void navigationRight() {
            }
        });

        // Names may not contain spaces: cut the input at the first space
        bankUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the cut text fires onTextChanged again, but the new text has no space,
                // so the repeat call does nothing and the loop ends after one pass. For example,
                // pasting "A B" leaves "A" with the cursor at its end.
                if (s.toString().contains(" ")) {
                    int index = s.toString().indexOf(" ");
                    s = s.subSequence(0, index);
                    bankUserName.setText(s);
                    bankUserName.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadMessage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches navigationLeft, so the hardware back key and the bar's left button leave the
        // page the same way; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (launchIntent.getStringExtra("ha").equals("shouye")) {
                Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                intent.putExtra("wby", "shouye");
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
