/*
 * Invite screen with two actions. The share button opens a share of a fixed title, text, image and
 * a registration link that carries the user's saved usersId. The check text opens
 * MyInvitePresentActivity. The navigation bar's left button closes the screen.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * @explain：邀请有礼
 */
public class InviteGetGiftActivity extends BaseActivity implements View.OnClickListener {
    private NavigationBar navigationBar;
    Button shareButton;
    TextView checkText;

    @Override
    public void onBackPressed() {
        // The superclass handling runs first, and finish is then called as well.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share://分享
                // The link ends with the saved usersId, or nothing if none is saved, followed by a
                // fixed channel value.
                showShare("亲测靠谱，投资送现金", "贴心钱秘书，投资好帮手！注册就送6666元+16.88%高息，首投最高再送8000元！", "https://www.invest-app.example/events/newversion/wxregist/index.html?p=" + PrefsUtils.getStringWithDefault("qms", "usersId", "") + "&channel=9999", "https://img.invest-app.example/static/imgs/invite_img.png");
                break;
            case R.id.tv_check:
                // Starts the invite records screen without finishing this one, so back returns
                // here.
                startActivity(new Intent(InviteGetGiftActivity.this, MyInvitePresentActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_guys_layout);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        shareButton = (Button) findViewById(R.id.btn_share);
        checkText = (TextView) findViewById(R.id.tv_check);
        navigationBar.setLeftClickFinish(this);

        shareButton.setOnClickListener(this);
        checkText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Adds nothing to the superclass behaviour; nothing here is refreshed on resume.
        super.onResume();
    }
}
