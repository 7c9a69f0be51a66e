/*
 * Binds article rows with BaseQuickAdapter: each item's title goes into tv_title and its titleUrl
 * picture into iv_pic.
 */
package com.brarazo.android.investment.adapter;

import android.widget.ImageView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.TreasureSchoolBean;
import com.brarazo.android.investment.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 财富学堂 article list (treasure_school_item rows): picture and title.
 */
public class TreasureSchoolAdapter extends BaseQuickAdapter<TreasureSchoolBean.InfoBean, BaseViewHolder> {

    /**
     * The layout passed in must contain both tv_title and iv_pic, because convert looks them up on
     * every row.
     */
    public TreasureSchoolAdapter(int layoutResId, List<TreasureSchoolBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureSchoolBean.InfoBean item) {
        // A null title is shown as an empty string, which also clears text left in a recycled row.
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        ImageLoader.loadCenterCrop(item.getTitleUrl(), (ImageView) helper.getView(R.id.iv_pic));
    }
}
