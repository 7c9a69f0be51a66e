/*
 * Shows the message centre with two unread badges and three entries, each opening
 * NoticeListActivity with a page key. The counts are static, so they outlive this screen, and
 * other screens change them through the add, set and subtract methods. On every resume the badges
 * first show the stored counts, then two requests recount the unread items of the first pages and
 * replace them. The personal messages entry has no badge.
 */
package com.brarazo.android.investment.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.HashMap;

/**
 * The message centre: platform news, important notices and personal messages, each opening its
 * list in NoticeListActivity. The unread counts are those of the lists' first pages, counted as the
 * lists count them (ids not yet in "Facaicache"); the lists keep them up to date while open.
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Unread platform news, shared by every instance and by the callers of the static setters.
     */
    private static int noticeCount;
    /**
     * Unread important notices, shown in the tv_zygg_count badge.
     */
    private static int messageCount;

    private TextView noticeCountText;
    private TextView messageCountText;

    public static void addNoticeCount(int count) {
        // There is no upper bound. Add and subtract change the count without a server round trip,
        // and the next resume here overwrites it with a fresh count.
        noticeCount += count;
    }

    public static void setNoticeCount(int count) {
        noticeCount = count;
    }

    public static void subtractNoticeCount(int count) {
        // Clamped at 0: a count of 3 minus 5 gives 0, not -2.
        noticeCount = Math.max(0, noticeCount - count);
    }

    public static void addMessageCount(int count) {
        messageCount += count;
    }

    public static void setMessageCount(int count) {
        messageCount = count;
    }

    public static void subtractMessageCount(int count) {
        messageCount = Math.max(0, messageCount - count);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_center);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationTitle("消息中心");
        navigationBar.setLeftClickFinish(this);
        noticeCountText = (TextView) findViewById(R.id.tv_ptdt_count);
        messageCountText = (TextView) findViewById(R.id.tv_zygg_count);
        findViewById(R.id.ll_ptdt).setOnClickListener(this);
        findViewById(R.id.ll_zygg).setOnClickListener(this);
        findViewById(R.id.ll_grxx).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored counts show at once, before the network answers.
        showCount(noticeCountText, noticeCount);
        showCount(messageCountText, messageCount);
        loadCounts();
    }

    private void loadCounts() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Asks for the first page of 20 public notices of type 0; the map is reused for the second
        // request below.
        params.put("pageSize", "20");
        params.put("currentPage", "1");
        params.put("type", "0");
        HttpClient.getInstance().postParameters("/Notice/getPublicNotice", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                // Read notice ids are kept under "cacheid" in "Facaicache". Each notice on the
                // first page whose id is not listed there adds 1, so 20 notices with 15 listed
                // give 5.
                String read = PrefsUtils.getStringWithDefault("Facaicache", "cacheid", "");
                int unread = 0;
                for (notice_bean.InfoBean month : JsonUtils.fromJson(result, notice_bean.class).getInfo()) {
                    for (notice_bean.InfoBean.PublicNoticeOpenListBean notice : month.getPublicNoticeOpenList()) {
                        unread += AppUtils.isIdListed(read, notice.getId()) ? 0 : 1;
                    }
                }
                setNoticeCount(unread);
                showCount(noticeCountText, noticeCount);
            }

            @Override
            public void onFinished() {
            }
        });
        // The important-notice list pages by 10.
        params.put("pageSize", "10");
        // The first request's parameters were already turned into a string, so changing pageSize
        // now affects only this request.
        HttpClient.getInstance().postParameters("/Notice/getPushMessage", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String result) {
                // Important notices keep their read ids under "cacheid2" instead.
                String read = PrefsUtils.getStringWithDefault("Facaicache", "cacheid2", "");
                int unread = 0;
                for (notice_mess_bean.InfoBean month : JsonUtils.fromJson(result, notice_mess_bean.class).getInfo()) {
                    for (notice_mess_bean.InfoBean.PushMessageOpenListBean notice : month.getPushMessageOpenList()) {
                        unread += AppUtils.isIdListed(read, notice.getId()) ? 0 : 1;
                    }
                }
                setMessageCount(unread);
                showCount(messageCountText, messageCount);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showCount(TextView view, int count) {
        // A count of 0 or less hides the badge.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, NoticeListActivity.class);
        // Each entry sends its key in "param_notice_list", which tells NoticeListActivity which
        // list to show; any other view id would open it with no key.
        switch (v.getId()) {
            case R.id.ll_ptdt:
                intent.putExtra("param_notice_list", "page_ptdt");
                break;
            case R.id.ll_zygg:
                intent.putExtra("param_notice_list", "page_zygg");
                break;
            case R.id.ll_grxx:
                intent.putExtra("param_notice_list", "page_grxx");
                break;
        }
        startActivity(intent);
    }
}
