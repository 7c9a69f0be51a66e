/*
 * Shows the outcome of the risk assessment, using the product and the result text passed in the
 * launching Intent. The navigation bar's back action opens SnappedActivity with the same product
 * and closes this screen. The next button only closes the screen. ButterKnife.bind must run after
 * setContentView and before tvType or navigationBar are touched, because those fields are null
 * until they are bound.
 */
package com.brarazo.android.investment.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.trade.SnappedActivity;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * @描述: 评测结束activity。
 */
public class AppraisalAccomplishActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private Earnbean.ProductBean product;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String  type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appraisal_accomplish);
        ButterKnife.bind(this);

        // The "bean" and "type" keys match the extras that AppraisalActivity puts; the product is
        // only passed on unchanged.
        product = getIntent().getParcelableExtra("bean");
        type = getIntent().getStringExtra("type");
        // If the "type" extra is absent, string concatenation makes the label end in "null".
        tvType.setText("评测结果:" + type);
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                Intent intent = new Intent();
                intent.putExtra("bean",product);
                intent.setClass(AppraisalAccomplishActivity.this,SnappedActivity.class);
                startActivity(intent);
                // Calling finish keeps this result screen off the back stack beneath
                // SnappedActivity.
                finish();
            }

            @Override
            public void navigationRight() {

            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // Only tv_next is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_next:
                finish();
                break;
        }
    }
}
