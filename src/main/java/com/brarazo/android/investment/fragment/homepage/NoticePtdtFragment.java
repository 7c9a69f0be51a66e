/*
 * Lists public notices from /Notice/getPublicNotice, 20 per page, and reports how many are unread
 * to NoticeActivity. initViews starts with onRefresh, and onRefresh and onLoadMore set pageIndex
 * and call loadNotices. The reply's groups are flattened, and each notice is checked against the
 * read ids stored under Facaicache/cacheid. A refresh sets NoticeActivity's count to the page's
 * unread total, and a load-more adds the next page's unread total to it.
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
import com.brarazo.android.investment.activity.index.NoticeActivity;
import com.brarazo.android.investment.adapter.complex_recycler_Adapter;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticePtdtFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
	private complex_recycler_Adapter noticeAdapter;
	private notice_bean noticeBean;
	private EasyRecyclerView recyclerView;
	/**
	 * 1-based page last requested. onRefresh sets it to 1 and onLoadMore adds one.
	 */
	private int pageIndex;

	/**
	 * One map is shared by all requests, and buildParams clears it before refilling.
	 */
	private HashMap params = new HashMap();
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each instance has its own recycler view and adapter, so a pending reply fills only the
		// list of the instance that asked for it. Each createView call replaces both.
		recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getAppContext(),R.layout.earn_rcv_layout, null);
		recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
		noticeAdapter = new complex_recycler_Adapter();
		noticeAdapter.setMore(R.layout.view_more,NoticePtdtFragment.this);   //显示正在加载布局
		noticeAdapter.setNoMore(R.layout.view_nomore);   //没有更多数据布局
		final DividerDecoration divider = new DividerDecoration(AppUtils.getColor(R.color.line),1);
		divider.setDrawLastItem(true);
		recyclerView.addItemDecoration(divider);
		recyclerView.setRefreshListener(NoticePtdtFragment.this);

		recyclerView.setRefreshingColorResources(R.color.main_color);
		recyclerView.setAdapterWithProgress(noticeAdapter);
		return recyclerView;
	}

	@Override
	public void initViews(View view,Bundle savedInstanceState) {
		onRefresh();
	}

	private void loadNotices(final int refresh) {
		HttpClient.getInstance().postParameters("/Notice/getPublicNotice", AppUtils.mapToString(buildParams()), new HttpClient.ResultCallback() {
			@Override
			public void onResult(String result) {
				LogUtils.d("jdoe","公告"+result);
				noticeBean = JsonUtils.fromJson(result,notice_bean.class);
				List items = new ArrayList();
				// countall counts every notice on this page, and countminus counts those already
				// in the read cache.
				int countall=0;
				int countminus=0;
				// Each group's PublicNoticeOpenList is appended in order, giving one flat list for
				// the adapter.
				for (int j = 0 ;j < noticeBean.getInfo().size() ;j++) {
					for (int k=0;k<noticeBean.getInfo().get(j).getPublicNoticeOpenList().size();k++){
						items.add(noticeBean.getInfo().get(j).getPublicNoticeOpenList().get(k));
						countall ++;
						// The cache string is read again for each notice. Only a whole id between
						// commas counts as read: a stored ",12" does not mark id 1.
						String cacheid = PrefsUtils.getStringWithDefault("Facaicache", "cacheid", "");
						if (AppUtils.isIdListed(cacheid, noticeBean.getInfo().get(j).getPublicNoticeOpenList().get(k).getId())){
							countminus ++;  //记录已缓存（已读）的公告个数
						}
					}
				}

				// For example, a refresh whose page has 5 notices, 2 of them cached, sets the
				// count to 3. The next load-more with 4 notices, 1 cached, adds 3, making 6.
				if (refresh==0){  //未下拉刷新
					NoticeActivity.addNoticeCount(countall-countminus);
				}else {
					// The adapter is cleared only after the new items are built, and only on a
					// refresh.
					noticeAdapter.clear();    //清空数据
					NoticeActivity.setNoticeCount(countall-countminus);
				}
				LogUtils.d("jdoe","长度："+items.size());
				noticeAdapter.addAll(items);
				noticeAdapter.notifyDataSetChanged();

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * No credentials are sent. Only the page size 20, the current pageIndex and type 0 go into the
	 * map.
	 */
	private HashMap buildParams() {
		params.clear();
		params.put("pageSize", 20 + "");
		params.put("currentPage", pageIndex + "");
		params.put("type", 0+ "");
		return params;
	}


	@Override
	public void onLoadMore() {
		pageIndex++;    //当唤醒LoadMore时 分页增加

		loadNotices(0);

	}

	@Override
	public void onRefresh() {
		pageIndex=1;  //当唤醒RefreshData时 调用分页 页数值赋初值

		loadNotices(1);
	}


}
