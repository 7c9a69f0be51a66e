/*
 * Opens one item handed over as the Parcelable extra "bean": the bean's runtime type picks the
 * navigation title and which of its fields go to show(), which fills the title, time, content and
 * image. Only an article calls collect, which stores its id and makes the bar's right button add
 * or remove the article. Because collect runs in onCreate, articleId is already set when onStart
 * asks the server whether this user has saved it. showSaved is the one place that changes the
 * saved flag, and it updates the button text along with it.
 */
package com.brarazo.android.investment.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.ActivityToastBean;
import com.brarazo.android.investment.bean.DiscoverBean;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.bean.UserOwnMessagesBean;
import com.brarazo.android.investment.bean.news_bean;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.MessageEvent;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Shows one message, notice or article: the extra "bean" is any of the list beans that open it.
 * An article can be saved to and removed from 我的收藏 with the bar's right button.
 */
public class MessageDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private ImageView image;
    private NavigationBar navigationBar;
    /** The article's id; null for messages and notices. */
    private String articleId;
    /**
     * True when the server last reported the article as collected; it picks both the button text
     * and whether the next tap adds or deletes.
     */
    private boolean saved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (TextView) findViewById(R.id.tv_content);
        image = (ImageView) findViewById(R.id.iv_image);

        // A missing extra, or a type that none of the branches knows, leaves the title unset and
        // the views as the layout has them.
        Parcelable bean = getIntent().getParcelableExtra("bean");
        // An article: DiscoverBean.FinancialAdvisorysBean, or news_bean.InfoBean, which extends it.
        if (bean instanceof DiscoverBean.FinancialAdvisorysBean) {
            DiscoverBean.FinancialAdvisorysBean news = (DiscoverBean.FinancialAdvisorysBean) bean;
            navigationBar.setNavigationTitle("资讯详情");
            collect(news.getId());
            show(news.getTitle(), news.getInsertTime(), news.getContent(), news.getTitleUrl());
        } else if (bean instanceof UserOwnMessagesBean.UserOwnMessage) {
            UserOwnMessagesBean.UserOwnMessage message = (UserOwnMessagesBean.UserOwnMessage) bean;
            navigationBar.setNavigationTitle("个人消息");
            // A null time is passed as 0, which show() renders as an empty time.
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
            // A pop-up notice has no title or time, so both are left blank; only its content and
            // image show.
            show(null, 0, notice.getContent(), notice.getTitleUrl());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asked on every start, so the button is right again after signing in.
        if (articleId != null && BaseApplication.loggedIn) {
            HttpClient.getInstance().postParameters("/Views/listUserCollectionByPhone", AppUtils.mapToString(collectParams()), new HttpClient.ResultCallback() {
                @Override
                public void onResult(String result) {
                    news_bean list = JsonUtils.fromJson(result, news_bean.class);
                    // A null or empty list means the article is not saved; any entry means it is.
                    showSaved(list.getFinancialAdvisorys() != null && !list.getFinancialAdvisorys().isEmpty());
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private void collect(String id) {
        articleId = id;
        // Starts as not saved, so the button reads 收藏 until onStart's check answers.
        showSaved(false);
        // This listener takes over the bar's buttons, so the left one calls finish() here itself.
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                finish();
            }

            @Override
            public void navigationRight() {
                // A guest is sent to sign in and no request is made; onStart runs again on return
                // and fetches the saved state.
                if (!BaseApplication.loggedIn) {
                    startActivity(new Intent(MessageDetailActivity.this, LoginActivity.class));
                    return;
                }
                // The current state picks the request: saved deletes and not saved adds, so the
                // button acts as a toggle.
                String path = saved ? "/Views/deleteUserCollectionByPhone" : "/Views/addUserCollectionByPhone";
                HttpClient.getInstance().postParameters(path, AppUtils.mapToString(collectParams()), new HttpClient.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        MsgBean data = JsonUtils.fromJson(result, MsgBean.class);
                        // The server's message is shown whether or not the change worked; the
                        // state flips only on "ok", so a failed request leaves the button as it
                        // was.
                        ToastUtils.show(data.getMessage());
                        if ("ok".equals(data.getEnd())) {
                            showSaved(!saved);
                            // An open CollectionActivity reloads on this code.
                            EventBus.getDefault().post(new MessageEvent(10000));
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        });
    }

    /** The user's phone and token, as the collection list sends them, and the article's id. */
    private HashMap<String, Object> collectParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Both values come from the "qms" preferences; articleId must already be set, which
        // collect does before either request can run.
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("phone", PrefsUtils.getString("qms", "username"));
        params.put("id", articleId);
        return params;
    }

    private void showSaved(boolean isSaved) {
        saved = isSaved;
        navigationBar.setRightText(isSaved ? "取消收藏" : "收藏");
    }

    private void show(String title, long time, String content, String imageUrl) {
        titleText.setText(title == null ? "" : title);
        // Only a positive time, in milliseconds since the epoch, is formatted as yyyy-MM-dd HH:mm;
        // 0 or less leaves the time blank.
        timeText.setText(time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)) : "");
        // The content is HTML and is rendered with its markup; null becomes empty text.
        contentText.setText(content == null ? "" : Html.fromHtml(content));
        // A null or empty image URL hides the image view so it takes no space.
        if (imageUrl != null && !imageUrl.equals("")) {
            ImageLoader.loadImage(imageUrl, image);
        } else {
            image.setVisibility(View.GONE);
        }
    }
}
