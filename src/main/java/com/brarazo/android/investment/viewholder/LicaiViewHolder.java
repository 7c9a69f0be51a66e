/*
 * Binds one investment product to a list row: base rate, optional bonus rate, title, term in days
 * and minimum amount. Colors and a badge are then chosen from the product's sale status and
 * product kind codes. setData runs two switches in order: the status switch sets colors and a
 * default badge background, and the kind switch may replace that background and decides whether
 * the badge shows. Because rows are recycled, any branch that leaves a view untouched keeps what a
 * previous product set on it.
 */
package com.brarazo.android.investment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

/**
 * 理财产品 item
 */

public class LicaiViewHolder extends BaseViewHolder<Earnbean.ProductBean> {


    TextView titleView;
    TextView baseRateView;
    TextView addRateView;
    TextView investDaysView;
    TextView leastMoneyView;
    TextView deadlineTitleView;
    ImageView saleOutIcon;
    TextView hotSignView;
    View dividerView;

    /**
     * Divisor that formatMoney applies before truncating to a whole number.
     */
    private BigDecimal HUNDRED = new BigDecimal(100);

    public LicaiViewHolder(ViewGroup parent) {
        super(parent, R.layout.licai_v2_item_layout);
        // Scales the inflated row with AutoUtils before the child views are looked up.
        AutoUtils.autoSize(itemView);

        baseRateView = (TextView) $(R.id.tv_syl_base);
        addRateView = (TextView) $(R.id.tv_syl_add);
        titleView = (TextView) $(R.id.tv_licai_item_title);
        hotSignView = (TextView) $(R.id.tv_licai_item_hotsign);
        investDaysView = (TextView) $(R.id.tv_licai_item_invsdays);
        leastMoneyView = (TextView) $(R.id.tv_licai_item_leastMoney);
        saleOutIcon = (ImageView) $(R.id.iv_licai_item_saleout);
        deadlineTitleView = (TextView) $(R.id.tv_lcqx_title);
        dividerView = $(R.id.line);
    }

    /**
     * 格式化 百分比
     */
    private String formatPercent(Double orgValue) {
        // The double is taken at its exact binary value, then rounded half-up to two places; 8.5
        // gives "8.50%" and 7.125 gives "7.13%".
        BigDecimal resultDecimal = new BigDecimal(orgValue);
        resultDecimal = resultDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return "" + resultDecimal + "%";
    }

    /**
     * 格式化 金额，由分转换成元
     */
    private String formatMoney(String orgValue) {
        BigDecimal resultDecimal = new BigDecimal(orgValue);
        // Division by 100 always terminates, so this divide without a scale cannot throw for a
        // non-terminating result.
        resultDecimal = resultDecimal.divide(HUNDRED);
        // Truncates toward zero: "150050" becomes 1500.5 and then "1500".
        resultDecimal = resultDecimal.setScale(0, BigDecimal.ROUND_DOWN);
        return "" + resultDecimal;
    }


    @Override
    public void setData(Earnbean.ProductBean data) {

        // The bonus rate is printed raw, not through formatPercent. A value of 0 clears the view,
        // and 1.5 gives "+1.5%".
        baseRateView.setText(formatPercent(data.getBaseEarnings()));
        addRateView.setText(data.getJiangLiEarnings() == 0 ? "" : "+" + data.getJiangLiEarnings() + "%");
        // Spaces in the title become "丨" separators, and a null title shows as empty text.
        String title = data.getTitle() != null ? data.getTitle().contains(" ") ? data.getTitle().replace(" ", "丨") : data.getTitle() : "";
        titleView.setText(title);
        investDaysView.setText(data.getLcqx() + "天");
        // The amount is turned into a string first, so formatMoney parses the getter's text form.
        leastMoneyView.setText(formatMoney(data.getAtleastMoney() + "") + "元");

        // Only "0" and "1" restyle the row. Any other code is logged, and the recycled row keeps
        // its previous colors.
        switch (data.getProductStatus()){
            case "0": // 在售
                saleOutIcon.setVisibility(View.INVISIBLE);
                titleView.setTextColor(AppUtils.getColor(R.color.text));
                deadlineTitleView.setTextColor(AppUtils.getColor(R.color.text));
                investDaysView.setTextColor(AppUtils.getColor(R.color.main_color));
                baseRateView.setTextColor(AppUtils.getColor(R.color.main_color));
                addRateView.setTextColor(AppUtils.getColor(R.color.main_color));
                hotSignView.setBackgroundResource(R.drawable.licai_item_hot_bg);

                break;
            case "1": // 售罄
                saleOutIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(AppUtils.getColor(R.color.word));
                deadlineTitleView.setTextColor(AppUtils.getColor(R.color.word));
                investDaysView.setTextColor(AppUtils.getColor(R.color.word));
                baseRateView.setTextColor(AppUtils.getColor(R.color.word));
                addRateView.setTextColor(AppUtils.getColor(R.color.word));
                hotSignView.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                break;
            default:
                LogUtils.d("product", "不知道的售罄状态：" + data.getProductStatus());
                break;
        }

        // The kind string is mapped to an int so that unknown codes fall to -1 and share the
        // plain-product branch.
        int cgcpType = -1;
        switch (data.getCgcpType()) {
            case "2": //活动产品
                cgcpType = 2;
                break;
            case "1": // 爆款产品
                cgcpType = 1;
                break;
            case "0": //常规产品
                cgcpType = 0;
                break;
            default:
                cgcpType = -1;
                break;
        }

        // This switch runs after the status switch, so for kinds 1 and 2 its badge background
        // replaces the one set there.
        switch (cgcpType) {
            case 1: // 爆款
                hotSignView.setVisibility(View.VISIBLE);
                hotSignView.setText("爆款");

                // The badge style repeats the status test. For a status other than "0" or "1",
                // only a log line is written and the badge keeps its earlier look.
                if ("0".equals(data.getProductStatus())) {
                    hotSignView.setBackgroundResource(R.drawable.licai_item_act_bg);
                    hotSignView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if ("1".equals(data.getProductStatus())) {
                    hotSignView.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                    hotSignView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    LogUtils.d("product", "莫名其妙" + data.getProductStatus());
                }
                break;
            case 2://活动
                hotSignView.setVisibility(View.VISIBLE);
                hotSignView.setText("活动");

                if ("0".equals(data.getProductStatus())) {
                    hotSignView.setBackgroundResource(R.drawable.licai_item_hot_bg);
                    hotSignView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if ("1".equals(data.getProductStatus())) {
                    hotSignView.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                    hotSignView.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    LogUtils.d("product", "莫名其妙" + data.getProductStatus());
                }
                break;
            // Kind 0 and unmapped kinds hide the badge but keep its space, since an INVISIBLE view
            // still takes part in layout.
            default: // 常规产品
                hotSignView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
