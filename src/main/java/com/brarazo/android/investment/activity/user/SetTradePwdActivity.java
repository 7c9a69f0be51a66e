/*
 * Runs a two-step trade password flow inside one container: a phone verification fragment followed
 * by a password fragment. The first fragment reports the username and verification code through
 * its action listener. The listener hands them to the second fragment as arguments and switches to
 * it. Switching adds a fragment the first time and afterwards only shows or hides it. The activity
 * also listens on the event bus for a message saying an SMS code was sent, and shows a fading
 * notice with the phone number.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.callback.Callbacks;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.fragment.user.TradePhoneFragment;
import com.brarazo.android.investment.fragment.user.TradePwdFragment;
import com.brarazo.android.investment.utils.MessageEvent;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置交易密码页面
 */
public class SetTradePwdActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.trade_fl)
    FrameLayout tradeFl;
    @BindView(R.id.trade_send_phone_content)
    TextView tradeSendPhoneContent;
    @BindView(R.id.trade_code_layout)
    RelativeLayout tradeCodeLayout;

    /**
     * Index 0 is the phone step and index 1 the password step; showFragment and the action
     * listener rely on this order.
     */
    private List<BaseFragment> fragments; // 要切换的碎片
    /**
     * The fragment currently shown in trade_fl, or null before the first switch.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradepwd_activity);
        ButterKnife.bind(this);
        navigationBar.setLeftClickFinish(this);

        initFragments();
        showFragment(0);
        // Registered after the first fragment is shown and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent eventBusMsg) {
        // Only a message with exactly this text shows the notice, and getContent supplies the
        // number in it.
        if ("修改交易密码".equals(eventBusMsg.getMessage())) {
            tradeCodeLayout.setVisibility(View.VISIBLE);
            tradeSendPhoneContent.setText("已发送短信验证码至：" + eventBusMsg.getContent() + ",请稍候...");

            // The notice fades from opaque to transparent over 5000 ms. onAnimationEnd then hides
            // it, since otherwise the layout would return to full opacity when the animation ends.
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(5000);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tradeCodeLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            tradeCodeLayout.startAnimation(animationSet);
        }
    }

    /**
     * 初始化要切换的fragment：手机验证页和交易密码页
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        TradePhoneFragment fragment0 = new TradePhoneFragment();
        fragment0.setOnActionListener(new Callbacks.OnActionListener() {
            @Override
            public void onAction(View v, String username, String verifyCode) {
                // The username and code are passed as arguments under "username" and "yzm", set
                // before showFragment(1) adds and shows the fragment.
                TradePwdFragment fragment1 = (TradePwdFragment) fragments.get(1);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("yzm", verifyCode);
                fragment1.setArguments(bundle);
                showFragment(1);
            }
        });

        fragments.add(fragment0);
        fragments.add(new TradePwdFragment());
    }

    /**
     * 跳转标签页
     */
    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        // Skips the switch if the list holds null at that position.
        if (fragment == null) {
            return;
        }
        switchFragment(R.id.trade_fl, fragment);
    }

    /**
     * 切换显示Fragment
     */
    public synchronized void switchFragment(int containerResId, Fragment targetFragment) {
        // Switching to the fragment already shown does nothing.
        if (targetFragment.equals(currentFragment))
            return;
        //使用支持库提供的fragment管理器
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //判断当前fragment没有添加过，调用添加方法
        if (!targetFragment.isAdded()) {
            // A fragment is added only on its first switch and is tagged with its class name;
            // later switches reuse it.
            fragmentTransaction
                    .add(containerResId, targetFragment, targetFragment.getClass().getName());
        }
        //判断fragment处于隐藏状态，调用显示方法
        if (targetFragment.isHidden()) {
            fragmentTransaction.show(targetFragment);
        }
        //判断当前fragment处于可见状态，调用隐藏方法
        if (currentFragment != null && currentFragment.isVisible()) {
            fragmentTransaction.hide(currentFragment);
        }
        // currentFragment is updated before commit, which applies the transaction asynchronously.
        currentFragment = targetFragment;
        fragmentTransaction.commit();
    }
}
