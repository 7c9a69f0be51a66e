/*
 * Binds the platform notice list, where every row is a NoticePtdtHolder.
 */
package com.brarazo.android.investment.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.viewholder.NoticePtdtHolder;

/**
 * Platform notice list (平台动态); items are notice_bean.InfoBean.PublicNoticeOpenListBean.
 */
public class complex_recycler_Adapter extends RecyclerArrayAdapter<Object> {

    public complex_recycler_Adapter() {
        super(AppUtils.getAppContext());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share this holder; the context comes from AppUtils, not
        // from the caller.
        return new NoticePtdtHolder(parent);
    }
}
