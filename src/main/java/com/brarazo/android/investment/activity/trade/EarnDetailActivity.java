/*
 * Shows the details of one investment record, which arrives as a parcelable Intent extra under
 * "bean". onCreate binds the views and then branches on which of two bean types the extra is. Both
 * branches fill the same views in the same way: stored amounts are divided by 100 and truncated to
 * two decimals, a label is picked from whichever coupon field is non-zero, and the title,
 * settlement and payment times, holding state and a contract-link click handler are set. If the
 * extra is neither type, every view keeps its layout default.
 */
package com.brarazo.android.investment.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.CalendarBean;
import com.brarazo.android.investment.bean.earn_record_finish_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnDetailActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.earn_yuan)
    TextView earnYuan;
    @BindView(R.id.earn_state)
    TextView earnState;
    @BindView(R.id.corpus)
    TextView corpus;
    @BindView(R.id.cash_coupon)
    TextView cashCoupon;
    @BindView(R.id.chanpin_name)
    TextView chanpinName;
    @BindView(R.id.yuqi_shouyi)
    TextView yuqiShouyi;
    @BindView(R.id.earn_interest)
    TextView earnInterest;
    @BindView(R.id.earn_day)
    TextView earnDay;
    @BindView(R.id.earn_time)
    TextView earnTime;
    /**
     * These three views are not part of the ButterKnife bindings. onCreate looks them up by hand
     * after bind.
     */
    TextView productTypeText;
    TextView contractText;
    TextView lineView;
    /**
     * Divisor that turns stored amounts into displayed yuan. For example, 123456 becomes 1234.56.
     */
    BigDecimal hundred = new BigDecimal(100);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earndetail_layout);
        // Must run after setContentView, because the views it binds only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        productTypeText = (TextView) findViewById(R.id.text2);
        contractText = (TextView) findViewById(R.id.hetong);
        lineView = (TextView) findViewById(R.id.lin);
        navigationBar.setLeftClickFinish(this);
        if(getIntent().getParcelableExtra("bean") instanceof earn_record_finish_bean.InvestorsBean){
            final earn_record_finish_bean.InvestorsBean bean = getIntent().getParcelableExtra("bean");
           // Dividing by 100 always terminates, so divide without a scale cannot throw. ROUND_DOWN
           // then truncates toward zero at two places. For example, 12345 gives 123.45, and
           // 12345.6 gives 123.456, which truncates to 123.45.
           BigDecimal copies = new BigDecimal(bean.getCopies()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
           BigDecimal clearMoney =  new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
            earnYuan.setText(copies+"");
            BigDecimal inMoney = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
            corpus.setText("¥"+inMoney);
            // The label comes from the first non-zero of coupon, coupon annual rate and coupon
            // capital, in that order. For example, coupon 0 and rate 5 picks the rate label and
            // shows "5%". A coupon record whose productId is "-1" also hides the contract link and
            // the divider line.
            if(bean.getCoupon()!=0.0){
                if("-1".equals(bean.getProductId())){
                    productTypeText.setText("体验金");
                    contractText.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else{
                    productTypeText.setText("送金宝");
                }
                cashCoupon.setText("¥"+new BigDecimal(bean.getCoupon()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN));
            }else if (bean.getCouponAnnualRate() != 0){
                productTypeText.setText("正息宝");
                cashCoupon.setText(bean.getCouponAnnualRate()+"%");
            }else if(bean.getCouponCapital()!=0){
                productTypeText.setText("助利宝");
                cashCoupon.setText("¥"+new BigDecimal(bean.getCouponCapital()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN));
            }else{
                productTypeText.setText("未使用法宝");
            }
            //中间会存在空格
            String  title ="";
            if (bean.getFixedProductOpen().getTitle() != null) {
                if (bean.getFixedProductOpen().getTitle().contains(" ")) {
                    title =  bean.getFixedProductOpen().getTitle().replace(" ", "丨");
                }else{
                    title = bean.getFixedProductOpen().getTitle();
                }
            }
            chanpinName.setText(title);
            // The expected return is clearMoney minus inMoney, both already truncated. For
            // example, 1050.00 minus 1000.00 shows "50.00元".
            yuqiShouyi.setText((clearMoney.subtract(inMoney))+"元");
            earnInterest.setText(clearMoney+"元");
            SimpleDateFormat sf  = new SimpleDateFormat("yyyy.MM.dd");
            // getClearTime is read as epoch milliseconds and formatted in the device's default
            // time zone. getPayTime below is handled the same way.
            Date date = new Date(bean.getClearTime());
            earnDay.setText(sf.format(date));
            SimpleDateFormat sf1  = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            Date date1 = new Date(bean.getPayTime());
            earnTime.setText(sf1.format(date1));
            // Only the status string "1" shows the holding label. Any other value, including null,
            // shows the settled label.
            if("1".equals(bean.getInvestorStatus())){
                earnState.setText("持有中");
            }else{
                earnState.setText("已结算");
            }
            // The click opens the borrow page when the contract name contains "0", and the
            // contract page otherwise; both use the record id. Any exception, such as a null
            // product or a null contract name, is caught and only logged, so the tap then does
            // nothing.
            contractText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String referUrl;
                        if(bean.getFixedProductOpen().getContractName().contains("0")){
                            referUrl = "api.invest.example/html5/fix/borrow?id="+bean.getId();
                        } else {
                            referUrl = "api.invest.example/html5/fix/contract?id="+bean.getId();
                        }
                        AppUtils.openUrl(referUrl);
                    }catch (Exception e){
                        LogUtils.d("devlog","改投资为新手体验券");
                    }
                }
            });
        }else if(getIntent().getParcelableExtra("bean") instanceof CalendarBean.InvestorsFixBean.InvestorsOpensBean){
            final CalendarBean.InvestorsFixBean.InvestorsOpensBean bean = getIntent().getParcelableExtra("bean");
            BigDecimal copies = new BigDecimal(bean.getCopies()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
            BigDecimal clearMoney =  new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
            earnYuan.setText(copies+"");
            BigDecimal inMoney = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN);
            corpus.setText("¥"+inMoney);
            if(bean.getCoupon()!=0.0){
                productTypeText.setText("送金宝");
                if("-1".equals(bean.getProductId())){
                    productTypeText.setText("体验金");
                    contractText.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else{
                    productTypeText.setText("送金宝");
                }
                // Same truncation as above. A coupon of 500 shows as "¥5.00".
                cashCoupon.setText("¥"+new BigDecimal(bean.getCoupon()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN));
            }else if (bean.getCouponAnnualRate() != 0){
                productTypeText.setText("正息宝");
                cashCoupon.setText(bean.getCouponAnnualRate() + "%");
            }else if(bean.getCouponCapital() != 0){
                productTypeText.setText("助利宝");
                cashCoupon.setText("¥"+new BigDecimal(bean.getCouponCapital()).divide(hundred).setScale(2,BigDecimal.ROUND_DOWN));
            }else{
                productTypeText.setText("未使用法宝");
            }
            // Null title handling and space replacement work the same as in the first branch.
            String  title ="";
            if (bean.getFixedProductOpen().getTitle() != null) {
                if (bean.getFixedProductOpen().getTitle().contains(" ")) {
                    title =  bean.getFixedProductOpen().getTitle().replace(" ", "丨");
                }else{
                    title = bean.getFixedProductOpen().getTitle();
                }
            }
            chanpinName.setText(title);
            yuqiShouyi.setText((clearMoney.subtract(inMoney))+"元");
            earnInterest.setText(clearMoney+"元");
            SimpleDateFormat sf  = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(bean.getClearTime());
            earnDay.setText(sf.format(date));
            SimpleDateFormat sf1  = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            Date date1 = new Date(bean.getPayTime());
            earnTime.setText(sf1.format(date1));
            if("1".equals(bean.getInvestorStatus())){
                earnState.setText("持有中");
            }else{
                earnState.setText("已结算");
            }
            // Chooses between the same borrow and contract pages as the first branch, and also
            // swallows any exception.
            contractText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String referUrl;
                        if(bean.getFixedProductOpen().getContractName().contains("0")){
                            referUrl = "api.invest.example/html5/fix/borrow?id="+bean.getId();
                        } else {
                            referUrl = "api.invest.example/html5/fix/contract?id="+bean.getId();
                        }
                        AppUtils.openUrl(referUrl);
                    }catch (Exception e){
                        LogUtils.d("devlog","改投资为新手体验券");
                    }
                }
            });
        }

    }


}
