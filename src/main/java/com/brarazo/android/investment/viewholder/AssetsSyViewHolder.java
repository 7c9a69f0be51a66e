/*
 * Inflates the assets_v2_sy_item row, scales it with AutoUtils and looks up its date and profit
 * text views. setData assigns nothing to them, so they show the layout's own content.
 */
package com.brarazo.android.investment.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.GetInvestorProfitBean;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 理财利润列表ViewHolder
 */

public class AssetsSyViewHolder extends BaseViewHolder<GetInvestorProfitBean> {
    TextView dateView;
    TextView profitView;

    public AssetsSyViewHolder(ViewGroup parent) {
        super(parent, R.layout.assets_v2_sy_item);
        AutoUtils.autoSize(itemView);
        dateView=(TextView) $(R.id.tv_zc_item_date);
        profitView=(TextView)$(R.id.tv_zc_item_sy);
    }

    @Override
    public void setData(GetInvestorProfitBean data) {

    }
}
