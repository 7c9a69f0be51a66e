/*
 * Lists the user's personal messages from /User/getUserMessage, 20 per page, with pull-to-refresh
 * and load-more. createView builds the list with a divider and the adapter. onRefresh and
 * onLoadMore set pageIndex and call loadMessages, which appends the reply's messages, clearing
 * first on a refresh. Both initViews and onResume call onRefresh, and each posts a page-1 request.
 */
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
import com.brarazo.android.investment.adapter.NoticeUserMessageAdapter;
import com.brarazo.android.investment.bean.UserOwnMessagesBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeGrxxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

	/**
	 * These are static, so every instance shares them. Each createView overwrites both, and
	 * replies update whichever list was created last.
	 */
	private static EasyRecyclerView recyclerView;
	private static NoticeUserMessageAdapter messageAdapter;
	/**
	 * Holds the latest parsed reply, and each onResult overwrites it.
	 */
	UserOwnMessagesBean messageBean;
	/**
	 * 1-based page last requested. onRefresh sets it to 1 and onLoadMore adds one.
	 */
	int pageIndex;


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against container with attachToRoot false, so the caller attaches the returned
		// view.
		recyclerView = (EasyRecyclerView)inflater.inflate(R.layout.earn_rcv_layout, container, false);
		recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
		//分割线
		final DividerDecoration divider = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
		// The divider is also drawn under the last item.
		divider.setDrawLastItem(true);
		recyclerView.addItemDecoration(divider);
		//默认刷新事件
		recyclerView.setRefreshListener(this);
		//设置刷新颜色
		recyclerView.setRefreshingColorResources(R.color.main_color);
		// item工厂
		messageAdapter = new NoticeUserMessageAdapter(getContext());
		//配置底部布局
		messageAdapter.setMore(R.layout.view_more, this);
		messageAdapter.setNoMore(R.layout.view_nomore);
		recyclerView.setAdapterWithProgress(messageAdapter);
		return recyclerView;
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		onRefresh();
	}

	private void loadMessages(final int refresh) {
		// A new map is built for each call, with no type key and a page size of 20.
		HashMap map = new HashMap();
		map.put("username", PrefsUtils.getString("qms", "username"));
		map.put("authorization", PrefsUtils.getString("qms", "authorization"));
		map.put("pageSize", 20+"");
		map.put("currentPage",pageIndex+"");
		HttpClient.getInstance().postParameters("/User/getUserMessage", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
			@Override
			public void onResult(String result) {
				LogUtils.i("rroe", "个人消息返回:" + result);
				messageBean = JsonUtils.fromJson(result, UserOwnMessagesBean.class);

				List items = new ArrayList();
				// The messages are copied into the list before any clear, and the adapter is
				// emptied only just before the add.
				for(int j = 0;j<messageBean.getUserMessages().size();j++){
					items.add(messageBean.getUserMessages().get(j));
				}
				// Only a refresh drops the earlier pages. A load-more reply is appended after
				// them.
				if(refresh==1){
					messageAdapter.clear();
				}
				messageAdapter.addAll(items);
				messageAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		loadMessages(0);
	}


	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadMessages(1);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume, so each resume replaces the list with page 1.
		onRefresh();
	}
}
