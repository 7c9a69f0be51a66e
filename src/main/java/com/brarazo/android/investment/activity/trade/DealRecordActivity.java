/*
 * Shows trade records under five filters, one fragment each, picked from a drop-down popup under
 * the title. The "key" extra chooses the starting filter through selectFilter. After that, each
 * popup option marks itself selected, clears the other four, sets the title and calls showFragment
 * with its index from 1 to 5. showFragment keeps the fragments added to the zanwei container and
 * switches between them by show and hide, so a switch reuses the cached instances. The arrow image
 * turns to 180 degrees when the popup opens and back to 0 when it is dismissed.
 */
package com.brarazo.android.investment.activity.trade;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.fragment.homepage.DealRecordFragmentv1;
import com.brarazo.android.investment.fragment.homepage.DealRecordFragmentv2;
import com.brarazo.android.investment.fragment.homepage.DealRecordFragmentv3;
import com.brarazo.android.investment.fragment.homepage.DealRecordFragmentv4;
import com.brarazo.android.investment.fragment.homepage.DealRecordFragmentv5;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;


/**
 *    交易记录
 */
public class DealRecordActivity extends BaseActivity {
    LinearLayout dropdownLayout;
    ImageView arrowImage;
    /**
     * Created after selectFilter runs. Only the option click listeners use it, and they fire
     * later.
     */
    PopupWindow dropdownPopup;
    TextView titleText;
    /**
     * Value of the "key" extra. Null or "none" means the all filter and "2" to "5" mean the
     * others; any other value shows no fragment at start.
     */
    String filterType;
    TextView allTab, rechargeTab, withdrawTab, investTab, repayTab; // 5 个选项的 TextView
    /**
     * The five fields cache the fragment instances, so showFragment creates and adds each one only
     * once. After a restore they are filled from the fragment manager by tag.
     */
    DealRecordFragmentv1 allFragment;
    DealRecordFragmentv2 rechargeFragment;
    DealRecordFragmentv3 withdrawFragment;
    DealRecordFragmentv4 investFragment;
    DealRecordFragmentv5 repayFragment;
    /**
     * Scratch holder: each new fragment gets a fresh Bundle assigned here, so no two fragments
     * share arguments.
     */
    Bundle fragmentArgs;

    Boolean expanded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_invest_out);

         // Kept in a final local so the tab listeners can pass it on. When it is non-null,
         // showFragment takes the fragments the manager restored under their tags.
         final Bundle bundle = savedInstanceState;
        // Any exception while reading the extra is swallowed and filterType stays null, which
        // selectFilter treats as the all filter.
        try {
            filterType = getIntent().getStringExtra("key");
        } catch (Exception e) {
        }

        dropdownLayout = (LinearLayout) findViewById(R.id.ll);
        arrowImage = (ImageView) findViewById(R.id.img);
        titleText = (TextView) findViewById(R.id.baina);
        // The on-screen back button and the system back key both end in onBackPressed, which
        // finishes the activity.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



//        元素准备
        View popupView = View.inflate(AppUtils.getAppContext(), R.layout.homepage_deal_pop, null);
        // The five options live in the popup's own layout, so they are looked up on popupView
        // rather than on the activity.
        allTab = (TextView) popupView.findViewById(R.id.tv1);
        rechargeTab = (TextView) popupView.findViewById(R.id.tv2);
        withdrawTab = (TextView) popupView.findViewById(R.id.tv3);
        investTab = (TextView) popupView.findViewById(R.id.tv4);
        repayTab = (TextView) popupView.findViewById(R.id.tv5);

//       初始化数据
        selectFilter(filterType, bundle);

