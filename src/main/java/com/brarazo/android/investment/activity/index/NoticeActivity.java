package com.brarazo.android.investment.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.view.NavigationBar;

/**
 * The message centre: platform news, important notices and personal messages, each opening its
 * list in NoticeListActivity. The lists keep the unread counts shown here up to date.
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

    private static int noticeCount;
    private static int messageCount;

    private TextView noticeCountText;
    private TextView messageCountText;

    public static void addNoticeCount(int count) {
        noticeCount += count;
    }

    public static void setNoticeCount(int count) {
        noticeCount = count;
    }

    public static void subtractNoticeCount(int count) {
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
        showCount(noticeCountText, noticeCount);
        showCount(messageCountText, messageCount);
    }

    private void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, NoticeListActivity.class);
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
