/*
 * Serves RecyclerArrayAdapter lists in which every row uses the same kind of view holder. The
 * constructor stores the type once, and OnCreateViewHolder reads it instead of the per-row
 * viewType, so one instance never mixes holder kinds. Type 8 rows use the nested
 * HotPictureViewHolder, which sizes its image and loads the item's picture on each bind.
 */
package com.brarazo.android.investment.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.hotpicture_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.ScreenUtils;
import com.brarazo.android.investment.viewholder.LicaiViewHolder;
import com.brarazo.android.investment.viewholder.NewsViewHolder;
import com.brarazo.android.investment.viewholder.ReportViewHolder;
import com.brarazo.android.investment.viewholder.banklistViewHolder;
import com.brarazo.android.investment.viewholder.dealrecordViewHolder;
import com.brarazo.android.investment.viewholder.earnrecordViewHolder;

/**
 * List adapter whose rows all share one view holder, chosen by the type given at construction:
 * 1 product, 3 news, 6 earnings record, 7 deal record, 8 hot-activity picture, 12 bank, 13 report.
 */
public class RecyclerAdapter extends RecyclerArrayAdapter<Object> {

    private int type;

    public RecyclerAdapter(int type) {
        // The context comes from AppUtils rather than from a caller, so building the adapter needs
        // no activity.
        super(AppUtils.getAppContext());
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the constructor's type, not on viewType. For example, new RecyclerAdapter(6)
        // gives an earnrecordViewHolder for every row, whatever the items are.
        switch (type) {
            case 1:
                return new LicaiViewHolder(parent);
            case 3:
                return new NewsViewHolder(parent);
            case 6:
                return new earnrecordViewHolder(parent);
            case 7:
                return new dealrecordViewHolder(parent);
            case 8:
                return new HotPictureViewHolder(parent);
            case 12:
                return new banklistViewHolder(parent);
            case 13:
                return new ReportViewHolder(parent);
            default:
                // An unlisted type such as 2 is accepted by the constructor and fails only here,
                // when the first row is created.
                throw new IllegalArgumentException("unknown RecyclerAdapter type " + type);
        }
    }

    /**
     * Hot-activity picture row. Clicks are handled by the adapter's item click listener.
     */
    static class HotPictureViewHolder extends BaseViewHolder<hotpicture_bean.InfoBean> {
        ImageView image;

        HotPictureViewHolder(ViewGroup parent) {
            // Reuses the list_item_report layout, which must contain imgContent.
            super(parent, R.layout.list_item_report);
            image = $(R.id.imgContent);
        }

        @Override
        public void setData(hotpicture_bean.InfoBean info) {
            // Sizing runs on every bind, before the load starts, so a recycled row is resized
            // before it receives the new picture.
            ScreenUtils.setHeightByRatio(getContext(), image, 30, 2, 1);
            ImageLoader.loadRoundCorner(info.getTitleUrl(), image);
        }
    }
}
