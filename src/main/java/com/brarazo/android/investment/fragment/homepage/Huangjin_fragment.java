/*
 * Shows three gift texts taken from a power.InfoBean passed in the "bean" argument. createView
 * stores the bean and inflates the layout. onCreateView binds the annotated TextViews on the view
 * the base class returns, and initViews writes the texts. initViews needs both vipInfo and the
 * bound fields, so it must not run before those two steps.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.power;
import com.brarazo.android.investment.fragment.BaseFragment;

/**
 * 特权Fragment
 */

public class Huangjin_fragment extends BaseFragment {

    /**
     * These fields are package-visible because the binder class assigns them directly.
     */
    @BindView(R.id.huangjin_vip_title)
    TextView huangjinVipTitle;
    @BindView(R.id.huangjin_vip_content)
    TextView huangjinVipContent;
    @BindView(R.id.huangjin_vip_title1)
    TextView huangjinVipTitle1;
    @BindView(R.id.huangjin_vip_content1)
    TextView huangjinVipContent1;
    @BindView(R.id.huangjin_vip_title2)
    TextView huangjinVipTitle2;
    @BindView(R.id.huangjin_vip_content2)
    TextView huangjinVipContent2;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry a power.InfoBean under "bean"; any other type throws
        // ClassCastException here.
        vipInfo = (power.InfoBean) getArguments().get("bean");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.huangjin_vip_item,null);

        return view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Only the three content views are set here; the title fields are bound but not written.
        huangjinVipContent.setText(vipInfo.getUpgradeGift());
        huangjinVipContent1.setText(vipInfo.getInterestGift());
        huangjinVipContent2.setText(vipInfo.getBirthdayGift());
    }

    private power.InfoBean vipInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        // Fills the @BindView fields from rootView; it must come after super.onCreateView, which
        // supplies that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
