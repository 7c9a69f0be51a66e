/*
 * Binds a used or expired interest coupon. Status 2 and status 3 pick different stamp images, and
 * every row gets the same faded background. The rate, rounded to two places, and the expiry are
 * shown the same way as in the active list, and the row has no click handling.
 */
package com.brarazo.android.investment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.CardBean;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv2 extends BaseViewHolder<CardBean.CouponInterestsBean>{
    AutoRelativeLayout maskLayout;
    TextView noteView,unitView,timeView;
    AutofitTextView moneyView;
    ImageView iconView;

    public cardjxqViewHolderv2(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        maskLayout=(AutoRelativeLayout)$(R.id.mask);
        iconView=(ImageView)$(R.id.icon);
        noteView=(TextView)$(R.id.note);
        moneyView=(AutofitTextView)$(R.id.money);
        unitView=(TextView)$(R.id.danwei);
        timeView=(TextView)$(R.id.time);
    }

    @Override
    public void setData(CardBean.CouponInterestsBean data) {
        // Any status other than 2 or 3 leaves the stamp image from an earlier bind of this
        // recycled row.
        if (data.getCouponstatus()==2){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else if (data.getCouponstatus()==3){
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.jxq_ygq_icon);
        noteView.setText(data.getNote());
        // Rounding half up to two places turns 3.455 into 3.46 and 6 into 6.00.
        moneyView.setText(""+new BigDecimal(data.getInterestrate()).setScale(2, BigDecimal.ROUND_HALF_UP));
        unitView.setText("正息宝(个)");
        // Only the value 1 shows the permanent text; every other value formats the over time as
        // milliseconds since the epoch.
        if (data.getIsAlways()==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(data.getOverTime());
            timeView.setText("有效期至： "+simpleDateFormat.format(date));
        }
    }
}
