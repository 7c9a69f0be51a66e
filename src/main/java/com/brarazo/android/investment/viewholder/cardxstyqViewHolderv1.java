/*
 * Shows a fixed-content card row whose background, note, the amount 6666, unit label and permanent
 * validity text never depend on the bound Integer. Tapping the row opens NoviceExperienceActivity
 * from the application context.
 */
package com.brarazo.android.investment.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.trade.NoviceExperienceActivity;
import com.brarazo.android.investment.utils.AppUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class cardxstyqViewHolderv1 extends BaseViewHolder<Integer> {
    AutoRelativeLayout layout;
    TextView noteView;
    TextView moneyView;
    TextView unitView;
    TextView timeView;

    public cardxstyqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        layout=$(R.id.opq);
        noteView=$(R.id.note);
        moneyView=$(R.id.money);
        unitView=$(R.id.danwei);
        timeView=$(R.id.time);
        // The listener is set once in the constructor because its target never varies with the
        // data, so later binds never replace it. The new-task flag is required because the launch
        // starts from the application context rather than an Activity.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), NoviceExperienceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(final Integer data) {
        layout.setBackgroundResource(R.drawable.tyj_icon);
        noteView.setText("可用于投资新手体验标，投资到期后收益可提现");
        moneyView.setText("6666");
        unitView.setText("体验金(元)");
        timeView.setText("有效期至： 永久有效");
    }
}