//      监听事件
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option listener follows the same pattern: select itself, deselect the other
                // four, set the title, show its fragment and close the popup. Keep the index
                // passed to showFragment in step with the title and with selectFilter.
                allTab.setSelected(true);
                rechargeTab.setSelected(false);
                withdrawTab.setSelected(false);
                investTab.setSelected(false);
                repayTab.setSelected(false);
                titleText.setText("全部");
                showFragment(bundle, 1);
                dropdownPopup.dismiss();
            }
        });

        rechargeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeTab.setSelected(true);
                allTab.setSelected(false);
                withdrawTab.setSelected(false);
                investTab.setSelected(false);
                repayTab.setSelected(false);
                titleText.setText("充值");
                showFragment(bundle, 2);
                dropdownPopup.dismiss();
            }
        });

        withdrawTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawTab.setSelected(true);
                allTab.setSelected(false);
                rechargeTab.setSelected(false);
                investTab.setSelected(false);
                repayTab.setSelected(false);
                titleText.setText("提现");
                showFragment(bundle, 3);
                dropdownPopup.dismiss();
            }
        });

        investTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                investTab.setSelected(true);
                allTab.setSelected(false);
                withdrawTab.setSelected(false);
                rechargeTab.setSelected(false);
                repayTab.setSelected(false);
                titleText.setText("投资");
                showFragment(bundle, 4);
                dropdownPopup.dismiss();
            }
        });

        repayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repayTab.setSelected(true);
                allTab.setSelected(false);
                withdrawTab.setSelected(false);
                investTab.setSelected(false);
                rechargeTab.setSelected(false);
                titleText.setText("返款");
                showFragment(bundle, 5);
                dropdownPopup.dismiss();
            }
        });

        // Fixed width and height in dp, converted to pixels by AppUtils.dpToPx.
        dropdownPopup = new PopupWindow(popupView, AppUtils.dpToPx(115), AppUtils.dpToPx(224));
        // A background drawable, even a transparent one, together with focusable and
        // outside-touchable lets a tap outside or the back key dismiss the popup. That dismissal
        // runs the listener below.
        dropdownPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dropdownPopup.setFocusable(true);
        dropdownPopup.setOutsideTouchable(true);
        // Every way the popup closes, whether by an option click or an outside tap, ends here, so
        // the arrow turns back from 180 to 0.
        dropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 弹窗消失时的处理
                animateArrow(180f, 0f);
            }
        });
        dropdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出下拉菜单
                LogUtils.d("wby", "动画");
                // The arrow turns before the popup appears. The -1 dp and -7 dp offsets shift the
                // popup left and up from the bottom-left corner of dropdownLayout.
                animateArrow(0f, 180f);
                dropdownPopup.showAsDropDown(dropdownLayout, AppUtils.dpToPx(-1), AppUtils.dpToPx(-7));
            }
        });
    }

    /**
     * Animates the arrow's rotation property from fromAngle to toAngle, in degrees, over 200 ms
     * through ObjectAnimator. The pair 0,180 is used on open and 180,0 on close.
     */
    private void animateArrow(float fromAngle, float toAngle) {
        final ValueAnimator anim = ObjectAnimator.ofFloat(arrowImage, "rotation", fromAngle, toAngle);
        anim.setDuration(200); // 设置动画的持续时间为200毫秒
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float rotationValue = (float) animator.getAnimatedValue();
            }
        });
        anim.start();
    }

    /**
     * Maps the "key" extra to the starting filter: null or "none" gives 1, and "2" to "5" give the
     * matching index. It marks only the chosen option selected. Any other string sets nothing, so
     * the title keeps its layout text and zanwei stays empty until the user picks an option.
     */
    private void selectFilter(String filterType, Bundle bundle) {
        // Checks "none" first; the null test after it is still reached because "none".equals(null)
        // is false.
        if ("none".equals(filterType) || filterType == null) {
            titleText.setText("全部");
            allTab.setSelected(true);
            showFragment(bundle, 1);
        } else if ("2".equals(filterType)) {
            titleText.setText("充值");
            rechargeTab.setSelected(true);
            showFragment(bundle, 2);
        } else if ("3".equals(filterType)) {
            titleText.setText("提现");
            withdrawTab.setSelected(true);
            showFragment(bundle, 3);
        } else if ("4".equals(filterType)) {
            titleText.setText("投资");
            investTab.setSelected(true);
            showFragment(bundle, 4);
        } else if ("5".equals(filterType)) {
            titleText.setText("返款");
            repayTab.setSelected(true);
            showFragment(bundle, 5);
        }

    }

    /**
     * Acts when savedInstanceState is null, or after a restore once it has taken the fragments
     * the manager restored under their class names. It creates each of the five fragments once
     * with "page" set to "1" to "5" and adds each to zanwei, tagged with its class name. One
     * transaction then shows index's fragment and hides the other four.
     */
    public void showFragment(Bundle savedInstanceState, int index) {
        // Only right after a restore. The fragment manager has re-created the fragments, so they
        // are taken back by their class-name tags instead of new copies being added on top of
        // them.
        if (savedInstanceState != null && allFragment == null) {
            allFragment = (DealRecordFragmentv1) getSupportFragmentManager().findFragmentByTag(DealRecordFragmentv1.class.getName());
            rechargeFragment = (DealRecordFragmentv2) getSupportFragmentManager().findFragmentByTag(DealRecordFragmentv2.class.getName());
            withdrawFragment = (DealRecordFragmentv3) getSupportFragmentManager().findFragmentByTag(DealRecordFragmentv3.class.getName());
            investFragment = (DealRecordFragmentv4) getSupportFragmentManager().findFragmentByTag(DealRecordFragmentv4.class.getName());
            repayFragment = (DealRecordFragmentv5) getSupportFragmentManager().findFragmentByTag(DealRecordFragmentv5.class.getName());
        }
        //创建所有的Fragment对象，防止空指针异常
        if (savedInstanceState == null || allFragment != null) {


            // Any fragment still missing, on first start or when its tag was not found after a
            // restore, is created here with its "page" argument equal to its index.
            if (allFragment == null) {
                allFragment = new DealRecordFragmentv1();
                //传入参数
                fragmentArgs = new Bundle();
                fragmentArgs.putString("page", "1");
                allFragment.setArguments(fragmentArgs);
            }

            if (rechargeFragment == null) {
                rechargeFragment = new DealRecordFragmentv2();
                //传入参数
                fragmentArgs = new Bundle();
                fragmentArgs.putString("page", "2");
                rechargeFragment.setArguments(fragmentArgs);
            }

            if (withdrawFragment == null) {
                withdrawFragment = new DealRecordFragmentv3();
                //传入参数
                fragmentArgs = new Bundle();
                fragmentArgs.putString("page", "3");
                withdrawFragment.setArguments(fragmentArgs);
            }

            if (investFragment == null) {
                investFragment = new DealRecordFragmentv4();
                //传入参数
                fragmentArgs = new Bundle();
                fragmentArgs.putString("page", "4");
                investFragment.setArguments(fragmentArgs);
            }
            if (repayFragment == null) {
                repayFragment = new DealRecordFragmentv5();
                //传入参数
                fragmentArgs = new Bundle();
                fragmentArgs.putString("page", "5");
                repayFragment.setArguments(fragmentArgs);
            }

            //如果当前Fragment没有被添加
            if (!allFragment.isAdded()) {
                //把Fragment添加到Activity中，并且立即隐藏
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, allFragment, allFragment.getClass().getName()).hide(allFragment).commit();
            }
            //如果当前Fragment没有被添加
            if (!rechargeFragment.isAdded()) {
                //把Fragment添加到Activity中，并且立即隐藏
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, rechargeFragment, rechargeFragment.getClass().getName()).hide(rechargeFragment).commit();
            }
            //如果当前Fragment没有被添加
            if (!withdrawFragment.isAdded()) {
                //把Fragment添加到Activity中，并且立即隐藏
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, withdrawFragment, withdrawFragment.getClass().getName()).hide(withdrawFragment).commit();
            }
            //如果当前Fragment没有被添加
            if (!investFragment.isAdded()) {
                //把投资Fragment添加到Activity中
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, investFragment, investFragment.getClass().getName()).hide(rechargeFragment).commit();
            }
            //如果当前Fragment没有被添加
            if (!repayFragment.isAdded()) {
                //把Fragment添加到Activity中，并且立即隐藏
                getSupportFragmentManager().beginTransaction().add(R.id.zanwei, repayFragment, repayFragment.getClass().getName()).hide(repayFragment).commit();
            }

            //显示需要显示的Fragment

            FragmentTransaction fragmentTransaction;
            // Each add above is its own committed transaction, queued before this one, so the
            // fragments are in zanwei before this transaction shows one and hides the rest. For
            // example, index 3 shows withdrawFragment and hides the other four. Any index outside
            // 1 to 5 only logs and returns without committing.
            switch (index) {
                case 1:
                    fragmentTransaction = getSupportFragmentManager().beginTransaction().show(allFragment)
                            .hide(rechargeFragment)
                            .hide(investFragment)
                            .hide(withdrawFragment)
                            .hide(repayFragment);
                    break;
                case 2:
                    fragmentTransaction = getSupportFragmentManager().beginTransaction().hide(allFragment)
                            .show(rechargeFragment)
                            .hide(investFragment)
                            .hide(withdrawFragment)
                            .hide(repayFragment);
                    break;
                case 3:
                    fragmentTransaction = getSupportFragmentManager().beginTransaction().hide(allFragment)
                            .hide(rechargeFragment)
                            .hide(investFragment)
                            .show(withdrawFragment)
                            .hide(repayFragment);
                    break;
                case 4:
                    fragmentTransaction = getSupportFragmentManager().beginTransaction().hide(allFragment)
                            .hide(rechargeFragment)
                            .show(investFragment)
                            .hide(withdrawFragment)
                            .hide(repayFragment);
                    break;
                case 5:
                    fragmentTransaction = getSupportFragmentManager().beginTransaction()
                            .hide(allFragment)
                            .hide(rechargeFragment)
                            .hide(investFragment)
                            .hide(withdrawFragment)
                            .show(repayFragment);
                    break;
                default:
                    LogUtils.d("wby", "智障");
                    return;
            }
            // commit is asynchronous: the switch happens when the manager next runs its pending
            // transactions, not on return.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling BaseActivity's version, so both back routes just
        // close the screen.
        finish();
    }
}
