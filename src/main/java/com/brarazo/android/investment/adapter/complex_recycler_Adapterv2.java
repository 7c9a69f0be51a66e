/*
 * Binds the push message list, where every row is a NoticeZyggHolder.
 */
package com.brarazo.android.investment.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.viewholder.NoticeZyggHolder;

/**
 * Push message list (重要公告); items are notice_mess_bean.InfoBean.PushMessageOpenListBean.
 */
public class complex_recycler_Adapterv2 extends RecyclerArrayAdapter<Object> {

    public complex_recycler_Adapterv2() {
        super(AppUtils.getAppContext());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share this holder; the context comes from AppUtils, not
        // from the caller.
        return new NoticeZyggHolder(parent);
    }
}
