/*
 * Shows the bank list fetched from the server in a RecyclerView with dividers and, in selection
 * mode, returns the tapped bank to the caller. The "hehe" string extra picks the title: "9" and
 * "10" each set their own title, and any other value keeps the layout's title. The list is
 * requested once in onCreate. Only in mode "10" does the response callback install an item click
 * handler, which sets result 211 with the bank's name, id and icon and then finishes.
 */
package com.brarazo.android.investment.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.bean.BankListBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * 银行列表
 */
public class BankListActivity extends BaseActivity {
    private RecyclerAdapter bankAdapter;
    private EasyRecyclerView bankRecyclerView;
    private NavigationBar navigationBar;
    private Intent launchIntent;  //接收跳转 根据“hehe” 设置不同导航标题


    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list);

        //导航
        launchIntent = getIntent();
        navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);

        //跳转携带数据 hehe 决定导航标题
        if (launchIntent!=null && "9".equals(launchIntent.getStringExtra("hehe"))){
            navigationBar.setNavigationTitle("查看限额");
        }else if (launchIntent!=null && "10".equals(launchIntent.getStringExtra("hehe"))){
            navigationBar.setNavigationTitle("选择银行");
        }

        //找RecyclerView
        bankRecyclerView = findViewById(R.id.bank_list);
        //设置布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        bankRecyclerView.setLayoutManager(layoutManager);

        //绑定Adapter RecyclerView第一步
        bankAdapter = new RecyclerAdapter(12);
        //分割线设置
        final DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        itemDecoration.setDrawLastItem(false);
        bankRecyclerView.addItemDecoration(itemDecoration);

        //绑定RecyclerView
        bankRecyclerView.setAdapterWithProgress(bankAdapter);

        //请求银行列表
        HttpClient.getInstance().postParameters("/Views/getBankList","", new HttpClient.ResultCallback() {
            @Override
            public void onResult(final String json) {
                LogUtils.d("trace","银行信息:"+json);
                final BankListBean bankListBean = JsonUtils.fromJson(json, BankListBean.class);

                //数据源增加数据 RecyclerView第二步
                bankAdapter.addAll(bankListBean.getBanks());
                // The adapter starts empty and is filled only by this one response, so click
                // positions match the indexes of getBanks() used in the handler below.
                bankAdapter.notifyDataSetChanged();
                if (launchIntent != null && "10".equals(launchIntent.getStringExtra("hehe"))) {
                    //点击事件 RecyclerView第三步
                    bankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.putExtra("yh", bankListBean.getBanks().get(position).getBankName());
                            // The id is turned into a String by concatenation, so the caller must
                            // read it with getStringExtra.
                            intent.putExtra("id", ""+bankListBean.getBanks().get(position).getId());
                            intent.putExtra("icon", bankListBean.getBanks().get(position).getBankUri());
                            // Result code 211 is not RESULT_OK, so the caller must check for this
                            // exact code, and it arrives only if this screen was started for a
                            // result.
                            setResult(211, intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
