/*
 * Binds a coupon into the icon-style card row, showing the same note, amount, unit and expiry text
 * as the active coupon row over a fixed background. A stamp image is chosen by status. No click
 * listener is set anywhere, so the row only displays data.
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

public class cardxjqViewHolderv2 extends BaseViewHolder<CardBean.CouponBean> {
    AutoRelativeLayout maskLayout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView unitView;
    TextView timeView;
    ImageView iconView;
    /**
     * One instance is shared by every bind of this holder. BigDecimal is immutable, so reusing it
     * has no side effects between rows.
     */
    private BigDecimal divisor = new BigDecimal("100");

    public cardxjqViewHolderv2(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        maskLayout = $(R.id.mask);
        iconView = $(R.id.icon);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
    }

    @Override
    public void setData(final CardBean.CouponBean data) {

        // Calling equals on the constant means a null status does not throw. Status "2" and status
        // "3" each set a different stamp image, and any other status sets no image here.
        if("2".equals(data.getStatus())){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else if("3".equals(data.getStatus())){
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }

        maskLayout.setBackgroundResource(R.drawable.xjq_ygq_icon);
        noteView.setText(data.getNote());
        // Converts hundredths to whole units with no fixed scale. For example, 250 becomes 2.5.
        moneyView.setText(""+new BigDecimal(data.getMoney())
                .divide(divisor));
        unitView.setText("送金宝(个)");
        // An isAlways value of 1 shows permanent validity. Otherwise overTime is taken as epoch
        // milliseconds and formatted as yyyy-MM-dd HH:mm.
        if(data.getIsAlways()==1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(data.getOverTime());
            timeView.setText("有效期至： "+sdf.format(date));
        }

    }
}
