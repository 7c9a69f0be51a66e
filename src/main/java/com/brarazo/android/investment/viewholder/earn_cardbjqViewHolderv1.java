/*
 * Binds a user.CouponCapitalBean into the shared card row layout. The go view is always hidden.
 * The icon shows only on the coupon whose id matches the "tempcardid" string stored under "qms".
 * The amount, note, unit label and expiry are filled the same way as in the other card rows.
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

public class earn_cardbjqViewHolderv1 extends BaseViewHolder<user.CouponCapitalBean> {
    AutoRelativeLayout layout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    TextView goView;
    ImageView iconView;

    public earn_cardbjqViewHolderv1(ViewGroup parent) {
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
    public void setData(final user.CouponCapitalBean data) {

        // Both views are reset on every bind because holders are recycled. INVISIBLE keeps the
        // icon's space so the rows stay aligned.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);

        // equals is called on the stored string, so a null id does not throw here. Only an id
        // equal to the stored value makes the icon visible.
        if(PrefsUtils.getStringWithDefault("qms","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.bjq_icon);
        noteView.setText(data.getNote());
        // Converts hundredths to whole units with no fixed scale. For example, 500 becomes 5 and
        // 1250 becomes 12.5.
        moneyView.setText(""+new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("助利宝(个)");
        // isAlways is compared as the string "1" here. Otherwise overTime goes through
        // Long.valueOf to epoch milliseconds and is shown as yyyy-MM-dd HH:mm.
        if("1".equals(data.getIsAlways())){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.valueOf(data.getOverTime()));
            timeView.setText("有效期至： "+sdf.format(date));
        }
    }
}
