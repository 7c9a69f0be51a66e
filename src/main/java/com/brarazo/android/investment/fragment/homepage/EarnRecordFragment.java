/*
 * Builds a two-tab screen. Each tab hosts an investment-record list fragment and hands it a "key",
 * cyz1 or cyz2, which sets the type sent by that list's request. This fragment's own "key"
 * argument is only logged.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.MyFragmentTabHost;

public class EarnRecordFragment extends BaseFragment{
    private MyFragmentTabHost tabHost;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(AppUtils.getAppContext(), R.layout.homepage_invest_tab, null);
        String key = getArguments().getString("key");
        LogUtils.d("qms","投资记录"+key);
        tabHost = (MyFragmentTabHost)rootView. findViewById(R.id.detail_tabhost);
        // Uses the child fragment manager, so the tab fragments are nested in this fragment and
        // shown in the R.id.zanwei container.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(), R.id.zanwei);

        Bundle bundle1 = new Bundle();
        // The tab tag and the bundle key share this string; EarnRecordDetail_Fragmentv1 maps it to
        // request type "1".
        bundle1.putString("key", "cyz1");
        View tab = AppUtils.inflateView(R.layout.tab_item);
        ((TextView) tab.findViewById(R.id.name)).setText("持有中");
        // The bundle becomes the new fragment's arguments, which it reads with
        // getArguments().getString("key").
        tabHost.addTab(tabHost.newTabSpec("cyz1")
                .setIndicator(tab), EarnRecordDetail_Fragmentv1.class, bundle1);

        Bundle bundle2 = new Bundle();
        // EarnRecordDetail_Fragmentv2 maps cyz2 to request type "3".
        bundle2.putString("key", "cyz2");
        View tab2 = AppUtils.inflateView(R.layout.tab_item);
        ((TextView) tab2.findViewById(R.id.name)).setText("已结算");
        tabHost.addTab(tabHost.newTabSpec("cyz2")
                .setIndicator(tab2), EarnRecordDetail_Fragmentv2.class, bundle2);
        return rootView;

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }
}
