/*
 * Hosts one of three notice lists in fl_content, chosen by the "param_notice_list" extra, and lets
 * the navigation bar's right button refresh it. The static pageType records which list was shown;
 * refreshCurrentPage reads it to choose a request. Each request's callback finds its fragment
 * again by the tag it was added under ("frist", "second" or "third") and calls onRefresh. Two of
 * the requests append every received id to a comma-separated list in preferences. The third posts
 * to "/User/readAllUserMsg" and, on success, zeroes the stored message count.
 */
package com.brarazo.android.investment.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.fragment.homepage.NoticeGrxxFragment;
import com.brarazo.android.investment.fragment.homepage.NoticePtdtFragment;
import com.brarazo.android.investment.fragment.homepage.NoticeZyggFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

/**
 * 功能：消息中心
 */
public class NoticeListActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and outlives this one. showInitialFragment only
     * overwrites it for the three known extras, so with any other extra it keeps "page_ptdt" or
     * the value an earlier instance left.
     */
    public static String pageType = "page_ptdt";
    private NavigationBar navigationBar;
    private FrameLayout contentFrame;
    /**
     * Raw map reused by buildParams, which clears and refills it before each request;
     * markAllMessagesRead builds its own local map instead.
     */
    private HashMap params = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_layout);
        contentFrame = findViewById(R.id.fl_content);
        navigationBar = findViewById(R.id.navigationBar);

        // The left button closes the screen; the right button reloads the list that pageType
        // names.
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                finish();
            }

            @Override
            public void navigationRight() {
                refreshCurrentPage();
            }
        });

        // Must run after navigationBar is found, since each branch sets its title.
        showInitialFragment();
    }

    /**
     * 显示当前传入的Fragment页面
     */
    private void showInitialFragment() {
        //显示平台动态的fragment
        if ("page_ptdt".equals(getIntent().getStringExtra("param_notice_list"))) {
            //设置当前页面为平台动态页面
            pageType = "page_ptdt";
            //初始化标题
            navigationBar.setNavigationTitle("平台动态");
            //创建fragment并显示
            FragmentManager fragmentManager = getSupportFragmentManager();
            // 首先要打开一个transaction的会话
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // 显示的Fragment的方法
            NoticePtdtFragment ptdtFragment = new NoticePtdtFragment();
            // The tag is how loadPublicNotices finds this fragment later; changing it on one side
            // only makes that refresh skip the fragment.
            fragmentTransaction.replace(R.id.fl_content, ptdtFragment, "frist");
            // 提交事务
            fragmentTransaction.commit();
        }

        //显示重要公告的fragment
        if ("page_zygg".equals(getIntent().getStringExtra("param_notice_list"))) {
            // Same steps as the branch above. The branches test the same extra against distinct
            // strings, so at most one runs; with a missing or other value none runs and fl_content
            // stays empty.
            pageType = "page_zygg";
            navigationBar.setNavigationTitle("重要公告");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NoticeZyggFragment zyggFragment = new NoticeZyggFragment();
            // loadPushMessages looks this fragment up by "second".
            transaction.replace(R.id.fl_content, zyggFragment, "second");
            transaction.commit();
        }

        //显示个人消息的fragment
        if ("page_grxx".equals(getIntent().getStringExtra("param_notice_list"))) {
            pageType = "page_grxx";
            navigationBar.setNavigationTitle("个人消息");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NoticeGrxxFragment grxxFragment = new NoticeGrxxFragment();
            // markAllMessagesRead looks this fragment up by "third".
            transaction.replace(R.id.fl_content, grxxFragment, "third");
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点了右按钮，刷新当前的页面
     */
    public void refreshCurrentPage() {
        // Each branch pairs a pageType value with the request whose callback refreshes that page's
        // fragment; a pageType matching none of them does nothing.
        if ("page_zygg".equals(pageType)) {
            loadPushMessages();
        } else if ("page_ptdt".equals(pageType)) {
            loadPublicNotices();
        } else if ("page_grxx".equals(pageType)) {
            markAllMessagesRead();
        }
    }

    /**
     * Asks for page 1 of push messages (20 per page, type "0"). For each message in every group of
     * the reply, it adds the id to the "cacheid2" list under "Facaicache" unless the id is already
     * listed. The list grows by a comma and the id each time: from "", adding 7 then 12 gives
     * ",7,12", so it starts with a comma. Only ids from this first page are recorded.
     */
    private void loadPushMessages() {
        HttpClient.getInstance().postParameters("/Notice/getPushMessage", AppUtils.mapToString(buildParams()),
                new HttpClient.ResultCallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onResult(String json) {
                        LogUtils.d("wby", "push" + json);
                        notice_mess_bean resultBean = JsonUtils.fromJson(json, notice_mess_bean.class);
                        for (int i = 0; i < resultBean.getInfo().size(); i++) {
                            for (int j = 0; j < resultBean.getInfo().get(i).getPushMessageOpenList().size(); j++) {
                                // Logged-in and logged-out users go through different PrefsUtils
                                // accessors on the same file and key:
                                // getStringWithDefault/putString against
                                // getRawString/putRawString. The check and the write for one id
                                // always use a matching pair.
                                if (BaseApplication.loggedIn) {
                                    String readIds = PrefsUtils.getStringWithDefault("Facaicache", "cacheid2", "");
                                    if (!AppUtils.isIdListed(readIds, resultBean.getInfo().get(i).getPushMessageOpenList().get(j).getId())) {
                                        readIds = readIds + "," + resultBean.getInfo().get(i).getPushMessageOpenList().get(j).getId();
                                        // Saved per id; the next iteration reads the list again
                                        // from preferences rather than keeping it in a local.
                                        PrefsUtils.putString("Facaicache", "cacheid2", readIds);
                                    }
                                } else {
                                    String readIds = PrefsUtils.getRawString("Facaicache", "cacheid2", "");
                                    if (!AppUtils.isIdListed(readIds, resultBean.getInfo().get(i).getPushMessageOpenList().get(j).getId())) {
                                        readIds = readIds + "," + resultBean.getInfo().get(i).getPushMessageOpenList().get(j).getId();
                                        PrefsUtils.putRawString("Facaicache", "cacheid2", readIds);
                                    }
                                }
                            }
                        }
                        // Runs after all ids are saved; if no fragment carries this tag, the
                        // refresh is skipped.
                        NoticeZyggFragment zyggFragment = (NoticeZyggFragment) getSupportFragmentManager().findFragmentByTag("second");
                        if (zyggFragment != null) {
                            zyggFragment.onRefresh();
                        }
                    }
                });
    }

    /**
     * Same flow as loadPushMessages, but for public notices, the "cacheid" key and the "frist"
     * fragment. Both match whole ids between the commas, so a stored 12 does not count as 1.
     */
    private void loadPublicNotices() {
        HttpClient.getInstance().postParameters("/Notice/getPublicNotice", AppUtils.mapToString(buildParams()),
                new HttpClient.ResultCallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onResult(String json) {
                        LogUtils.d("wby", "公告" + json);
                        notice_bean resultBean = JsonUtils.fromJson(json, notice_bean.class);
                        for (int i = 0; i < resultBean.getInfo().size(); i++) {
                            for (int j = 0; j < resultBean.getInfo().get(i).getPublicNoticeOpenList().size(); j++) {
                                if (BaseApplication.loggedIn) {
                                    String readIds = PrefsUtils.getStringWithDefault("Facaicache", "cacheid", "");
                                    if (!AppUtils.isIdListed(readIds, resultBean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId())) {
                                        readIds = readIds + "," + resultBean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId();
                                        PrefsUtils.putString("Facaicache", "cacheid", readIds);
                                    }
                                } else {
                                    String readIds = PrefsUtils.getRawString("Facaicache", "cacheid", "");
                                    if (!AppUtils.isIdListed(readIds, resultBean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId())) {
                                        readIds = readIds + "," + resultBean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId();
                                        PrefsUtils.putRawString("Facaicache", "cacheid", readIds);
                                    }
                                }
                            }
                        }
                        // Finds the fragment added by the page_ptdt branch of showInitialFragment.
                        NoticePtdtFragment fragment = (NoticePtdtFragment) getSupportFragmentManager().findFragmentByTag("frist");
                        if (fragment != null) {
                            fragment.onRefresh();
                        }
                    }
                });
    }

    /**
     * Sends the saved "qms" username and authorization. Only a reply whose code is "success"
     * zeroes "userMessageCount" and refreshes the "third" fragment; any other code leaves both
     * untouched.
     */
    private void markAllMessagesRead() {
        // Local map that shadows the params field, so this request never carries the paging
        // entries from buildParams.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        HttpClient.getInstance().postParameters("/User/readAllUserMsg", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String json) {
                ResultBean resultBean = JsonUtils.fromJson(json, ResultBean.class);
                if ("success".equals(resultBean.getCode())) {
                    PrefsUtils.putString("qms", "userMessageCount", "0");
                    NoticeGrxxFragment grxxFragment = (NoticeGrxxFragment) getSupportFragmentManager().findFragmentByTag("third");
                    if (grxxFragment != null) {
                        grxxFragment.onRefresh();
                    }
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Always asks for the first page. currentPage is the Integer 1 while the other values are
     * strings, and AppUtils.mapToString turns the map into the request body. Because the map is
     * the shared field, a second call clears the map that the first call returned.
     */
    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", "20");
        params.put("currentPage", 1);
        params.put("type", "0");
        return params;
    }
}
