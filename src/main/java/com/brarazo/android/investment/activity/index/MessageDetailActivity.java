package com.brarazo.android.investment.activity.index;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.ActivityToastBean;
import com.brarazo.android.investment.bean.DiscoverBean;
import com.brarazo.android.investment.bean.UserOwnMessagesBean;
import com.brarazo.android.investment.bean.news_bean;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.view.NavigationBar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows one message, notice or article: the extra "bean" is any of the list beans that open it.
 */
public class MessageDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (TextView) findViewById(R.id.tv_content);
        image = (ImageView) findViewById(R.id.iv_image);

        Parcelable bean = getIntent().getParcelableExtra("bean");
        if (bean instanceof DiscoverBean.FinancialAdvisorysBean) {
            DiscoverBean.FinancialAdvisorysBean news = (DiscoverBean.FinancialAdvisorysBean) bean;
            navigationBar.setNavigationTitle("资讯详情");
            show(news.getTitle(), news.getInsertTime(), news.getContent(), news.getTitleUrl());
        } else if (bean instanceof news_bean.InfoBean) {
            news_bean.InfoBean news = (news_bean.InfoBean) bean;
            navigationBar.setNavigationTitle("资讯详情");
            show(news.getTitle(), news.getInsertTime(), news.getContent(), news.getTitleUrl());
        } else if (bean instanceof UserOwnMessagesBean.UserOwnMessage) {
            UserOwnMessagesBean.UserOwnMessage message = (UserOwnMessagesBean.UserOwnMessage) bean;
            navigationBar.setNavigationTitle("个人消息");
            show(message.getTitle(), message.getInsertTime() == null ? 0 : message.getInsertTime(), message.getContent(), null);
        } else if (bean instanceof notice_bean.InfoBean.PublicNoticeOpenListBean) {
            notice_bean.InfoBean.PublicNoticeOpenListBean notice = (notice_bean.InfoBean.PublicNoticeOpenListBean) bean;
            navigationBar.setNavigationTitle("平台动态");
            show(notice.getTitle(), notice.getInsertTime(), notice.getContent(), null);
        } else if (bean instanceof notice_mess_bean.InfoBean.PushMessageOpenListBean) {
            notice_mess_bean.InfoBean.PushMessageOpenListBean notice = (notice_mess_bean.InfoBean.PushMessageOpenListBean) bean;
            navigationBar.setNavigationTitle("重要公告");
            show(notice.getTitle(), notice.getInsertTime(), notice.getConnet(), null);
        } else if (bean instanceof ActivityToastBean.PopNotice) {
            ActivityToastBean.PopNotice notice = (ActivityToastBean.PopNotice) bean;
            navigationBar.setNavigationTitle("公告");
            show(null, 0, notice.getContent(), notice.getTitleUrl());
        }
    }

    private void show(String title, long time, String content, String imageUrl) {
        titleText.setText(title == null ? "" : title);
        timeText.setText(time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)) : "");
        contentText.setText(content == null ? "" : Html.fromHtml(content));
        if (imageUrl != null && !imageUrl.equals("")) {
            ImageLoader.loadImage(imageUrl, image);
        } else {
            image.setVisibility(View.GONE);
        }
    }
}
