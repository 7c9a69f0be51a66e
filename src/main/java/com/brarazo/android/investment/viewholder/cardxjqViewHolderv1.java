/*
 * Binds one CardBean coupon into a row of the card list, filling the note, the amount, the unit
 * label and the expiry text. The coupon status decides whether the go view or the icon shows and
 * whether the row reacts to taps. The owning Activity is passed in so that tapping a status "0"
 * coupon can open MainActivity and then close that Activity. The "cardid" string stored under
 * "qms" marks which status "2" coupon gets its icon shown.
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

public class cardxjqViewHolderv1 extends BaseViewHolder<CardBean.CouponBean> {
    AutoRelativeLayout layout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;

    CardBean.CouponBean coupon;

    /**
     * Kept only so it can be finished after the tap has started MainActivity.
     */
    Activity activity;

    public cardxjqViewHolderv1(ViewGroup parent,Activity activity) {
        super(parent, R.layout.homepage_mycard_listview_item);
        this.activity=activity;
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
    public void setData(final CardBean.CouponBean data) {
        coupon=data;
        // Status "0" shows the go view and makes the whole row clickable. Status "2" hides the go
        // view, removes the click listener and hides the icon while keeping its space.
        if(data.getStatus().equals("0")){
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("wby", "licai");
                    intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                    // The application context is not an Activity, so startActivity needs the
                    // new-task flag to work from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                    // The hosting screen is finished after the launch, so it is no longer on the
                    // back stack behind MainActivity.
                    activity.finish();
                }
            });
        }else if(data.getStatus().equals("2")){
            goView.setVisibility(View.GONE);
            iconView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
        }
        // This check runs after the status branch so that it can override the INVISIBLE icon set
        // above. It applies to the status "2" coupon whose id equals the stored "cardid".
        if(data.getId().equals(PrefsUtils.getStringWithDefault("qms", "cardid", ""))&&data.getStatus().equals("2")){
            goView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.xjq_icon);
        noteView.setText(data.getNote());
        // The amount arrives in hundredths, and dividing by 100 with no fixed scale keeps only the
        // digits needed. For example, 1050 becomes 10.5 and 1000 becomes 10.
        moneyView.setText(""+new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("送金宝(个)");
        // An isAlways value of 1 means the coupon has no end date. Otherwise overTime is read as
        // epoch milliseconds and shown as yyyy-MM-dd HH:mm in the device time zone.
        if(data.getIsAlways()==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(data.getOverTime());
            timeView.setText("有效期至： "+sdf.format(date));
        }


    }


}
