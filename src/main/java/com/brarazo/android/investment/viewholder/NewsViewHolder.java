/*
 * Shows one news item (image, title, time and view count) and opens MessageDetailActivity with the
 * bound item when the row is tapped. setData stores the item in a field, and the click listener,
 * created once in the constructor, reads that field at click time.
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
import com.brarazo.android.investment.bean.news_bean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资讯 item
 */

public class NewsViewHolder extends BaseViewHolder<news_bean.InfoBean> {

    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView readNumView;
    news_bean.InfoBean info;

    public NewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.include_fragment_4_item);

        imageView = (ImageView) $(R.id.image4);
        timeView = (TextView) $(R.id.time);
        titleView = (TextView) $(R.id.text1);
        readNumView = (TextView) $(R.id.tvReadNum);

        // The listener reads info at click time, so a recycled row opens the item it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("bean", info);
                intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                // Starting an activity from the application context needs NEW_TASK; without it,
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(news_bean.InfoBean data) {

        info = data;
        titleView.setText(data.getTitle());
        ImageLoader.loadCenterCropRgb565(data.getTitleUrl(), imageView);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd  HH:mm");
        // The insert time is taken as epoch milliseconds and shown in the device's time zone as
        // month-day and hour-minute separated by two spaces, for example "03-07  14:05".
        Date date = new Date(data.getInsertTime());
        timeView.setText(sdf.format(date));
        readNumView.setText(String.valueOf(data.getViewNum()));
    }
}
