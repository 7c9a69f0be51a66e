/*
 * Binds a user.CouponInterestsBean into the shared card row layout. It shows the coupon's interest
 * rate rather than a money amount, under a fixed background and unit label. The go view is always
 * hidden. The icon marks only the coupon whose id equals the "tempcardid" string stored under
 * "qms".
 */
package com.brarazo.android.investment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class earn_cardjxqViewHolderv1 extends BaseViewHolder<user.CouponInterestsBean> {
    AutoRelativeLayout layout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;

    public earn_cardjxqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        layout=$(R.id.opq);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
        goView=$(R.id.go);
        iconView=$(R.id.icon);
    }

    @Override
    public void setData(user.CouponInterestsBean data) {
        // Resetting both views on every bind stops a recycled row from keeping an earlier row's
        // visibility.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);
        // Reading the stored value first means a null id compares as unequal instead of throwing.
        if(PrefsUtils.getStringWithDefault("qms","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.jxq_icon);
        noteView.setText(data.getNote());
        // Shows the rate itself rounded half-up to two decimal places, for example 2.5 becomes
        // 2.50 and 1.456 becomes 1.46. There is no division by 100, unlike the money-based cards.
        moneyView.setText(""+new BigDecimal(data.getInterestrate()).setScale(2, BigDecimal.ROUND_HALF_UP));
        unitView.setText("正息宝(个)");
        // isAlways is an int here, and 1 means the coupon never expires. Otherwise overTime passes
        // through Long.valueOf to epoch milliseconds before formatting.
        if(data.getIsAlways()==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.valueOf(data.getOverTime()));
            timeView.setText("有效期至： "+sdf.format(date));
        }

    }


}
