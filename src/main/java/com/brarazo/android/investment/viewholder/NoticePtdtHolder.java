/*
 * Shows one platform notice with a read-state icon, title, HTML-rendered content and a today-aware
 * time, and records the notice as read locally when tapped. Read state lives only in preferences
 * under "Facaicache"/"cacheid" as a comma-joined id list, and it is consulted only while
 * BaseApplication.loggedIn is true. A tap opens MessageDetailActivity with the bound notice. If
 * the id is not yet listed, it is appended, NoticeActivity's count is lowered and the row is
 * rebound so the icon switches.
 */
package com.brarazo.android.investment.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.index.NoticeActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.notice_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticePtdtHolder extends BaseViewHolder<notice_bean.InfoBean.PublicNoticeOpenListBean> {

    ImageView iconView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    notice_bean.InfoBean.PublicNoticeOpenListBean notice;

    public NoticePtdtHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(itemView);

        iconView = (ImageView) $(R.id.icon1);
        titleView = (TextView) $(R.id.title1);
        contentView = (TextView) $(R.id.detal1);
        timeView = (TextView) $(R.id.time1);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("notice","点击");
                Intent intent = new Intent();
                intent.putExtra("bean", notice);
                intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
                // 点击后设为已读
                if (BaseApplication.loggedIn) {
                    String readed = PrefsUtils.getStringWithDefault("Facaicache", "cacheid", "");

                    if (!AppUtils.isIdListed(readed, notice.getId())) {
                        // Each new id is appended after a comma, so the first read turns "" into
                        // ",42" and the next into ",42,57".
                        PrefsUtils.putString("Facaicache", "cacheid", readed + "," + notice.getId());
                        // The list check above keeps repeated taps from lowering the count more
                        // than once.
                        NoticeActivity.subtractNoticeCount(1); // 数字减一
                        setData(notice);
                    }
                }

            }
        });
    }

    @Override
    public void setData(notice_bean.InfoBean.PublicNoticeOpenListBean data) {

        notice = data;
        // 设置是否已读
        if (BaseApplication.loggedIn) {
            String readed = PrefsUtils.getStringWithDefault("Facaicache", "cacheid", "");
            if (AppUtils.isIdListed(readed, data.getId())) {
                iconView.setImageResource(R.drawable.yd_ptdtai_icon);
            } else {
                iconView.setImageResource(R.drawable.ptdtai_icon);
            }
        }

        titleView.setText(data.getTitle());
        // The content is parsed as HTML, so markup becomes styled text rather than literal tags.
        contentView.setText(Html.fromHtml(data.getContent()));

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Date date = new Date(data.getInsertTime());
        // Today's notices show "HH:mm" and other days show "MM-dd", decided by isToday's
        // calendar-date comparison.
        if (isToday(date)) {
            timeView.setText(sdf2.format(date));
        } else {
            timeView.setText(sdf.format(date));
        }

    }

    // 判断时间是今天
    public boolean isToday(Date date) {

        // Two moments count as the same day when their yyyy-MM-dd strings match in the device's
        // default time zone.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormater.format(date).toString()
                .equals(dateFormater.format(new Date()).toString())) {
            return true;
        }
        return false;
    }


}
