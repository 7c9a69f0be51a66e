/*
 * Binds a used or expired capital coupon. Status "2" and status "3" pick different stamp images,
 * and every row gets the same faded background. The note, the face value in hundredths and the
 * expiry are shown the same way as in the active list, and the row has no click handling.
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

public class cardbjqViewHolderv2 extends BaseViewHolder<CardBean.CouponCapitalBean>{
    AutoRelativeLayout maskLayout;
    TextView noteView,unitView,timeView;
    AutofitTextView moneyView;
    ImageView iconView;
    /**
     * Divisor that turns the stored hundredths into the displayed face value.
     */
    private BigDecimal hundred=new BigDecimal(100);

    public cardbjqViewHolderv2(ViewGroup parent) {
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
    public void setData(CardBean.CouponCapitalBean data) {
        // Status must be non-null for this equals call. Any status other than "2" or "3" leaves
        // the stamp image from an earlier bind of this recycled row.
        if (data.getStatus().equals("2")){
            iconView.setImageResource(R.drawable.ysy_yz_icon);
        }else if (("3").equals(data.getStatus())){
            iconView.setImageResource(R.drawable.ygq_yz_icon);
        }
            maskLayout.setBackgroundResource(R.drawable.bjq_ygq_icon);
            noteView.setText(data.getNote());
        // Dividing by 100 is exact, so 2500 shows 25.
        moneyView.setText(""+new BigDecimal(data.getMoney()).divide(hundred));
            unitView.setText("助利宝(个)");
            // A null isAlways is not "1", so the row shows the expiry date.
            if (("1").equals(data.getIsAlways())){
                timeView.setText("有效期至： 永久有效");
            }else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(data.getOverTime());
                timeView.setText("有效期至： "+simpleDateFormat.format(date));
            }
    }
}
