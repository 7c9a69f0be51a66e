/*
 * Shows one personal message with a read or unread icon, title, description and a today-aware
 * timestamp. Tapping the row opens MessageDetailActivity with the bound message and, when its
 * status is "0", asks the server through markAsRead to mark it read. The message field ties these
 * together: setData writes it, and both the click listener and markAsRead read it later.
 */
package com.brarazo.android.investment.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.bean.UserOwnMessagesBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NoticeGrxxHolder extends BaseViewHolder<UserOwnMessagesBean.UserOwnMessage> {

    ImageView iconView;
    TextView titleView;
    TextView detailView;
    TextView timeView;
    UserOwnMessagesBean.UserOwnMessage message;

    public NoticeGrxxHolder(ViewGroup parent) {
        super(parent,  R.layout.homepage_notice_item);

        iconView = (ImageView) $(R.id.icon1);
        titleView = (TextView) $(R.id.title1);
        detailView = (TextView) $(R.id.detal1);
        timeView = (TextView) $(R.id.time1);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is used here, so NEW_TASK is required to start the
                // activity.
                Intent intent = new Intent(AppUtils.getAppContext(), MessageDetailActivity.class);
                intent.putExtra("bean", message);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);

                // Status "0" counts as unread; "1" is set only after the server confirms the read.
                if (message.getStatus().equals("0")) {
                    markAsRead(message.getId());
                }
            }
        });
    }

    // 标记为已读
    public void markAsRead(long id) {
        // The request sends the stored "qms" username and authorization together with the bound
        // message's id. On success that message is marked "1" here too, so a second tap sends nothing.
        final UserOwnMessagesBean.UserOwnMessage read = message;
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("id", message.getId() + "");

        HttpClient.getInstance().postParameters("/User/readUserMsg",
                AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String json) {
                // Only a "success" code changes anything. On any other reply the message stays
                // unread and the stored count is unchanged.
                if ("success".equals(JsonUtils.fromJson(json, ResultBean.class).getCode())) {
                    // The stored unread count is parsed, lowered by one and saved back as text;
                    // "5" becomes "4".
                    PrefsUtils.putString("qms", "userMessageCount",
                            (Long.valueOf(PrefsUtils.getString("qms", "userMessageCount")) - 1) + "");
                    read.setStatus("1");
                    // The holder may have been rebound to another message while the request was in
                    // flight, so the row is refreshed only if it still shows this one.
                    if (read == message) {
                        setData(read);
                    }
                }
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void setData(UserOwnMessagesBean.UserOwnMessage data) {
        message = data;
        // Status "1" picks the read icon; any other value, including "0", picks the unread one.
        if (data.getStatus().equals("1")) {
            iconView.setImageResource(R.drawable.grxxi_icon);
        } else {
            iconView.setImageResource(R.drawable.wd_grxxi_icon);
        }
        titleView.setText(data.getTitle());
        detailView.setText(data.getDescription());

        // 时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Date date = new Date(data.getInsertTime());
        // Today's messages show only hour and minute, older ones only month and day, for example
        // "14:05" versus "03-07".
        if (isToday(date)){
            timeView.setText(sdf2.format(date));
        }else {
            timeView.setText(sdf.format(date));
        }
    }

    // 判断时间是今天
    public boolean isToday(Date date) {

        // Comparing year-month-day strings in the default time zone makes any time between
        // midnight and midnight count as today, while the same date a year earlier does not.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        if (dateFormater.format(date).toString()
                .equals(dateFormater.format(new Date()).toString())) {
            return true;
        }
        return false;
    }

}
