/*
 * Shows the same fixed experience-fund card as the clickable row, but in the icon layout and with
 * no click handling. The stamp image comes from the status given at construction, not from the
 * bound Integer.
 */
package com.brarazo.android.investment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv2 extends BaseViewHolder<Integer> {
    AutoRelativeLayout maskLayout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    ImageView iconView;

    /**
     * Fixed once per holder. A value of 2 selects the first stamp image, and any other value
     * selects the second.
     */
    int status;

    public cardxstyqViewHolderv2(ViewGroup parent, int status) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        this.status = status;
        maskLayout = $(R.id.mask);
        iconView = $(R.id.icon);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
    }

    @Override
    public void setData(final Integer data) {
        if(status==2){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else{
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.tyj_ygq_icon);
        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        moneyView.setText("6666");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： 永久有效");
    }
}
