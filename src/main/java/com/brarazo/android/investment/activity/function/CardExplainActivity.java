/*
 * Static explanation screen that stacks four rule sections vertically into one layout, with a
 * divider line between each pair. Each section comes from its own ExplainSectionBuilder, which
 * takes a title, a description paragraph, a rules heading and a list of rule strings. Nothing is
 * loaded or saved, and both the back key and the navigation bar's left button close the screen.
 */
package com.brarazo.android.investment.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.ExplainSectionBuilder;
import com.brarazo.android.investment.view.NavigationBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

//说明页
public class CardExplainActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Back simply closes this screen and returns to whatever activity opened it.
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.homepage_explain);
        AutoLinearLayout sectionsLayout = (AutoLinearLayout) findViewById(R.id.kk);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        // The navigation bar's left button is wired to finish this activity, matching the back
        // key.
        navigationBar.setLeftClickFinish(this);

        // Three separate divider views are inflated because one view can have only one parent, and
        // four sections need three gaps.
        View view1 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        View view2 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        View view3 = AppUtils.inflateView(R.layout.include_horizontal_partingline);
        // Width fills the parent and height wraps the divider; these params are given only to the
        // dividers, while sections are added with the layout's defaults.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One builder per section, each producing the view for one section.
        ExplainSectionBuilder bzj = new ExplainSectionBuilder();
        ExplainSectionBuilder ssj = new ExplainSectionBuilder();
        ExplainSectionBuilder zxj = new ExplainSectionBuilder();
        ExplainSectionBuilder tyj = new ExplainSectionBuilder();
        // Each list holds the rule lines for one section, in display order: strings1 for the first
        // section through strings4 for the fourth.
        ArrayList<String> strings1 = new ArrayList<>();
        ArrayList<String> strings2 = new ArrayList<>();
        ArrayList<String> strings3 = new ArrayList<>();
        ArrayList<String> strings4 = new ArrayList<>();
        strings1.add("助利宝在投资中可抵部分虚拟本金，满足使用条件时即可在支付时充当本金使用，每笔投资只能使用一组助利宝，不可叠加使用。");
        strings1.add("每组助利宝只能使用一次，不拆分不找零，使用过后或者超过有效期自动作废。");
        strings1.add("助利宝需按平台规则使用，如：助利宝的使用条件为投资满***元可用且投资限期≥**天，则实投本金和期限满足投资要求，方可使用。");
        strings1.add("部分助利宝无使用限制，即投资总额（实投本金+虚拟本金）达到起投额即可使用。");
        strings1.add("助利宝为虚拟法宝，属于示例理财赠送给用户的特别福利之一，只可领取利息，不可提现；");
        strings1.add("部分产品不可使用助利宝。");
        strings2.add("送金宝适用于新手体验标以外的固收产品，每次仅可使用一组，不可叠加使用。");
        strings2.add("送金宝需在有效期内使用，过期作废。");
        strings2.add("送金宝需按平台规则使用，如：送金宝的使用条件为投资满***元可用且投资期限≥**天，则实投本金和期限需满足投资要求，方可使用。");
        strings2.add("送金宝不可与其他法宝同时使用。");
        strings2.add("每组送金宝限一次性使用，使用后由系统回收。");
        strings2.add("部分产品不可使用送金宝。");
        strings3.add("正息宝每次仅可使用一组，不可叠加使用。");
        strings3.add("正息宝需在有效期内使用，过期作废。");
        strings3.add("每组正息宝为一次性使用，使用后系统回收。");
        strings3.add("正息宝不可与其他法宝同时使用。");
        strings3.add("部分产品不可使用正息宝。");
        strings4.add("体验金仅用于投资示例理财体验标产品，其他产品不可用。");
        strings4.add("体验金仅限一次性使用，不可拆分。");
        strings4.add("体验金不可提现，所产生的收益可用于首次投资后进行提现。");
        // The final order is section, divider, section, divider, section, divider, section. view3
        // is used first; the dividers are identical, so which one fills which gap does not matter.
        sectionsLayout.addView(bzj.build("助利宝", "助利宝是示例理财平台给用户发放的一种投资抵用的虚拟法宝。持有助利宝的会员可在示例理财投资项目时，以1个助利宝抵作1元虚拟本金进行投资，助利宝投资后可领取利息，不可提现。",
                "·助利宝使用规则", strings1).getRootView());
        sectionsLayout.addView(view3.getRootView(), linearParams);
        sectionsLayout.addView(ssj.build("送金宝", "送金宝是一种可在投资过程中抵扣现金的虚拟法宝，仅限在示例理财平台内满足条件时使用，投资到期后可按送金宝数量返现（1个送金宝=1元）。用户可在“我的账户—我的法宝”中进行查看。",
                "·送金宝使用规则", strings2).getRootView());
        sectionsLayout.addView(view1.getRootView(), linearParams);
        sectionsLayout.addView(zxj.build("正息宝", "正息宝是一种可在投资过程中增加投资人所投项目的年化收益率的虚拟法宝，根据所使用的正息宝数量，可获得相应的额外加息奖励（1个正息宝=1%加息）。用户可在“我的账户—我的法宝”中进行查看。",
                "·正息宝使用规则", strings3).getRootView());
        sectionsLayout.addView(view2.getRootView(), linearParams);
        // The last section has no divider after it, so the list ends without a trailing line.
        sectionsLayout.addView(tyj.build("体验金", "体验金是指平台给新注册用户的虚拟投资金额，用户可用于投资新手体验标，体验金是不能提现的，但投资体验标所产生的利息收益可以在首次投资后提现。", "·体验金使用规则", strings4).getRootView());
    }
}
