/*
 * Lets the user set a gesture password by drawing the same pattern twice. Each completed drawing
 * arrives in onComplete as a string. The first valid drawing is kept and previewed on the lock
 * indicator. A later drawing that matches it is saved to the "qms" preferences, together with an
 * isSet flag, and the page closes. A mismatch shakes the tip and clears the drawing after a delay,
 * and the kept first pattern stays, so the user only redraws the confirmation.
 */
package com.brarazo.android.investment.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.GestureContentView;
import com.brarazo.android.investment.view.GestureDrawline;
import com.brarazo.android.investment.view.LockIndicator;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * 设置手势密码页面
 */
public class SetGesturePwdActivity extends BaseActivity {

    /**
     * True until the first valid pattern is accepted; invalid drawings leave it unchanged.
     */
    private boolean firstInput = true;
    private String firstPattern = null;
    /**
     * Set only when a confirmed pattern is written, and stored right after it.
     */
    private boolean patternSaved = false;

    private GestureContentView gestureContentView;
    private TextView tipText;
    private LockIndicator lockIndicator;
    private FrameLayout gestureContainer;
    private NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_activity);

        initViews();
    }

    private void initViews() {
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        navigationBar.setLeftClickFinish(this);

        // Built with false and an empty string; onStart and onReset need no action here.
        gestureContentView = new GestureContentView(this, false, "", new GestureDrawline.SetCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onComplete(String passWord) {
                // A pattern shorter than four characters is rejected without using up the first
                // attempt.
                if (!isValidPattern(passWord)) { // 坐标点个数检测
                    tipText.setText(Html.fromHtml("<font color='#ff5b45'>最少连接4个点, 请重新输入</font>"));
                    gestureContentView.clearDrawlineState(0L);
                } else { //如果坐标点是有效的
                    if (firstInput) { // 第一次输入
                        firstPattern = passWord;
                        // The indicator previews the first pattern while the user draws it again.
                        showPath(passWord);
                        gestureContentView.clearDrawlineState(0L);
                        tipText.setText(R.string.setup_gesture_pattern_again);
                        tipText.setTextColor(Color.parseColor("#ff5a5a"));
                    } else if (passWord.equals(firstPattern)) { //输入密码一致, 保存密码
                        ToastUtils.show("设置成功");
                        tipText.setText("设置成功！");
                        tipText.setTextColor(Color.parseColor("#ff5a5a"));

                        // The pattern string itself is stored under PARAM_INTENT_CODE.
                        PrefsUtils.putString("qms", "PARAM_INTENT_CODE", firstPattern);
                        patternSaved = true;
                        PrefsUtils.putBoolean("qms", "isSet", patternSaved);

                        gestureContentView.clearDrawlineState(0L);

                        finish();
                    } else { // 输入密码不一致
                        tipText.setText(Html.fromHtml("<font color='#ff5b45'>设置失败，请重新绘制</font>"));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(SetGesturePwdActivity.this, R.anim.shake);
                        tipText.startAnimation(shakeAnimation);
                        // The longer delay keeps the wrong drawing visible while the shake plays.
                        gestureContentView.clearDrawlineState(1300L);
                    }

                    // Reached after every valid drawing, so after the first one every later
                    // drawing is compared with firstPattern.
                    firstInput = false;
                }
            }
        });

        // The content view is attached to the container, and the indicator starts with an empty
        // path.
        gestureContentView.setParentView(gestureContainer);
        showPath("");
    }

    private void showPath(String path) {
        lockIndicator.setPath(path);
    }

    private boolean isValidPattern(String pattern) {
        // For example "123" fails and "1234" passes; null or empty also fails.
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }
}
