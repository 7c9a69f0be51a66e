/*
 * Shows the user's assets on two swipeable pages, total assets and profit statistics. It builds
 * two fragments from the user info in the "bean" extra and puts them in a ViewPager, keeping two
 * radio buttons styled to match the current page. Swipes arrive in onPageSelected and tab taps in
 * onClick or onCheckedChanged. All of these end in selectZczeTab or selectSytjTab, which restyle
 * both buttons and move the pager. The static currentPage records the page, so onRestart can
 * rebuild the adapter and return to it.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.MyPagerAdapterAssets;
import com.brarazo.android.investment.bean.IndexLoginBean;
import com.brarazo.android.investment.fragment.homepage.AssetsSyFragment;
import com.brarazo.android.investment.fragment.homepage.AssetsZcFragment;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.AutoRadioGroup;

import java.util.ArrayList;

/***
 * 资产详情页面
 */
public class AssetsDetailActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * 返回按钮
     */
    private View backButton;

    /**
     * 选项卡
     */
    private RadioButton zczeButton, sytjButton;

    /**
     * 选项卡分类
     */
    private AutoRadioGroup tabGroup;

    /**
     * 页面视图
     */
    private ViewPager viewPager;

    /**
     * 定义一个Fragment的ArrayList集合
     */
    private ArrayList<Fragment> fragments;

    /**
     * 声明要使用的 适配器
     */
    private MyPagerAdapterAssets pagerAdapter;

    /**
     * 标记当前页
     */
    private static int currentPage;

    /**
     * 用户信息
     */
    private IndexLoginBean.UsersInfoBean userInfo;

    private ArrayList<Fragment> createFragments() {
        // userInfo is stored on the field as a side effect. A missing extra gives null, which is
        // still put into the bundle.
        userInfo = getIntent().getParcelableExtra("bean");
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment assetTotal, profitAll;
        assetTotal = new AssetsZcFragment();
        profitAll = new AssetsSyFragment();
        // 向fragment传递用户信息
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", userInfo);
        profitAll.setArguments(bundle);
        assetTotal.setArguments(bundle);

        // 将fragment添加进ArrayList
        fragments.add(assetTotal);
        fragments.add(profitAll);
        return fragments;
    }

    /**
     * 为PagerAdapter的实例 设置ViewPager
     */
    private void setupPager() {

        // 绑定适配器
        pagerAdapter = new MyPagerAdapterAssets(getSupportFragmentManager(), fragments);
        // Builds a new adapter on every call and returns to currentPage. That field is static, so
        // it is shared by all instances; onCreate sets it and every page change updates it.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 选择收益统计Tab
     */
    private void selectSytjTab() {
        // Each select method sets text colour and background on both buttons, so calling it again,
        // or after the other one, always gives the same look.
        zczeButton.setTextColor(AppUtils.getColor(R.color.main_color));
        sytjButton.setTextColor(AppUtils.getColor(R.color.white));
        zczeButton.setBackgroundResource(R.drawable.assets_left_rec_shape);
        sytjButton.setBackgroundResource(R.drawable.assets_right_rec_white);
        // 将ViewPager和RadioGroup对象 连接起来
        viewPager.setCurrentItem(1);
    }

    /**
     * 选择资产总额Tab
     */
    private void selectZczeTab() {
        zczeButton.setTextColor(AppUtils.getColor(R.color.white));
        sytjButton.setTextColor(AppUtils.getColor(R.color.main_color));
        zczeButton.setBackgroundResource(R.drawable.assets_left_rec_white);
        sytjButton.setBackgroundResource(R.drawable.assets_right_rec_shape);
        // 将ViewPager和RadioGroup对象 连接起来
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reacts only when the checked button is actually pressed, so check changes not caused by
        // a touch are ignored. One tap can reach both this and onClick, which does no harm because
        // repeating a select method gives the same result.
        if (!findViewById(checkedId).isPressed()) {
            return;
        }
        switch (checkedId) {
            case R.id.rb_assets_sytj:
                selectSytjTab();
                break;

            case R.id.rb_assets_zcze:
                selectZczeTab();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.rb_assets_sytj:
                selectSytjTab();
                break;

            case R.id.rb_assets_zcze:
                selectZczeTab();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_detail_v2_layout);

        backButton = findViewById(R.id.back);
        viewPager = findViewById(R.id.vp_assets);
        tabGroup = findViewById(R.id.rgb_assets_tab);
        zczeButton = findViewById(R.id.rb_assets_zcze);
        sytjButton = findViewById(R.id.rb_assets_sytj);

        fragments = createFragments();

        // This adapter covers the first display; setupPager replaces it with a new one on restart.
        pagerAdapter = new MyPagerAdapterAssets(getSupportFragmentManager(), fragments);

        // 设置监听
        backButton.setOnClickListener(this);
        sytjButton.setOnClickListener(this);
        zczeButton.setOnClickListener(this);
        // The listeners are attached before the initial tab selection, so moving to page 1 below
        // also runs onPageSelected and stores 1 in currentPage.
        viewPager.setOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        // 绑定适配器
        viewPager.setAdapter(pagerAdapter);
        // currPage defaults to 0. Any value other than 0 or 1 selects neither tab and leaves the
        // pager on page 0 until the user moves it.
        currentPage = getIntent().getIntExtra("currPage", 0);
        if (currentPage == 0) {
            selectZczeTab();
        } else if (currentPage == 1) {
            selectSytjTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before restyling so onRestart can return here; for example, swiping to the profit
        // page stores 1 and then calls selectSytjTab.
        currentPage = position;
        if (position == 0) {
            selectZczeTab();
        } else {
            selectSytjTab();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // currentPage follows swipes and tab clicks, so coming back to this screen returns to
        // the page last shown.
        setupPager();
    }

}
