/*
 * Shows the entry screen for the risk questionnaire with an agreement checkbox, whose checked
 * state is imgProtocol's selected flag. Tapping the protocol row flips that flag. The begin button
 * opens RiskEvaluationActivity and closes this screen only while the flag is set, and otherwise
 * shows a toast asking the user to tick the agreement.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

public class RiskEvaluationBeginActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.imgProtocol)
    ImageView imgProtocol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        allTransparentBehave();

        setContentView(R.layout.activity_layout_risk_evaluation_begin);
        ButterKnife.bind(this);

        navigationBar.setNaviTransParent();
        navigationBar.setLeftClickFinish(this);

        // The agreement starts out ticked, so begin works until the user unticks it.
        imgProtocol.setSelected(true);
    }

    @OnClick(R.id.btnBegin)
    public void onViewClicked() {
        if (imgProtocol.isSelected()) {
            startActivity(new Intent(this, RiskEvaluationActivity.class));
            // Closing this screen means back from the questionnaire skips the entry screen.
            finish();
        } else {
            ToastUtils.show("请您勾选同意下方协议");
        }
    }

    @OnClick(R.id.llProtocol)
    public void selectProtocol() {
        imgProtocol.setSelected(!imgProtocol.isSelected());
    }
}
