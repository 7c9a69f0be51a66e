/*
 * Screen that shows the investment record list by hosting an EarnRecordFragment created with the
 * argument key set to "2". It hides the filter arrow of the shared layout, and its back view
 * finishes the activity.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.fragment.homepage.EarnRecordFragment;

public class InvestRecordActivity extends BaseActivity {
    View backButton;//返回按钮
    ImageView downArrow;//筛选下拉，此页面隐藏
    EarnRecordFragment recordFragment;
    Bundle fragmentArgs;

    /**
     * Makes the fragment once and reuses it: the first call adds it to the zanwei container tagged
     * by class name, and later calls only show it.
     */
    public void showRecordFragment() {
        if (recordFragment == null) {
            recordFragment = new EarnRecordFragment();
            fragmentArgs = new Bundle();
            // The fragment receives its arguments before it is added, so it can read key when it
            // starts.
            fragmentArgs.putString("key", "2");
            recordFragment.setArguments(fragmentArgs);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Checking isAdded avoids adding the same fragment instance a second time.
        if (!recordFragment.isAdded()) {
            transaction.add(R.id.zanwei, recordFragment, recordFragment.getClass().getName());
        } else {
            transaction.show(recordFragment);
        }

        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_invest_out);
        backButton = findViewById(R.id.back);
        downArrow = (ImageView) findViewById(R.id.imgDown);
        // The arrow is removed from layout, not just made invisible, because filtering is not
        // offered on this page.
        downArrow.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After a recreation the system has restored the fragment already.
        if (savedInstanceState == null) {
            showRecordFragment(); //显示投资记录
        }
    }
}
