/*
 * Builds the discover screen from three parts: up to four news slots filled from advisory items, a
 * row of shortcut tiles, and a RecyclerView of school items. A refresh runs once from initViews
 * and again on each swipe, and it starts two independent requests: loadDiscover for the news data,
 * and onRefresh's own request for the first page of type "4" items shown in the list. loadDiscover
 * may first paint a copy kept in a FileCache, and it writes every network result back to that
 * cache. The parsed DiscoverBean stays in discoverData, so taps on a news slot can open the item
 * at the matching index.
 */
package com.brarazo.android.investment.fragment.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.discover.ContactUsActivity;
import com.brarazo.android.investment.activity.discover.FinancingNewsActivity;
import com.brarazo.android.investment.activity.discover.SuggestionActivity;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.adapter.TreasureSchoolAdapter;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.DiscoverBean;
import com.brarazo.android.investment.bean.TreasureSchoolBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.FileCache;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{

    /**
     * Starts at 0 and is set to 1 just before the cache is read; nothing here resets it, so the
     * cached copy is read at most once while this class stays loaded.
     */
    private static int loadState;
    /**
     * Static and starts true; both discover network callbacks set it to false, after which a
     * cached read that finishes later is ignored instead of overwriting network data.
     */
    private static Boolean shouldRefresh = true;
    /**
     * Wraps the news slots; a tap on it opens the full news list rather than a single item.
     */
    AutoRelativeLayout newsContainer;
    private View rootView;
    private AutoRelativeLayout news1Layout;
    private AutoRelativeLayout news2Layout;
    private AutoRelativeLayout news3Layout;
    private AutoRelativeLayout news4Layout;
    private ImageView news1Image;
    private ImageView news2Image;
    private ImageView news3Image;
    private ImageView news4Image;
    private TextView news1Title;
    private TextView news2Title;
    private TextView news3Title;
    private TextView news4Title;
    private TextView news1Time;
    private TextView news2Time;
    private TextView news3Time;
    private TextView news4Time;
    private TextView news1ReadNum;
    private TextView news2ReadNum;
    private TextView news3ReadNum;
    private TextView news4ReadNum;
    private LinearLayout aboutLayout;
    private LinearLayout riskControlLayout;
    private LinearLayout contactLayout;
    private LinearLayout feedbackLayout;
    private ImageView inviteImage;
    private RecyclerView recyclerView;
    private TreasureSchoolAdapter schoolAdapter;
    /**
     * Created in initRecycler and handed to the adapter; onRefresh clears and refills this same
     * list, then calls notifyDataSetChanged.
     */
    private List<TreasureSchoolBean.InfoBean> schoolItems;
    /**
     * Null until a cached or network result has been parsed; openNewsDetail does nothing while it
     * is null.
     */
    private DiscoverBean discoverData;

    public DiscoverFragment ()
    {

    }

    /**
     * Maps a slot to an index from 0 to 3 in the advisory list; showDiscoverData hides any slot
     * whose index is past the end of the list, so a visible slot normally has an item behind it.
     */
    private void openNewsDetail (int position)
    {
        if (discoverData != null)
        {
            Intent intent = new Intent();
            intent.putExtra("bean", discoverData.getFinancialAdvisorys().get(position));
            intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Replaces discoverData and fills each slot n from advisory item n when the list size is
     * greater than n, hiding it otherwise; with two items, news1 and news2 show and news3 and
     * news4 are set to GONE. The shared pattern formats times as month-day, two spaces, then
     * hour:minute, e.g. "03-07  14:05".
     */
    private void showDiscoverData (String result)
    {
        discoverData = JsonUtils.fromJson(result, DiscoverBean.class);
        // Only logs the banner count; banners are not drawn here.
        LogUtils.d("jdoe", "发现页图片个数：" + discoverData.getBanners().size());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd  HH:mm");
        if (discoverData.getFinancialAdvisorys().size() > 0)
        {
            news1Title.setText(discoverData.getFinancialAdvisorys().get(0).getTitle());
            ImageLoader.loadImage(discoverData.getFinancialAdvisorys().get(0).getTitleUrl(), news1Image);
            Date date1 = new Date(discoverData.getFinancialAdvisorys().get(0).getInsertTime());
            news1Time.setText(simpleDateFormat.format(date1));
            // Visibility is set on every pass, so a slot hidden by an earlier, shorter list
            // reappears when a longer one arrives.
            news1Layout.setVisibility(View.VISIBLE);
            news1ReadNum.setText(String.valueOf(discoverData.getFinancialAdvisorys().get(0).getViewNum()));
        }
        else
        {
            news1Layout.setVisibility(View.GONE);
        }
        if (discoverData.getFinancialAdvisorys().size() > 1)
        {
            news2Title.setText(discoverData.getFinancialAdvisorys().get(1).getTitle());
            ImageLoader.loadImage(discoverData.getFinancialAdvisorys().get(1).getTitleUrl(), news2Image);
            Date date2 = new Date(discoverData.getFinancialAdvisorys().get(1).getInsertTime());
            news2Time.setText(simpleDateFormat.format(date2));
            news2Layout.setVisibility(View.VISIBLE);
            news2ReadNum.setText(String.valueOf(discoverData.getFinancialAdvisorys().get(1).getViewNum()));
        }
        else
        {
            news2Layout.setVisibility(View.GONE);
        }
        if (discoverData.getFinancialAdvisorys().size() > 2)
        {
            news3Title.setText(discoverData.getFinancialAdvisorys().get(2).getTitle());
            ImageLoader.loadImage(discoverData.getFinancialAdvisorys().get(2).getTitleUrl(), news3Image);
            Date date3 = new Date(discoverData.getFinancialAdvisorys().get(2).getInsertTime());
            news3Time.setText(simpleDateFormat.format(date3));
            news3Layout.setVisibility(View.VISIBLE);
            news3ReadNum.setText(String.valueOf(discoverData.getFinancialAdvisorys().get(2).getViewNum()));
        }
        else
        {
            news3Layout.setVisibility(View.GONE);
        }
        if (discoverData.getFinancialAdvisorys().size() > 3)
        {
            news4Title.setText(discoverData.getFinancialAdvisorys().get(3).getTitle());
            ImageLoader.loadImage(discoverData.getFinancialAdvisorys().get(3).getTitleUrl(), news4Image);
            Date date4 = new Date(discoverData.getFinancialAdvisorys().get(3).getInsertTime());
            news4Time.setText(simpleDateFormat.format(date4));
            news4Layout.setVisibility(View.VISIBLE);
            news4ReadNum.setText(String.valueOf(discoverData.getFinancialAdvisorys().get(3).getViewNum()));
        }
        else
        {
            news4Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Also assigns the shared static refreshLayout, so it points at this fragment's swipe layout
     * once this method has run.
     */
    @Override
    public View createView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.discover, null);
        refreshLayout = rootView.findViewById(R.id.content_view);
        news1Layout = rootView.findViewById(R.id.news1);
        news2Layout = rootView.findViewById(R.id.news2);
        news3Layout = rootView.findViewById(R.id.news3);
        news4Layout = rootView.findViewById(R.id.news4);
        // All four slots reuse the child IDs image4, text1, time and tvReadNum, so each lookup
        // starts from its slot view; searching from rootView would return the first slot's child
        // every time.
        news1Image = rootView.findViewById(R.id.news1).findViewById(R.id.image4);
        news2Image = rootView.findViewById(R.id.news2).findViewById(R.id.image4);
        news3Image = rootView.findViewById(R.id.news3).findViewById(R.id.image4);
        news4Image = rootView.findViewById(R.id.news4).findViewById(R.id.image4);
        news1Title = rootView.findViewById(R.id.news1).findViewById(R.id.text1);
        news2Title = rootView.findViewById(R.id.news2).findViewById(R.id.text1);
        news3Title = rootView.findViewById(R.id.news3).findViewById(R.id.text1);
        news4Title = rootView.findViewById(R.id.news4).findViewById(R.id.text1);
        news1Time = rootView.findViewById(R.id.news1).findViewById(R.id.time);
        news2Time = rootView.findViewById(R.id.news2).findViewById(R.id.time);
        news3Time = rootView.findViewById(R.id.news3).findViewById(R.id.time);
        news4Time = rootView.findViewById(R.id.news4).findViewById(R.id.time);
        news1ReadNum = rootView.findViewById(R.id.news1).findViewById(R.id.tvReadNum);
        news2ReadNum = rootView.findViewById(R.id.news2).findViewById(R.id.tvReadNum);
        news3ReadNum = rootView.findViewById(R.id.news3).findViewById(R.id.tvReadNum);
        news4ReadNum = rootView.findViewById(R.id.news4).findViewById(R.id.tvReadNum);
        aboutLayout = rootView.findViewById(R.id.ll_gywm);
        riskControlLayout = rootView.findViewById(R.id.ll_fklc);
        contactLayout = rootView.findViewById(R.id.ll_lxwm);
        feedbackLayout = rootView.findViewById(R.id.ll_yjfk);
        inviteImage = rootView.findViewById(R.id.iv_Yqhy);
        recyclerView = rootView.findViewById(R.id.rv);
        newsContainer = rootView.findViewById(R.id.rl_news);
        // Every clickable view is sent to this fragment's onClick, which switches on the view ID.
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(this);
        aboutLayout.setOnClickListener(this);
        riskControlLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        news1Layout.setOnClickListener(this);
        news2Layout.setOnClickListener(this);
        news3Layout.setOnClickListener(this);
        news4Layout.setOnClickListener(this);
        newsContainer.setOnClickListener(this);
        inviteImage.setOnClickListener(this);
        // Must come after recyclerView is looked up, because initRecycler sets the layout manager
        // and adapter on it.
        initRecycler();
        return rootView;
    }

    /**
     * Starts both requests without waiting for either; only loadDiscover's callbacks stop the
     * refresh spinner.
     */
    @Override
    public void onRefresh ()
    {
        loadDiscover();
        Map<String, Object> params = new HashMap<String, Object>();
        // Always asks for page 1 with pageSize 10; this class never requests a later page.
        params.put("pageSize", "10");
        params.put("currentPage", "1");
        params.put("type", "4");
        HttpClient.getInstance().postParameters("/Notice/getFinancialAdvisory",
                AppUtils.mapToString(params),
                new HttpClient.ResultCallback()
                {
                    @Override
                    public void onFinished ()
                    {

                    }

                    @Override
                    public void onResult (final String result)
                    {
                        TreasureSchoolBean response = JsonUtils.fromJson(result, TreasureSchoolBean.class);
                        // Clearing before addAll replaces the old items, so repeated refreshes do
                        // not pile up duplicates, and an empty info list leaves the list empty.
                        schoolItems.clear();
                        schoolItems.addAll(response.getInfo());
                        schoolAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Must run before the first onRefresh result arrives, because that callback uses schoolItems
     * and schoolAdapter.
     */
    private void initRecycler ()
    {
        schoolItems = new ArrayList<TreasureSchoolBean.InfoBean>();
        schoolAdapter = new TreasureSchoolAdapter(R.layout.treasure_school_item, schoolItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position)
            {
                AppUtils.openWebViewWithTitle("https://" + schoolItems.get(position).getHdUrl(), "财富学堂");
            }
        });
    }

    /**
     * Runs on each view creation, so data reloads whenever the view is rebuilt; discoverLoading is
     * set here and cleared by loadDiscover's network reply.
     */
    @Override
    public void initViews (View view, Bundle bundle)
    {
        BaseApplication.discoverLoading = true;
        onRefresh();
    }

    /**
     * Paints the cached file first and the network result after it. The cache branch runs only
     * while BaseApplication.discoverLoaded is false and loadState is 0, while the network request
     * is sent on every call.
     */
    public void loadDiscover ()
    {
        // The network callback captures this same instance and writes the fresh result through it.
        final FileCache fileCache = new FileCache("\\discover.txt");
        // Show the cached page once, until the network result arrives
        if (!BaseApplication.discoverLoaded && loadState == 0)
        {
            // Set before the asynchronous read starts, so a second refresh that begins before the
            // read finishes does not read the cache again.
            loadState = 1;
            fileCache.loadAsync(new FileCache.ReadCallback()
            {
                @Override
                public void onRead (final String result)
                {
                    AppUtils.getHandler().post(new Runnable()
                    {
                        @Override
                        public void run ()
                        {
                            // Checked when the posted task runs, not when the read completes, so a
                            // network reply that lands in between suppresses the older cached
                            // data.
                            if (DiscoverFragment.shouldRefresh)
                            {
                                // A missing or empty cache paints nothing; the spinner is switched
                                // on only when cached data was drawn, and the network callbacks
                                // switch it off.
                                if (result != null && !result.isEmpty())
                                {
                                    showDiscoverData(result);
                                    refreshLayout.setRefreshing(true);
                                }
                            }
                        }
                    });
                }
            });
        }
        // Sent with an empty parameter string whether or not the cache branch ran.
        HttpClient.getInstance().postParameters("/Views/discover", "", new HttpClient.ResultCallback()
        {
            @Override
            public void onFinished ()
            {
                // Whichever of the two callbacks runs first clears shouldRefresh and stops the
                // spinner, which turns any later cached paint into a no-op.
                refreshLayout.setRefreshing(false);
                DiscoverFragment.shouldRefresh = false;
            }

            @Override
            public void onResult (final String result)
            {
                BaseApplication.discoverLoading = false;
                BaseApplication.discoverLoaded = true;
                LogUtils.d("jdoe", "发现页数据:" + result);
                // The raw JSON is written before parsing, so the next time the cache branch runs
                // it can paint this response.
                fileCache.writeFile(result, "\\discover.txt");
                DiscoverFragment.shouldRefresh = false;
                showDiscoverData(result);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The four news slots map to indexes 0 to 3, the container opens the news list, and the tiles
     * open either a web page or an activity.
     */
    @Override
    public void onClick (View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.news1:
                openNewsDetail(0);
                break;

            case R.id.news2:
                openNewsDetail(1);
                break;

            case R.id.news3:
                openNewsDetail(2);
                break;

            case R.id.news4:
                openNewsDetail(3);
                break;

            case R.id.rl_news:
                intent = new Intent(getActivity(), FinancingNewsActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_gywm:
                AppUtils.openWebViewWithTitle("www.finance-app.example/events/newversion/information/oprators.html", "运营报告");
                break;

            case R.id.ll_fklc:
                AppUtils.openWebViewWithTitle("www.finance-app.example/events/newversion/windcontrol/index.html", "风控流程");
                break;

            case R.id.ll_lxwm:
                intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_yjfk:
                intent = new Intent(getActivity(), SuggestionActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_Yqhy:
                // A logged-in user gets the invite page with the username and authorization stored
                // under "qms" appended as u and a, and missing values become empty strings. A user
                // who is not logged in is sent to LoginActivity.
                if (BaseApplication.loggedIn)
                {
                    AppUtils.openUrl("www.finance-app.example/events/newversion/visitfriends/index.html?u=" +
                            PrefsUtils.getStringWithDefault("qms", "username", "") + "&a=" +
                            PrefsUtils.getStringWithDefault("qms", "authorization", ""));
                }
                else
                {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only delegates to the superclass; pending calls are cancelled earlier, in
     * BaseFragment.onPause.
     */
    @Override
    public void onStart ()
    {
        super.onStart();
    }

    @Override
    public void onStop ()
    {
        super.onStop();
    }
}
