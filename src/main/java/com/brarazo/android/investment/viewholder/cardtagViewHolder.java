/*
 * Shows a single string as a heading row in a list by putting it into the layout's one text view
 * on each bind.
 */
package com.brarazo.android.investment.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.zhy.autolayout.utils.AutoUtils;

public class cardtagViewHolder extends BaseViewHolder<String> {
    TextView monthView;
    public cardtagViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_month);
        AutoUtils.autoSize(itemView);
        monthView=(TextView)$(R.id.timemonth);
    }

    @Override
    public void setData(String data) {
        monthView.setText(data);
    }
}
