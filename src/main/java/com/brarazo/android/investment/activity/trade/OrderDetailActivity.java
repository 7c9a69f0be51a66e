/*
 * Shows one order's details from a Parcelable passed in the intent extra "bean". After the layout
 * is set and ButterKnife binds the annotated views, onCreate fetches three more views by hand,
 * then checks which of two bean types arrived. Both branches fill the same views the same way:
 * contact text, timestamps formatted as dates, a product image, an amount scaled down from
 * hundredths, and an order status that picks a label, a color and whether the delivery block
 * shows. A click on the contract row opens a web page keyed by the bean's invest id, and the exit
 * button finishes the activity.
 */
package com.brarazo.android.investment.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.CalendarBean;
import com.brarazo.android.investment.bean.free_dps_beanv2;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated binder assigns them directly; they
     * are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.order_exit_btn)
    ImageView orderExitBtn;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_details)
    TextView orderDetails;
    @BindView(R.id.shipping_address_layout)
    RelativeLayout shippingAddressLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.info_img)
    ImageView infoImg;
    @BindView(R.id.order_expressage)
    TextView orderExpressage;
    @BindView(R.id.tracking_number)
    TextView trackingNumber;
    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;
    @BindView(R.id.order_detail_title)
    TextView orderDetailTitle;
    @BindView(R.id.order_detail_content)
    TextView orderDetailContent;
    @BindView(R.id.order_detail_layout)
    RelativeLayout orderDetailLayout;
    @BindView(R.id.order_investment)
    TextView orderInvestment;
    @BindView(R.id.order_deadline)
    TextView orderDeadline;
    @BindView(R.id.order_earning_mode)
    TextView orderEarningMode;
    @BindView(R.id.order_due_date)
    TextView orderDueDate;
    /**
     * Found with findViewById rather than bound, so the binder's unbind never clears it.
     */
    private TextView orderBackDate;

    /**
     * Only the exit button reaches this method, through the binder's debounced listener; any other
     * id matches no case and does nothing.
     */
    @OnClick({ R.id.order_exit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_exit_btn:
                finish();
                break;
        }
    }

    /**
     * Divisor shared by both branches; dividing by 100 always terminates, so divide without a
     * scale or rounding mode cannot throw for a non-repeating result.
     */
    BigDecimal hundred=new BigDecimal(100);
    private RelativeLayout contractLayout;
    /**
     * Shown only for status "3", where the courier and tracking number are filled; the other
     * handled statuses hide it.
     */
    private RelativeLayout expressLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind and the findViewById calls, since both
        // search the view tree it creates; reversed, findRequiredView would throw.
        setContentView(R.layout.orderdetail_activity);
        ButterKnife.bind(this);
        orderBackDate = (TextView) findViewById(R.id.order_back_date);
        contractLayout = (RelativeLayout) findViewById(R.id.heto);
        expressLayout = (RelativeLayout) findViewById(R.id.ps);
        // getParcelableExtra returns null when the extra is absent, which fails both instanceof
        // tests, so no branch runs and every view keeps its layout default.
        if(getIntent().getParcelableExtra("bean") instanceof free_dps_beanv2.InfoBean){
            final free_dps_beanv2.InfoBean infoBean= getIntent().getParcelableExtra("bean");
            // The listener captures the final infoBean, so each click builds the URL from this
            // bean's invest id.
            contractLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openUrl("api.company.example/html5/exp/contract?id="+infoBean.getInvest_id());
                }
            });
            orderName.setText(infoBean.getContract_name());
            orderPhone.setText(infoBean.getPhone());
            // Address and detail are concatenated with no separator.
            orderDetails.setText(infoBean.getAddress()+infoBean.getAddress_detail());
            orderNumber.setText(infoBean.getOrderid());
            // Formatters use the device's default locale and time zone, so the shown times follow
            // the phone's settings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            // Date(long) reads the value as milliseconds since the epoch; a value in seconds would
            // display a time near the epoch start.
            Date curDate = new Date( infoBean.getInsert_time() );
            String   time   =   simpleDateFormat.format(curDate);
            orderTime.setText(time);
            orderDetailTitle.setText(infoBean.getTitle());
            orderDetailContent.setText(infoBean.getIntroduction());
            ImageLoader.loadCenterCropRgb565(infoBean.getProduct_image_url(), orderDetailImg);
            // Worked: inv_money 123456 gives 1234.56; 5 gives 0.05; 100000 gives 1000, which
            // setScale pads to 1000.00. ROUND_DOWN truncates toward zero, which only matters when
            // inv_money already carries a fraction, such as 1.239 becoming 0.01.
            BigDecimal investMoney=new BigDecimal(infoBean.getInv_money()).divide(hundred);
            orderInvestment.setText("￥"+investMoney.setScale(2,BigDecimal.ROUND_DOWN));
            // Appends a unit suffix to the term number.
            orderDeadline.setText(infoBean.getInv_time()+"个月");
            orderEarningMode.setText(infoBean.getNote());
            // Due date and clear date show only the day part, unlike the order time above.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
            Date curDate1 = new Date( infoBean.getFinish_time() );
            String   time1  =   simpleDateFormat1.format(curDate1);
            orderDueDate.setText(time1);
            Date curDate2 = new Date( infoBean.getClear_time() );
            String   time2  =   simpleDateFormat2.format(curDate2);
            orderBackDate.setText(time2);
            // Status is compared as a string; only "0", "3" and "4" are handled, and any other
            // value, null included, leaves orderState's text and color and the delivery block's
            // visibility as the layout sets them.
            if("0".equals(infoBean.getOrderstatus())){
                expressLayout.setVisibility(View.GONE);
                // Status "0" alone gets the highlight color; "3" and "4" share the dark one.
                orderState.setTextColor(AppUtils.parseColor("#FF5B45"));

                orderState.setText("待配送");

            }else if("3".equals(infoBean.getOrderstatus())){
                expressLayout.setVisibility(View.VISIBLE);
                orderExpressage.setText(infoBean.getExpress_company());
                trackingNumber.setText(infoBean.getExpress_code());
                orderState.setTextColor(AppUtils.parseColor("#333333"));

                orderState.setText("已配送");

            }else if("4".equals(infoBean.getOrderstatus())){
                expressLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#333333"));

                orderState.setText("已结算");

            }
        }else if(getIntent().getParcelableExtra("bean") instanceof CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean){
             final CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean expectBean=
                     getIntent().getParcelableExtra("bean");
            orderName.setText(expectBean.getContract_name());
            orderPhone.setText(expectBean.getPhone());
            orderDetails.setText(expectBean.getAddress()+expectBean.getAddress_detail());
            orderNumber.setText(expectBean.getOrderid());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            Date curDate = new Date( expectBean.getInsert_time() );
            String   time   =   simpleDateFormat.format(curDate);
            orderTime.setText(time);
            orderDetailTitle.setText(expectBean.getTitle());
            orderDetailContent.setText(expectBean.getIntroduction());
            ImageLoader.loadCenterCropRgb565(expectBean.getProduct_image_url(), orderDetailImg);
            BigDecimal investMoney=new BigDecimal(expectBean.getInv_money()).divide(hundred);
            orderInvestment.setText("￥"+investMoney.setScale(2,BigDecimal.ROUND_DOWN));
            orderDeadline.setText(expectBean.getInv_time()+"个月");
            orderEarningMode.setText(expectBean.getNote());
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
            Date curDate1 = new Date( expectBean.getFinish_time() );
            String   time1  =   simpleDateFormat1.format(curDate1);
            orderDueDate.setText(time1);
            Date curDate2 = new Date( expectBean.getClear_time() );
            String   time2  =   simpleDateFormat2.format(curDate2);
            orderBackDate.setText(time2);
            if("0".equals(expectBean.getOrderstatus())){
                expressLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#FF5B45"));

                orderState.setText("待配送");

            }else if("3".equals(expectBean.getOrderstatus())){
                expressLayout.setVisibility(View.VISIBLE);
                orderExpressage.setText(expectBean.getExpress_company());
                trackingNumber.setText(expectBean.getExpress_code());
                orderState.setTextColor(AppUtils.parseColor("#333333"));

                orderState.setText("已配送");

            }else if("4".equals(expectBean.getOrderstatus())){
                expressLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#333333"));

                orderState.setText("已结算");

            }
            // The listener captures expectBean and builds the contract URL from its invest id, as
            // in the first branch.
            contractLayout = (RelativeLayout) findViewById(R.id.heto);
            contractLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openUrl("api.company.example/html5/exp/contract?id="+expectBean.getInvest_id());
                }
            });
        }
    }

}
