/*
 * Fills a row for one bank with its name, logo and a single text line joining up to three limits:
 * per transaction, per day and per month. Each limit is optional, and a null one adds an empty
 * string, so a bank with no limits shows an empty limit line. Each present limit is shown as a
 * whole number, switched to units of ten thousand with a W suffix when it is above 10000.
 */
package com.brarazo.android.investment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.BankBean;
import com.brarazo.android.investment.utils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

public class banklistViewHolder extends BaseViewHolder<BankBean> {

    TextView nameView, limitView;
    ImageView bankImage;
    /**
     * Serves both as the threshold for switching to W units and as the divisor for them.
     */
    private BigDecimal tenThousand = new BigDecimal(10000);

    public banklistViewHolder(ViewGroup parent) {
        super(parent, R.layout.bank_item);
        AutoUtils.autoSize(itemView);
        nameView = (TextView) $(R.id.bank_tv1);
        limitView = (TextView) $(R.id.bank_tv2);
        bankImage = (ImageView) $(R.id.bank_img);
    }

    @Override
    public void setData(BankBean data) {
        nameView.setText(data.getBankName());
        String singleLimit = "";
        String dayLimit = "";
        String monthLimit="";
        if (data.getLimitSingle()!=null){
            // Amounts strictly above 10000 are shown in units of 10000 with a W suffix. For
            // example, 50000 becomes "单笔限额5W " and 15000 "单笔限额1W " (rounded down), while
            // exactly 10000 stays "单笔限额10000 ".
            if (tenThousand.compareTo(new BigDecimal(data.getLimitSingle()))==-1){
                // Dividing by 10000 always gives an exact decimal, so divide needs no rounding
                // mode here. setScale with ROUND_DOWN then drops the fraction.
                singleLimit=new StringBuilder().append("单笔限额").append(new BigDecimal(data.getLimitSingle()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN)).append("W ").toString();
            }else{
                // This branch still truncates any fraction, so 5000.9 is shown as 5000.
                singleLimit = new StringBuilder().append("单笔限额").append(new BigDecimal(data.getLimitSingle()).setScale(0, BigDecimal.ROUND_DOWN)).append(" ").toString();
            }

        }
        if (data.getLimitDay()!=null){
            // Follows the same rule with the 当日 prefix, so 200000 becomes "当日20W ".
            if (tenThousand.compareTo(new BigDecimal(data.getLimitDay()))==-1){
                dayLimit = new StringBuilder().append("当日").append(new BigDecimal(data.getLimitDay()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN)).append("W ").toString();
            }else{
                dayLimit = new StringBuilder().append("当日").append(new BigDecimal(data.getLimitDay()).setScale(0, BigDecimal.ROUND_DOWN)).append(" ").toString();
            }

        }
        if (data.getLimitMonth()!=null){
            // Follows the same rule with the 当月 prefix, so 10000 stays "当月10000 " and 10001
            // becomes "当月1W ".
            if (tenThousand.compareTo(new BigDecimal(data.getLimitMonth()))==-1){
                monthLimit= new StringBuilder().append("当月").append(new BigDecimal(data.getLimitMonth()).divide(tenThousand).setScale(0, BigDecimal.ROUND_DOWN)).append("W ").toString();
            }else{
                monthLimit= new StringBuilder().append("当月").append(new BigDecimal(data.getLimitMonth()).setScale(0, BigDecimal.ROUND_DOWN)).append(" ").toString();
            }

        }


            // Each part ends in a space, so the parts stay separated when joined, and the line
            // keeps one trailing space.
            limitView.setText(singleLimit + dayLimit + monthLimit);
            ImageLoader.loadCenterCrop(data.getBankUri(), bankImage);

    }
}
