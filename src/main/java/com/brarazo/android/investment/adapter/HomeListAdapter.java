/*
 * Fills one home_rc_item row per product in convert, formatting the numbers into the strings the
 * row shows.
 */
package com.brarazo.android.investment.adapter;


import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.Earnbean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * Product list of the home page (home_rc_item rows): title, rate, term and least amount.
 */
public class HomeListAdapter extends BaseQuickAdapter<Earnbean.ProductBean, BaseViewHolder> {

    public HomeListAdapter(int layoutResId, List<Earnbean.ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Earnbean.ProductBean item) {
        // Spaces in the title become 丨; a null title shows empty.
        String title = item.getTitle() != null ? item.getTitle().replace(" ", "丨") : "";
        // Base rate rounded to two decimals; a non-zero bonus rate is appended.
        String rate = new BigDecimal(item.getBaseEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
        // A base rate of 8.125 reads 8.13%, and with a bonus of 1.5 the text is 8.13%+1.5%; the
        // bonus is appended unformatted.
        if (item.getJiangLiEarnings() != 0) {
            rate = rate + "+" + item.getJiangLiEarnings() + "%";
        }
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_rate, rate);
        // The term is shown as given with 天. The least amount below is cut down to whole yuan, so
        // 150050 fen reads 1500元起投.
        helper.setText(R.id.tv_term, item.getLcqx() + "天");
        // The least amount arrives in fen.
        helper.setText(R.id.tv_min, new BigDecimal(item.getAtleastMoney()).divide(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_DOWN) + "元起投");
    }
}
