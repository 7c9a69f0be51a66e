/*
 * Shows the user's total profit and the current date from the parcelable "bean" argument, above a
 * list of investor profit records fetched from /User/getInvestorProfits. createView builds the
 * views and the adapter. initViews then fills the summary, empties the accumulated record list and
 * requests page 1. Each response is appended to investorOpens, and the adapter is cleared and
 * refilled from that whole list, so it shows every page received so far. pageIndex is shared by
 * initViews and onLoadMore, which bumps it before requesting the next page.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.IndexLoginBean;
import com.brarazo.android.investment.bean.InvestorBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Profit tab. It shows a summary built from the "bean" argument, plus investor profit records
 * fetched 20 per page and added up across pages. onLoadMore() below asks for the next page.
 */
public class AssetsSyFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {


    View rootView;
    private EasyRecyclerView recyclerView;
    InvestorAdapter investorAdapter;

    private TextView totalProfitView, dateView;
    private IndexLoginBean.UsersInfoBean userInfo;
    private BigDecimal hundred = new BigDecimal(100);
    private InvestorBean investorBean;
    /**
     * Accumulates the records from every page received since the last initViews; the adapter is
     * rebuilt from it after each response.
     */
    private ArrayList<InvestorBean.InvestorOpenBean> investorOpens = new ArrayList<>();

    /**
     * This instance's page counter; initViews sets it back to 1 with the first page.
     */
    public int pageIndex = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.assets_v2_sy_layout, null);
        totalProfitView = rootView.findViewById(R.id.tv_assets_leijiEarn);
        dateView = rootView.findViewById(R.id.tv_assets_datatime);
        recyclerView = rootView.findViewById(R.id.rcv_assets_sy);
        investorAdapter = new InvestorAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setAdapterWithProgress(investorAdapter);
        return rootView;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        refreshSummary();
        // Clearing first keeps a repeated initViews from appending page 1 onto records already
        // held.
        investorOpens.clear();
        pageIndex = 1;
        loadPage(1);
    }

    private void refreshSummary() {
        userInfo = getArguments().getParcelable("bean");
        if (userInfo != null) {
            // Profit is divided by 100 and truncated to two decimals, so 12345 becomes 123.45;
            // setScale forces two digits, so 100 becomes 1.00 rather than 1.
            totalProfitView.setText(new BigDecimal(userInfo.getTotalProfit()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
            // The date shown is the device's current time, not a time taken from the bean.
            dateView.setText(formatDate(System.currentTimeMillis()));
        } else {
            totalProfitView.setText("--");
            dateView.setText("--");
        }
    }

    private void loadPage(int pageNumber) {
        HashMap<String, Object> params = new HashMap<>();
        // Credentials come from the "qms" preferences, and each request asks for 20 records.
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("pageSize", "20");
        params.put("currentPage", String.valueOf(pageNumber));
        HttpClient.getInstance().postParameters("/User/getInvestorProfits", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String strResponse) {
                handleResponse(strResponse);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void handleResponse(String strResponse) {
        investorBean = JsonUtils.fromJson(strResponse, InvestorBean.class);
        // The cast requires getInvestorsOpens() to return an ArrayList at run time.
        ArrayList<InvestorBean.InvestorOpenBean> investorsOpens = (ArrayList<InvestorBean.InvestorOpenBean>) investorBean.getInvestorsOpens();
        if (investorsOpens.size() > 0) {
            for (int i = 0; i < investorsOpens.size(); i++) {
                investorOpens.add(investorsOpens.get(i));
            }
        }
        // Clearing and re-adding the full list, rather than adding only the new page, keeps the
        // adapter's rows identical to investorOpens.
        investorAdapter.clear();
        investorAdapter.addAll(investorOpens);
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadPage(pageIndex);
    }

    /**
     * Holds records as Object; each row is drawn by InvestorViewHolder, which treats the item as
     * an InvestorOpenBean.
     */
    class InvestorAdapter extends RecyclerArrayAdapter<Object> {

        public InvestorAdapter() {
            super(AppUtils.getAppContext());
        }

        @Override
        public int getViewType(int position) {
            return super.getViewType(position);
        }

        class InvestorViewHolder extends BaseViewHolder<InvestorBean.InvestorOpenBean> {

            TextView dateView, profitView;

            public InvestorViewHolder(ViewGroup parent) {
                super(parent, R.layout.assets_v2_sy_item);
                dateView = $(R.id.tv_zc_item_date);
                profitView = $(R.id.tv_zc_item_sy);
            }

            @Override
            public void setData(InvestorBean.InvestorOpenBean data) {
                super.setData(data);
                dateView.setText(formatDate(data.getClearTime()));
                // Row profit is clear money minus in money, scaled like the summary: 15000 and
                // 12655 give 2345, shown as 23.45.
                profitView.setText(new BigDecimal(data.getClearMoney() - data.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN) + "");
            }
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same holder.
            return new InvestorViewHolder(parent);
        }
    }

    private String formatDate(Long ts) {
        // Formats as year, month and day with Chinese unit characters, in the device's default
        // time zone.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(ts));
    }

}
