/*
 * Shows the user's bank card: masked number, bank name and icon, per-payment, daily and monthly
 * limits, and a notice text. onCreate binds the views and calls loadBankInfo. That method first
 * fills the number from cached preferences, then posts a request whose callback replaces the name,
 * icon, number and limits; it then calls loadMessage for the notice. Tapping the limits text opens
 * the bank list to change the card. The back key and the navigation bar's left button both go
 * through onBackPressed, which reads the app-wide returnScreen to pick the destination and then
 * resets it.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.APP_CONFIG;
import com.brarazo.android.investment.bean.BankInfoBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity {
    @BindView(R.id.mybank_icon)
    ImageView mybankIcon;
    @BindView(R.id.mybank_name)
    TextView mybankName;
    @BindView(R.id.mybank_number)
    TextView mybankNumber;
    @BindView(R.id.mybank_info)
    TextView mybankInfo;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    /**
     * Looked up by the same id as mybankIcon and used as the target for the loaded bank icon.
     */
    ImageView bankIconView;
    /**
     * Threshold and divisor for the W display of limits; dividing by 10000 always gives a
     * terminating decimal, so divide needs no rounding mode.
     */
    private BigDecimal tenThousand = new BigDecimal(10000);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybank_activity);
        ButterKnife.bind(this);

        loadBankInfo();
    }


    /**
     * 加载银行卡信息
     */
    private void loadBankInfo() {
        // Shows the cached first and last card digits at once, so the row isn't blank while the
        // request runs; a missing value shows as "****".
        mybankNumber.setText(PrefsUtils.getStringWithDefault("qms", "cardtop", "****") + " **** **** " + PrefsUtils.getStringWithDefault("qms", "cardlast", "****"));
        bankIconView = (ImageView) findViewById(R.id.mybank_icon);
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                // Routes through onBackPressed so the left button follows the same returnScreen
                // navigation as the system back key.
                MyBankActivity.this.onBackPressed();
            }

            @Override
            public void navigationRight() {
            }
        });
        // Credentials come from the same "qms" preferences that the password screen reads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        HttpClient.getInstance().postParameters("/pay/getUserAccount", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onResult(String result) {
                LogUtils.d("dev", "银行卡：" + result);
                BankInfoBean data = JsonUtils.fromJson(result, BankInfoBean.class);

                ImageLoader.loadCenterCrop(data.getInfo().getBank().getBankUri(), bankIconView);
                // Each part stays empty when its limit is null, so with no limits the info text is
                // empty. Each part ends in a space so the parts join as "单笔限额5W 当日20W ".
                String single = "";
                String day = "";
                String month = "";
                mybankName.setText(data.getInfo().getBank().getBankName());
                // Overwrites the cached preview with the server's digits.
                mybankNumber.setText(data.getInfo().getCardTop() + " **** **** " + data.getInfo().getCardLast());
                // 超过一万的限额以“W”（万）为单位显示
                if (data.getInfo().getBank().getLimitSingle() != null) {
                    // compareTo returning -1 means the limit is strictly above 10000: 50000 shows
                    // "单笔限额5W ", while exactly 10000 shows "单笔限额10000 ". A part of a W is
                    // dropped, never rounded up: 15000 shows "单笔限额1W ".
                    if (tenThousand.compareTo(new BigDecimal(data.getInfo().getBank().getLimitSingle())) == -1) {
                        single = "单笔限额" + new BigDecimal(data.getInfo().getBank().getLimitSingle()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN) + "W ";
                    } else {
                        single = "单笔限额" + new BigDecimal(data.getInfo().getBank().getLimitSingle()).setScale(0, BigDecimal.ROUND_DOWN) + " ";
                    }
                }
                // Same rule as the single limit: above 10000 is shown in whole W, rounded down.
                if (data.getInfo().getBank().getLimitDay() != null) {
                    if (tenThousand.compareTo(new BigDecimal(data.getInfo().getBank().getLimitDay())) == -1) {
                        // Example: a daily limit of 200000 gives "当日20W ", and 8000 gives "当日8000
                        // ".
                        day = "当日" + new BigDecimal(data.getInfo().getBank().getLimitDay()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN) + "W ";
                    } else {
                        day = "当日" + new BigDecimal(data.getInfo().getBank().getLimitDay()).setScale(0, BigDecimal.ROUND_DOWN) + " ";
                    }
                }
                // The monthly limit follows the same rule, labelled 当月.
                if (data.getInfo().getBank().getLimitMonth() != null) {
                    if (tenThousand.compareTo(new BigDecimal(data.getInfo().getBank().getLimitMonth())) == -1) {
                        month = "当月" + new BigDecimal(data.getInfo().getBank().getLimitMonth()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN) + "W ";
                    } else {
                        month = "当月" + new BigDecimal(data.getInfo().getBank().getLimitMonth()).setScale(0, BigDecimal.ROUND_DOWN) + " ";
                    }
                }
                mybankInfo.setText(single + day + month);
            }
        });

        // setFlags replaces the paint's whole flag set with the underline flag alone.
        mybankInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loadMessage();

    }

    /**
     * Fetches a notice for the tvMessage line, sending an empty parameter map. onFinished writes
     * the default text, and onResult writes the server message, or the default when that message
     * is empty. Which text remains therefore depends on the order in which HttpClient calls the
     * two.
     */
    private void loadMessage() {
        HttpClient.getInstance().postParameters("/html5/message/info", AppUtils.mapToString(new HashMap()), new HttpClient.ResultCallback() {

            @Override
            public void onFinished() {
                showDefaultMessage();
            }

            @Override
            public void onResult(String result) {
                APP_CONFIG data = JsonUtils.fromJson(result, APP_CONFIG.class);
                if (TextUtils.isEmpty(data.getMessage())){
                    showDefaultMessage();
                    return;
                }
                tvMessage.setText(data.getMessage());
            }
        });
    }

    /**
     * Fallback notice taken from the tishi string resource.
     */
    private void showDefaultMessage(){
        tvMessage.setText(getString(R.string.tishi));
    }

    @Override
    public void onBackPressed() {
        // returnScreen selects which screen back leads to. Only -1 finishes this activity; the other
        // cases start the target screen and leave this one in place.
        switch (BaseApplication.returnScreen) {
            // After any back press returnScreen is -1, so the next press here closes this activity
            // unless something sets the value again.
            case -1:
                finish();
                break;
            // Values 1, 3, 4 and 5 open the personal center, snapped, main and assets detail
            // screens; 2 and any other value fall to default.
            case 1:
                Intent pcActivity = new Intent();
                pcActivity.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(pcActivity);
                break;
            case 3:
                Intent snappedActivity = new Intent();
                snappedActivity.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(snappedActivity);
                break;
            case 4:
                Intent mainActivity = new Intent();
                mainActivity.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(mainActivity);
                break;
            case 5:
                Intent assetsActivity = new Intent();
                assetsActivity.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                startActivity(assetsActivity);
                break;
            // Unlisted values, such as 2, only log a warning and leave the activity open; the
            // reset below still runs.
            default:
                LogUtils.warn("dev", "??");
                break;
        }
        // Reset after every branch so a chosen destination applies to one back press only.
        BaseApplication.returnScreen = -1;
    }

    @OnClick(R.id.mybank_info)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mybank_info:
                // This screen stays on the stack, and the bank list receives "hehe" as a string
                // extra, not an int.
                Intent changebankcard = new Intent(this, BankListActivity.class);
                changebankcard.putExtra("hehe", "9");
                startActivity(changebankcard);
                break;
        }
    }
}
