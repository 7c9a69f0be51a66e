/*
 * Binds the personal message list, where every row is a NoticeGrxxHolder.
 */
package com.brarazo.android.investment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.viewholder.NoticeGrxxHolder;

/**
 * Personal message list (个人消息); items are UserOwnMessagesBean.UserOwnMessage.
 */
public class NoticeUserMessageAdapter extends RecyclerArrayAdapter<Object> {

    public NoticeUserMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item, whatever its class, gets the same holder.
        return new NoticeGrxxHolder(parent);
    }
}
