/*
 * Binds one notice entry to a list row showing an icon, title, HTML-rendered body and time.
 * Tapping the row opens a detail screen for that entry. For a logged-in user, the tap also records
 * the entry's id in a comma-joined preference string, so later binds show the read icon and the
 * unread count drops by one. The click handler reads the entry that setData last stored, so a row
 * must be bound before it is tapped.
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
import com.brarazo.android.investment.bean.notice_mess_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeZyggHolder extends BaseViewHolder<notice_mess_bean.InfoBean.PushMessageOpenListBean> {


    ImageView icon;
    TextView title,content,time;
    /**
     * The entry from the latest setData call; the click handler passes it to the detail screen and
     * records its id.
     */
    notice_mess_bean.InfoBean.PushMessageOpenListBean bean;
    private int count = 0;


    public NoticeZyggHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(itemView);
        icon=(ImageView)$(R.id.icon1);
        title =(TextView)$(R.id.title1);
        content = (TextView)$(R.id.detal1);
         time = (TextView)$(R.id.time1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started from the application context, so the intent needs
                // FLAG_ACTIVITY_NEW_TASK to launch outside an activity.
                LogUtils.d("yinqm", "点击");
                Intent intent = new Intent();
                intent.putExtra("bean",bean);
                intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
                if (BaseApplication.loggedIn){
                    String cacheids = PrefsUtils.getStringWithDefault("Facaicache", "cacheid2", "");
                    // Only an id not yet listed is appended, so tapping the same entry again does
                    // not lower the count a second time. With an empty list and id 7, the stored
                    // string becomes ",7".
                    if (!AppUtils.isIdListed(cacheids, bean.getId())){
                        PrefsUtils.putString("Facaicache","cacheid2",cacheids+","+bean.getId());
                        NoticeActivity.subtractMessageCount(1);
                    }
                }
                // Rebinding the same entry refreshes the icon, so the row switches to the read
                // image right after the id is recorded.
                setData(bean);
            }
        });
    }

    @Override
    public void setData(notice_mess_bean.InfoBean.PushMessageOpenListBean notice_message) {
        this.bean=notice_message;
        // When not logged in, the icon is not set here, so the row keeps whatever image the layout
        // or an earlier bind of this recycled holder left.
        if (BaseApplication.loggedIn){
        String cacheid = PrefsUtils.getStringWithDefault("Facaicache", "cacheid2", "");

        if (AppUtils.isIdListed(cacheid, notice_message.getId())){
            icon.setImageResource(R.drawable.yd_zygg_icon);
        }else{
            icon.setImageResource(R.drawable.zygg_icon);}
        }
        title.setText(notice_message.getTitle());
        content.setText(Html.fromHtml(notice_message.getConnet()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // The insert time is read as milliseconds since the epoch, which is what the Date
        // constructor expects.
        Date date =new Date(notice_message.getInsertTime());
        if (isToday(date)){
            time.setText(timeFormat.format(date));
        }else{
            time.setText(simpleDateFormat.format(date));
        }

    }
    /**
     * Compares the yyyy-MM-dd renderings of the date and of now in the default time zone. Any
     * moment on the current calendar day counts as today, while 23:59 yesterday does not.
     */
    public boolean isToday(Date date) {
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(sdf.format(date).toString().equals(sdf.format(new Date()).toString())){
            flag = true;
        }
        return flag;
    }

}
