/*
 * Shows three gift descriptions from the power.InfoBean passed as argument "bean". createView
 * reads the bean and inflates the layout. onCreateView binds the annotated TextViews with
 * ButterKnife on the view that the base class returns. initViews writes the upgrade, interest and
 * birthday gift texts into the content views.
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

public class Bojin_fragment extends BaseFragment {


    @BindView(R.id.bojin_vip_title)
    TextView bojinVipTitle;
    @BindView(R.id.bojin_vip_content)
    TextView bojinVipContent;
    @BindView(R.id.bojin_vip_title1)
    TextView bojinVipTitle1;
    @BindView(R.id.bojin_vip_content1)
    TextView bojinVipContent1;
    @BindView(R.id.bojin_vip_title2)
    TextView bojinVipTitle2;
    @BindView(R.id.bojin_vip_content2)
    TextView bojinVipContent2;


    private power.InfoBean  infoBean;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes "bean" holds a power.InfoBean, and initViews needs it to be non-null.
        infoBean = ( power.InfoBean)this.getArguments().get("bean");
        return LayoutInflater.from(getActivity()).inflate(R.layout.bojin_fragment, null);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        bojinVipContent.setText(infoBean.getUpgradeGift());
        bojinVipContent1.setText(infoBean.getInterestGift());
        bojinVipContent2.setText(infoBean.getBirthdayGift());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs, and initViews writes to them.
        ButterKnife.bind(this,v);


        return v;
    }
}
