/*
 * Full-screen lock screen that checks a drawn gesture against a code saved in preferences. It
 * reads the saved avatar, username and code. It then builds a GestureContentView inside the
 * container with a callback. A match sets the application's loggedIn and gesturePassed flags and
 * closes the screen. A short input or a wrong pattern shows a red message, and a wrong one also
 * shakes it. The back key is ignored, so the user can leave only by matching or by going to
 * LoginActivity through the two text links.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.GestureContentView;
import com.brarazo.android.investment.view.GestureDrawline;

public class GestureVerifyActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView stateText;
    private ImageView avatarView;
    private FrameLayout container;
    private TextView forgetText;
    private TextView otherAccountText;
    private GestureContentView gestureView;
    /**
     * Expected gesture code, read from preferences under PARAM_INTENT_CODE in initViews and handed
     * to the gesture view to compare.
     */
    private String intentCode = null;
    private String imgUrl;
    private String username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires requestWindowFeature to be called before setContentView, which is why
        // the title bar is removed first.
        setContentView(R.layout.activity_gesture_verify);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();
        bindListeners();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the gesture view last because its callback uses stateText, which must be found before
     * any input arrives.
     */
    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.gesture_head_img);
        // With no saved image the empty default is passed to the image loader.
        imgUrl = PrefsUtils.getStringWithDefault("qms", "img", "");
        username = PrefsUtils.getString("qms", "username");
        ImageLoader.loadCircle(imgUrl, avatarView);//显示头像

        stateText = (TextView) findViewById(R.id.state_text);
        container = (FrameLayout) findViewById(R.id.gesture_container);
        forgetText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);

        intentCode = PrefsUtils.getString("qms", "PARAM_INTENT_CODE");

        // The view compares each finished gesture with intentCode and reports the result through
        // one of the three callbacks below.
        gestureView = new GestureContentView(this, true,
                intentCode, new GestureDrawline.VerifyCallback() {
            @Override
            public void onGestureCheckSuccess() {
                // Both static flags are set before finishing so later screens see a verified
                // session.
                BaseApplication.loggedIn = true;
                BaseApplication.gesturePassed = true;

                gestureView.clearDrawlineState(0L);
                finish();
            }

            @Override
            public void onGestureInput(String inputCode) {
                // 判断手势是否有效
                if (!isValidGesture(inputCode)) {//手势连线少于4个点
                    // Only too-short input is handled here; a long enough input gets no message
                    // from this method.
                    stateText.setText(Html
                            .fromHtml("<font color='#ff5b45'>最少连接4个点, 请重新输入</font>"));
                    gestureView.clearDrawlineState(0L);
                }
            }

            @Override
            public void onGestureCheckFail() {
                // Passes 1300L instead of the 0L used on the other paths, then shows the red error
                // text with the shake animation.
                gestureView.clearDrawlineState(1300L);
                stateText.setText(Html
                        .fromHtml("<font color='#ff5b45'>密码错误</font>"));
                Animation shakeAnimation = AnimationUtils.loadAnimation(
                        GestureVerifyActivity.this, R.anim.shake);
                stateText.startAnimation(shakeAnimation);
            }
        });
        gestureView.setParentView(container);
    }

    /**
     * Input is counted by string length, so "123" fails and "1234" passes; null and empty also
     * fail.
     */
    private boolean isValidGesture(String inputCode) {
        //至少连接4个点
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
            return false;
        }
        return true;
    }

    private void bindListeners() {
        forgetText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.text_forget_gesture://忘记手势
                // Both links clear loggedIn. Only this one passes the saved username on to
                // LoginActivity.
                BaseApplication.loggedIn = false;
                intent = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                intent.putExtra("username", username);
                startActivity(intent);
                finish();
                break;
            case R.id.text_other_account://切换其他帐号
                // The other-account link sends no username extra, so LoginActivity gets no name
                // from this screen.
                BaseApplication.loggedIn = false;
                intent = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
