/*
 * Shows the result screen after a withdrawal and decides where the user goes next. The back key,
 * both navigation bar buttons and the trade-record row all close this screen and then call
 * navigateAfterWithdraw. That method reads the shared BaseApplication.returnScreen and then resets
 * it. The trade-record row also opens DealRecordActivity after that routing step, so both the
 * screen chosen by returnScreen and the deal record screen may be started.
 */
package com.brarazo.android.investment.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.AssetsDetailActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.NavigationBar;

public class WithdrawResultActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onResume() {
        super.onResume();
    }
    private NavigationBar navigationBar;
    RelativeLayout tradeRecordLayout;

    /**
     * 跳转页面
     */
    private void navigateAfterWithdraw() {
        // Picks the next screen from the shared BaseApplication.returnScreen. -1 only closes this
        // screen, 1, 3, 4 and 5 each open one activity, and any other value only logs. The status
        // is set back to -1 in every case, so a later call, unless something sets it again, only
        // finishes.
        LogUtils.d("trace", "kk:" + BaseApplication.returnScreen);
        switch (BaseApplication.returnScreen) {
            case -1:
                this.finish();
                break;
            case 1: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), PersonalCenterActivity.class);
                startActivity(intent);
            }
            break;
            case 3: {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), SnappedActivity.class);
                startActivity(intent);
            }
            break;
            case 4:
            {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                startActivity(intent);
            }
            break;
            case 5:
            {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), AssetsDetailActivity.class);
                startActivity(intent);
            }
            break;
            default:
                LogUtils.d("trace", "??");
                break;
        }
        BaseApplication.returnScreen = -1;
    }

    @Override
    public void onBackPressed() {
        // finish() only marks this screen to close, so navigateAfterWithdraw still runs afterwards
        // and may start another screen. For -1 it calls finish a second time.
        finish();
        navigateAfterWithdraw();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_trade_record:
                finish();
                navigateAfterWithdraw();
                // Started after the routing step. "key" is put as the String "3", not an int, so
                // the receiving screen must read it with getStringExtra.
                Intent intent = new Intent(this, DealRecordActivity.class);
                intent.putExtra("key","3");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result_layout);
        navigationBar = findViewById(R.id.navigationBar);
        // The row must be looked up after setContentView; before it, findViewById returns null and
        // setOnClickListener would throw.
        tradeRecordLayout = findViewById(R.id.rl_trade_record);
        tradeRecordLayout.setOnClickListener(this);

        // Both navigation buttons act like the back key, so each one also runs the returnScreen
        // routing.
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                onBackPressed();
            }

            @Override
            public void navigationRight() {
                onBackPressed();
            }
        });
    }
}
