/*
 * Binds one capital coupon in the active coupon list, showing its background, note, face value
 * divided by 100, unit label and expiry. Status "0" shows the go label and makes the row open the
 * main screen with extra "wby"="licai", then finish the hosting activity. Status "2" hides the go
 * label and removes the click. A status-"2" coupon whose id equals the id saved under preference
 * "qms"/"cardid" shows its icon instead.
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

public class cardbjqViewHolderv1 extends BaseViewHolder<CardBean.CouponCapitalBean>{

    AutoRelativeLayout layout;
    TextView noteView,unitView,timeView,goView;
    AutofitTextView moneyView;
    ImageView iconView;
    CardBean.CouponCapitalBean coupon;
    /**
     * Kept so the click can finish the screen that hosts the list after it opens the main screen.
     */
    Activity activity;

    public cardbjqViewHolderv1(ViewGroup parent,Activity activity) {
        super(parent, R.layout.homepage_mycard_listview_item);
        this.activity=activity;
        AutoUtils.autoSize(itemView);
        layout=(AutoRelativeLayout)$(R.id.opq);
        noteView=(TextView)$(R.id.note);
        moneyView=(AutofitTextView)$(R.id.money);
        unitView=(TextView)$(R.id.danwei);
        timeView=(TextView)$(R.id.time);
        goView=(TextView)$(R.id.go);
        iconView=(ImageView)$(R.id.icon);
    }

    @Override
    public void setData(CardBean.CouponCapitalBean data) {
        this.coupon=data;
        // Status must be non-null, because equals is called on it. Any status other than "0" or
        // "2" changes neither visibility nor the listener, so the row keeps what an earlier bind
        // of this recycled holder set.
        if (data.getStatus().equals("0")){
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("wby","licai");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                    activity.finish();
                }
            });
        }else if (data.getStatus().equals("2")){
            goView.setVisibility(View.GONE);
            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
            iconView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
        }
        // This check runs after the status branch, so for the matched coupon it overrides the
        // INVISIBLE set above. The coupon's id must be non-null.
        if (data.getId().equals(PrefsUtils.getStringWithDefault("qms","cardid","")) &&data.getStatus().equals("2")){
            goView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);

        }

        layout.setBackgroundResource(R.drawable.bjq_icon);
        noteView.setText(data.getNote());
        // Dividing by 100 is exact, so a money value of 1050 shows 10.5 and a value of 1000 shows
        // 10.
        moneyView.setText(""+new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("助利宝(个)");
        // Calling equals on the literal lets a null isAlways fall through to showing the expiry
        // date.
        if (("1").equals(data.getIsAlways())){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The over time is read as milliseconds since the epoch.
            Date date = new Date(data.getOverTime());
            timeView.setText("有效期至： "+simpleDateFormat.format(date));
        }

    }
}
