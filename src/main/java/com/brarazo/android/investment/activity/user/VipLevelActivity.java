/*
 * Shows the signed-in user's membership tier and how far they are toward the next one. onCreate
 * binds the views and reads the tier code, avatar and two investment totals from the "qms"
 * preferences, then prints the combined total. loadPrivileges fetches the privilege list. Its
 * callback builds one page per tier from that list, shows the current tier's page and fills in the
 * labels. The tier code and totals are held in fields because the network callback reads them
 * after onCreate has returned.
 */
package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.power;
import com.brarazo.android.investment.fragment.homepage.Bojin_fragment;
import com.brarazo.android.investment.fragment.homepage.Huangjin_fragment;
import com.brarazo.android.investment.fragment.homepage.Putong_fragment;
import com.brarazo.android.investment.fragment.homepage.VipBaiYinFragment;
import com.brarazo.android.investment.fragment.homepage.Zuanshi_fragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.NoScrollViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipLevelActivity extends BaseActivity implements View.OnClickListener {
    private List<Fragment> fragments;
    private Putong_fragment putongFragment;
    private VipBaiYinFragment baiyinFragment;
    private Huangjin_fragment huangjinFragment;
    private Bojin_fragment bojinFragment;
    private Zuanshi_fragment zuanshiFragment;
    private TextView gradeText;
    private ImageView userImage;
    /**
     * Tier code from preferences. The code handles "0" through "4", and each code is also the
     * pager index of that tier's page.
     */
    private String level;
    private String imageUrl;
    private TextView privilegeText;
    private TextView upgradeText;
    private TextView tequanText;
    private NoScrollViewPager viewPager;
    private NavigationBar navigationBar;
    private TextView descText;
    /**
     * totalInvest and totalInvestWant are only ever used as a sum. Dividing that sum by 100 gives
     * the yuan figure shown, so both hold hundredths of a yuan.
     */
    private long totalInvest;
    private long totalInvestWant;
    /**
     * Set only in the network callback, and read by initFragments, which must run after it.
     */
    private power powerInfo;
    /**
     * layoutA and layoutB are shown for tiers 0–3, and layoutC only for tier 4, which has no next
     * tier.
     */
    private LinearLayout layoutA;
    private LinearLayout layoutB;
    private LinearLayout layoutC;
    private TextView topInvsText;
    private ProgressBar loadingBar;

    private TextView currLevelText;
    private TextView currInvsText;
    private TextView nextLevelText;
    private TextView nextInvsText;
    private TextView totalInvsText;
    /**
     * The width of this view follows the same percentage as levelProgress, through its layout
     * weight.
     */
    private View weightView;
    private ProgressBar levelProgress;

    /**
     * Posts an empty parameter string. All tier-dependent setup happens in onResult, so the pager
     * has no adapter until a response arrives.
     */
    private void loadPrivileges() {
        HttpClient.getInstance().postParameters("/privilege/list.do", "", new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onResult(String response) {
                loadingBar.setVisibility(View.GONE);
                // initFragments reads powerInfo, so the response must be parsed first.
                powerInfo = JsonUtils.fromJson(response, power.class);
                initFragments();
                // The adapter serves fragments in list order, which makes a pager position equal
                // to a tier code.
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                });
                if ("4".equals(level)) {
                    // Dividing the hundredths sum by 1,000,000 gives units of ten thousand yuan:
                    // 1,500,000,000 becomes "1500.00万元". Dividing by a power of ten always ends,
                    // so the one-argument divide cannot throw here.
                    topInvsText.setText("累计投资: " + new BigDecimal(totalInvest + totalInvestWant).divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_DOWN) + "万元");
                    layoutA.setVisibility(View.GONE);
                    layoutB.setVisibility(View.GONE);
                    layoutC.setVisibility(View.VISIBLE);
                    gradeText.setText("钻石会员");
                    tequanText.setText("(当前为钻石会员)");
                    viewPager.setCurrentItem(4, false);
                } else {
                    layoutA.setVisibility(View.VISIBLE);
                    layoutB.setVisibility(View.VISIBLE);
                    layoutC.setVisibility(View.GONE);
                    // These checks are separate ifs, but the codes exclude each other. INVISIBLE
                    // keeps the hidden texts' space in the layout.
                    if ("0".equals(level)) {
                        descText.setVisibility(View.INVISIBLE);
                        privilegeText.setVisibility(View.INVISIBLE);
                        tequanText.setVisibility(View.INVISIBLE);
                        // The threshold labels match the yuan ranges used in updateProgress.
                        showLevels("普通会员", "白银会员", "0元", "5万");
                        viewPager.setCurrentItem(0, false);
                    }
                    if ("1".equals(level)) {
                        showLevels("白银会员", "黄金会员", "5万", "100万");
                        viewPager.setCurrentItem(1, false);
                    }
                    if ("2".equals(level)) {
                        showLevels("黄金会员", "铂金会员", "100万", "500万");
                        viewPager.setCurrentItem(2, false);
                    }
                    if ("3".equals(level)) {
                        showLevels("铂金会员", "钻石会员", "500万", "1200万");
                        viewPager.setCurrentItem(3, false);
                    }
                    // Runs only for tiers 0–3, after showLevels has set the labels.
                    updateProgress(level);
                }
            }
        });
    }

    /**
     * Turns the combined total into a 0–100 position between the current tier's lower bound and
     * the next tier's threshold, both in yuan.
     */
    private void updateProgress(String currentLevel) {
        BigDecimal start;
        BigDecimal end;
        switch (currentLevel) {
            case "0":
                start = new BigDecimal(0);
                end = new BigDecimal(50000);
                break;
            case "1":
                start = new BigDecimal(50000);
                end = new BigDecimal(1000000);
                break;
            case "2":
                start = new BigDecimal(1000000);
                end = new BigDecimal(5000000);
                break;
            case "3":
                start = new BigDecimal(5000000);
                end = new BigDecimal(12000000);
                break;
            // Any other code, including "4", returns without touching the bar.
            default:
                return;
        }
        // Converts hundredths to whole yuan, rounding down, then subtracts the tier's start. For
        // tier "1" with a sum of 50,000,000 this gives 500,000 − 50,000 = 450,000.
        BigDecimal base = new BigDecimal(totalInvest + totalInvestWant).divide(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).subtract(start.setScale(0)).setScale(0);
        // Divides by the tier's width to two decimals: 450,000 / 950,000 = 0.4736…, which becomes
        // 0.47. A total below start gives a negative value, and one above end gives more than 1.
        base = base.divide(end.setScale(0).subtract(start.setScale(0)), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_UP);
        // 0.47 × 100 rounds to 47. This value is used both as the bar's progress and as a layout
        // weight.
        BigDecimal weight = new BigDecimal(base.doubleValue() * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
        levelProgress.setProgress(weight.intValue());
        // A zero width with a weight makes this view's width depend on its weight relative to the
        // weights of its siblings.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight.intValue());
        weightView.setLayoutParams(layoutParams);
    }

    /**
     * Fills the header and the current/next tier labels. The investment strings are shown exactly
     * as they are passed in.
     */
    private void showLevels(String currentLevelStr, String nextLevelStr, String currentInvest, String nextInvest) {
        tequanText.setText("(当前为" + currentLevelStr + ")");
        gradeText.setText(currentLevelStr);
        currLevelText.setText(currentLevelStr);
        currInvsText.setText(currentInvest);
        nextLevelText.setText(nextLevelStr);
        nextInvsText.setText(nextInvest);
    }

    /**
     * Needs powerInfo.getInfo() to hold at least four entries. Entries 0–3 go to tiers 1–4, and
     * the tier-0 page gets no arguments.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        putongFragment = new Putong_fragment();
        baiyinFragment = new VipBaiYinFragment();
        Bundle baiyinBundle = new Bundle();
        // Each tier fragment receives its entry under the key "bean".
        baiyinBundle.putParcelable("bean", powerInfo.getInfo().get(0));
        baiyinFragment.setArguments(baiyinBundle);
        huangjinFragment = new Huangjin_fragment();
        Bundle huangjinBundle = new Bundle();
        huangjinBundle.putParcelable("bean", powerInfo.getInfo().get(1));
        huangjinFragment.setArguments(huangjinBundle);
        bojinFragment = new Bojin_fragment();
        Bundle bojinBundle = new Bundle();
        bojinBundle.putParcelable("bean", powerInfo.getInfo().get(2));
        bojinFragment.setArguments(bojinBundle);
        zuanshiFragment = new Zuanshi_fragment();
        Bundle zuanshiBundle = new Bundle();
        zuanshiBundle.putParcelable("bean", powerInfo.getInfo().get(3));
        zuanshiFragment.setArguments(zuanshiBundle);
        // The order in which the pages are added sets each page's pager index, so it must stay in
        // tier order.
        fragments.add(putongFragment);
        fragments.add(baiyinFragment);
        fragments.add(huangjinFragment);
        fragments.add(bojinFragment);
        fragments.add(zuanshiFragment);
    }

    /**
     * Views are bound before the fields are read, and loadPrivileges runs last, because its
     * callback uses both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_grade_activity);

        loadingBar = (ProgressBar) findViewById(R.id.pb);

        descText = (TextView) findViewById(R.id.text);
        privilegeText = (TextView) findViewById(R.id.vip_privilege);
        tequanText = (TextView) findViewById(R.id.vip_tequan);
        upgradeText = (TextView) findViewById(R.id.vip_upgrade);
        currLevelText = (TextView) findViewById(R.id.tv_curr_level);
        currInvsText = (TextView) findViewById(R.id.tv_curr_invs);
        nextLevelText = (TextView) findViewById(R.id.tv_next_level);
        nextInvsText = (TextView) findViewById(R.id.tv_next_invs);
        totalInvsText = (TextView) findViewById(R.id.tv_total_invs);
        weightView = findViewById(R.id.view_weight);
        levelProgress = (ProgressBar) findViewById(R.id.progressbar);
        userImage = (ImageView) findViewById(R.id.vip_user_img);
        gradeText = (TextView) findViewById(R.id.vip_grade_text);
        layoutA = (LinearLayout) findViewById(R.id.ll_vip_a);
        layoutB = (LinearLayout) findViewById(R.id.ll_vip_b);
        layoutC = (LinearLayout) findViewById(R.id.ll_vip_c);
        topInvsText = (TextView) findViewById(R.id.tv_top_invs);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_grade_page);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);

        // Tier code and avatar URL, read from the "qms" preference group.
        level = PrefsUtils.getString("qms", "level");
        imageUrl = PrefsUtils.getString("qms", "img");
        // A missing value defaults to "0". A stored value that is not a number would make
        // parseLong throw.
        totalInvest = Long.parseLong(PrefsUtils.getStringWithDefault("qms", "totalinvest", "0"));
        totalInvestWant = Long.parseLong(PrefsUtils.getStringWithDefault("qms", "totalinvestwant", "0"));
        // 1,000,000 hundredths is ten thousand yuan. For example, 123,456 is shown as "1234.56元",
        // and 2,345,678 as "2.34万元".
        if (totalInvest + totalInvestWant >= 1000000) {
            totalInvsText.setText(new BigDecimal(totalInvest + totalInvestWant).divide(new BigDecimal(1000000)).setScale(2, BigDecimal.ROUND_DOWN) + "万元");
        } else {
            totalInvsText.setText(new BigDecimal(totalInvest + totalInvestWant).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN) + "元");
        }
        // Loads the avatar as a circular image.
        ImageLoader.loadCircle(imageUrl, userImage);
        upgradeText.setOnClickListener(this);

        viewPager.setNoScroll(true);
        loadPrivileges();
    }

    /**
     * Only the upgrade text is registered. It opens a titled web view that shows a remote image.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_upgrade://VIP等级介绍
                AppUtils.openWebViewWithTitle("https://img.example/upload/images/notice/2017/10/825d267f-3dc3-4d34-9078-53fd57dc8dd9.png", "VIP等级介绍");
                break;
        }
    }
}
