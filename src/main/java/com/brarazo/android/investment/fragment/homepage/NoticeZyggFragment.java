package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.NoticeActivity;
import com.brarazo.android.investment.adapter.complex_recycler_Adapterv2;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeZyggFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;

    private complex_recycler_Adapterv2 adapter;

    private int currentPage;

    private String signDate;

    private String signTime;

    private long signTimeMillis;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private HashMap requestParams = new HashMap();


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(BaseApplication.loggedIn){
            signTime = PrefsUtils.getStringWithDefault("qms","signtime",System.currentTimeMillis()+"");

        }
        else{
            String now = System.currentTimeMillis()+"";
            signTime = PrefsUtils.getRawString("qms","signtime",now);
            // nothing stored yet: persist the default value
            if(now.equals(signTime)){
                PrefsUtils.putRawString("qms","signtime",signTime);
            }
        }

        signTimeMillis = Long.valueOf(signTime);
        signDate = dateFormat.format(signTimeMillis);

        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(), R.layout.earn_rcv_layout,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new complex_recycler_Adapterv2();
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line),1);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.main_color);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;

        loadPushMessages(1);


    }

    private HashMap buildRequestParams() {
        requestParams.clear();
        requestParams.put("pageSize", "10");
        requestParams.put("currentPage", currentPage+"");
        requestParams.put("type", "0");

        return requestParams;
    }

    private void loadPushMessages(final int type){

        HttpClient.getInstance().postParameters("/Notice/getPushMessage", AppUtils.mapToString(this.buildRequestParams()), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                LogUtils.d("wby","推送" + result);
                notice_mess_bean noticebean = JsonUtils.fromJson(result,notice_mess_bean.class);
                List<notice_mess_bean.InfoBean.PushMessageOpenListBean> list = new ArrayList<>();
                int total = 0;
                int readnumber = 0;

                for(int i = 0; i < noticebean.getInfo().size(); i++){
                    for(int j = 0; j < noticebean.getInfo().get(i).getPushMessageOpenList().size(); j++){
                        list.add(noticebean.getInfo().get(i).getPushMessageOpenList().get(j));
                        total++;
                        if(AppUtils.isIdListed(PrefsUtils.getStringWithDefault("Facaicache","cacheid2",""),
                                noticebean.getInfo().get(i).getPushMessageOpenList().get(j).getId())){
                            readnumber++;
                        }
                    }
                }


                if(type == 0){
                    NoticeActivity.addMessageCount(total - readnumber);
                }
                else{
                    adapter.clear();
                    NoticeActivity.setMessageCount(total - readnumber);
                }
                adapter.addAll(list);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {
            }
        });
    }
    @Override
    public void initViews(View view, Bundle savedInstanceState){
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadPushMessages(0);

    }
}
