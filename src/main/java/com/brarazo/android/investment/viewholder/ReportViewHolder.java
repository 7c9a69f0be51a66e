/*
 * Shows one report as a rounded-corner image and opens that report's page URL in a web view when
 * the row is tapped. The click reads the item stored by the latest setData, so a row must be bound
 * before it is tapped.
 */
package com.brarazo.android.investment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.ReportBean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.ScreenUtils;

public class ReportViewHolder extends BaseViewHolder<ReportBean.InfoBean>{

    /**
     * This field initializer runs after the super constructor has inflated the layout, so $ can
     * already find the view here.
     */
    ImageView image = $(R.id.imgContent); //显示图片

    ReportBean.InfoBean info;

    public ReportViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_report);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument to openWebView is passed as 1 on every tap.
                AppUtils.openWebView(info.getHdUrl(),1);
            }
        });
    }

    @Override
    public void setData(ReportBean.InfoBean info) {
        this.info =info;

        ScreenUtils.setHeightByRatio(getContext(),image,30,2,1);
        ImageLoader.loadRoundCorner(info.getTitleUrl(),image);
    }

}
