/*
 * Binds one interest coupon in the active coupon list, showing its background, note, rate, unit
 * label and expiry. Status 0 shows the go label and makes the row open the main screen with extra
 * "wby"="licai". Status 2 hides the go label and removes the click. A status-2 coupon whose id
 * equals the id saved under preference "qms"/"cardid" shows its icon instead. The status and
 * isAlways values are compared as numbers here.
 */
package com.brarazo.android.investment.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.bean.CardBean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.autofittextview.AutofitTextView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv1 extends BaseViewHolder<CardBean.CouponInterestsBean> {
    AutoRelativeLayout layout;
    TextView noteView,unitView,timeView,goView;
    AutofitTextView moneyView;
    ImageView iconView;
    CardBean.CouponInterestsBean coupon;
    /**
     * Stored from the constructor; this holder's click does not finish the activity.
     */
    Activity activity;


    public cardjxqViewHolderv1(ViewGroup parent,Activity activity) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        this.activity=activity;
        layout=(AutoRelativeLayout)$(R.id.opq);
        noteView=(TextView)$(R.id.note);
        moneyView=(AutofitTextView)$(R.id.money);
        unitView=(TextView)$(R.id.danwei);
        timeView=(TextView)$(R.id.time);
        goView=(TextView)$(R.id.go);
        iconView=(ImageView)$(R.id.icon);
    }

    @Override
    public void setData(CardBean.CouponInterestsBean data) {
        this.coupon=data;
        // Any status other than 0 or 2 changes neither visibility nor the listener, so the row
        // keeps what an earlier bind of this recycled holder set.
        if (data.getCouponstatus()==0){
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("wby","licai");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the capital coupon row, this click starts the main screen without
                    // finishing the hosting activity.
                    AppUtils.getAppContext().startActivity(intent);
                }
            });
        }else if (data.getCouponstatus()==2){
            goView.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's layout space, while the matched-coupon check below may
            // make it visible again.
            iconView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
        }
        // This check runs after the status branch, so it overrides the INVISIBLE set above. The
        // coupon's id must be non-null.
        if (data.getId().equals(PrefsUtils.getStringWithDefault("qms","cardid","")) &&data.getCouponstatus()==2){
            goView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);

        }

        layout.setBackgroundResource(R.drawable.jxq_icon);
        noteView.setText(data.getNote());
        // The rate is rounded half up to two places, so 5.125 shows 5.13 and 8 shows 8.00.
        moneyView.setText(""+new BigDecimal(data.getInterestrate()).setScale(2, BigDecimal.ROUND_HALF_UP));
        unitView.setText("正息宝(个)");
        // An isAlways value of 1 means no expiry; any other value formats the over time as
        // milliseconds since the epoch.
        if ((data.getIsAlways())==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(data.getOverTime());
            timeView.setText("有效期至： "+simpleDateFormat.format(date));
        }

    }
}
