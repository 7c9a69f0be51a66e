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

public class Zuanshi_fragment extends BaseFragment {

    @BindView(R.id.zuanshi_vip_title)
    TextView zuanshiVipTitle;
    @BindView(R.id.zuanshi_vip_content)
    TextView zuanshiVipContent;
    @BindView(R.id.zuanshi_vip_title1)
    TextView zuanshiVipTitle1;
    @BindView(R.id.zuanshi_vip_content1)
    TextView zuanshiVipContent1;
    @BindView(R.id.zuanshi_vip_title2)
    TextView zuanshiVipTitle2;
    @BindView(R.id.zuanshi_vip_content2)
    TextView zuanshiVipContent2;

    private power.InfoBean info;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        info = (power.InfoBean) getArguments().get("bean");
        return LayoutInflater.from(getActivity()).inflate(R.layout.zuanshi_fragment,null);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        zuanshiVipContent.setText(info.getUpgradeGift());
        zuanshiVipContent1.setText(info.getInterestGift());
        zuanshiVipContent2.setText(info.getBirthdayGift());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
}
