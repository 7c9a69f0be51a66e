/*
 * Hosts two tabs for one product. The "bean" product from this fragment's own arguments is copied
 * into a fresh Bundle for each tab. The tab host creates EarnVertical2FirstDetail_Fragment or
 * EarnVertical2SecondDetail_Fragment with that Bundle as its arguments.
 */
package com.brarazo.android.investment.fragment.earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.MyFragmentTabHost;

public class EarnVertical2_Fragment extends BaseFragment {

    private MyFragmentTabHost tabHost;
    private Earnbean.ProductBean product;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.earn_detail_vertical2,
                null);

        product = getArguments().getParcelable("bean");


        tabHost = (MyFragmentTabHost) rootView.findViewById(R.id.detail_tabhost);
        // Uses the child fragment manager so the tab fragments are nested under this one, with
        // their views placed in R.id.zanwei.
        tabHost.setup(AppUtils.getAppContext(), getChildFragmentManager(),
                R.id.zanwei);
        Bundle b1 = new Bundle();
        b1.putString("key", "Simple");
        // The investor-record tab reads the product under "bean" to build its requests, so each
        // tab's Bundle must carry it.
        b1.putParcelable("bean", product);

        View tabview1 = AppUtils.inflateView(R.layout.tab_item);
        TextView title1 = (TextView) tabview1.findViewById(R.id.name);
        title1.setText("产品详情");
        tabHost.addTab(
                tabHost.newTabSpec("simple").setIndicator(tabview1),
                EarnVertical2FirstDetail_Fragment.class, b1);
        Bundle b2 = new Bundle();
        b2.putString("key", "Contacts");
        b2.putParcelable("bean", product);
        View tabview2 = AppUtils.inflateView(R.layout.tab_item);
        TextView title2 = (TextView) tabview2.findViewById(R.id.name);
        title2.setText("投资记录");
        tabHost.addTab(
                tabHost.newTabSpec("contacts").setIndicator(tabview2),
                EarnVertical2SecondDetail_Fragment.class, b2);

        return rootView;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }
}
