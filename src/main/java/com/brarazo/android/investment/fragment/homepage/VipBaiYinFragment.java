package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.power;
import com.brarazo.android.investment.fragment.BaseFragment;

public class VipBaiYinFragment extends BaseFragment {

    @BindView(R.id.vip_item_img)
    ImageView vipItemImg;
    @BindView(R.id.vip_item_title)
    TextView vipItemTitle;
    @BindView(R.id.vip_item_content)
    TextView vipItemContent;
    @BindView(R.id.vip_item_img1)
    ImageView vipItemImg1;
    @BindView(R.id.vip_item_title1)
    TextView vipItemTitle1;
    @BindView(R.id.vip_item_content1)
    TextView vipItemContent1;
    @BindView(R.id.vip_item_img2)
    ImageView vipItemImg2;
    @BindView(R.id.vip_item_title2)
    TextView vipItemTitle2;
    @BindView(R.id.vip_item_content2)
    TextView vipItemContent2;

    private power.InfoBean info;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        info = (power.InfoBean) getArguments().get("bean");
        return LayoutInflater.from(getActivity()).inflate(R.layout.vip_item,null);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        vipItemContent.setText(info.getUpgradeGift());
        vipItemContent1.setText(info.getInterestGift());
        vipItemContent2.setText(info.getBirthdayGift());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
}
