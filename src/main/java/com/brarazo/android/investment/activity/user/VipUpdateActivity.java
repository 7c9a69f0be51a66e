/*
 * Static page that lists the investment range for each of the five membership tiers. Its fields
 * are filled through ButterKnife, then given fixed range texts.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.view.NavigationBar;

public class VipUpdateActivity extends BaseActivity {


    /**
     * Package-private so that the generated binder in the same package can assign these fields
     * directly.
     */
    @BindView(R.id.vip_quan_text)
    TextView vipQuanText;
    @BindView(R.id.vip_quan_text1)
    TextView vipQuanText1;
    @BindView(R.id.vip_quan_text2)
    TextView vipQuanText2;
    @BindView(R.id.vip_quan_text3)
    TextView vipQuanText3;
    @BindView(R.id.vip_quan_text4)
    TextView vipQuanText4;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vipupdate_activity);
        // Must run after setContentView, because the binder looks the views up in that layout, and
        // before any field is used.
        ButterKnife.bind(this);
        // These ranges match the thresholds VipLevelActivity uses: 5万, 100万, 500万 and 1200万.
        vipQuanText.setText("0≤投资金额(不包含助利宝与送金宝)＜5万");
        vipQuanText1.setText("5万≤投资金额(不包含助利宝与送金宝)＜100万");
        vipQuanText2.setText("100万≤投资金额(不包含助利宝与送金宝)＜500万");
        vipQuanText3.setText("500万≤投资金额(不包含助利宝与送金宝)＜1200万");
        vipQuanText4.setText("投资金额(不包含助利宝与送金宝)≥1200万");
        navigationBar.setLeftClickFinish(this);
    }
}
