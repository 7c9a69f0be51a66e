/*
 * Binds a user.CouponsBean into the shared card row layout, filling the note, the money amount,
 * the unit label and the expiry text. The go view is always hidden. The icon shows only on the
 * coupon whose id equals the "tempcardid" string stored under "qms", which lets the list mark one
 * coupon.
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

public class earn_cardxjqViewHolderv1 extends BaseViewHolder<user.CouponsBean> {
    AutoRelativeLayout layout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;

    public earn_cardxjqViewHolderv1(ViewGroup parent) {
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
    public void setData(user.CouponsBean data) {
        // Reset on every bind so that a recycled holder starts hidden before the id check runs.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);
        // Calling equals on the stored string avoids a failure when the coupon id is null. Only an
        // exact string match shows the icon.
        if(PrefsUtils.getStringWithDefault("qms","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.xjq_icon);
        noteView.setText(data.getNote());
        // The money value is in hundredths. Dividing by 100 with no fixed scale gives, for
        // example, 1050 → 10.5 and 3000 → 30.
        moneyView.setText(""+new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("送金宝(个)");
        // An isAlways value of 1 shows permanent validity. Any other value formats overTime,
        // converted with Long.valueOf to epoch milliseconds, in the device time zone.
        if(data.getIsAlways()==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.valueOf(data.getOverTime()));
            timeView.setText("有效期至： "+sdf.format(date));
        }
    }


}
