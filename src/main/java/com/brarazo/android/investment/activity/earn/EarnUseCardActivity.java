/*
 * Lists the coupons passed in the "oh" intent extra and lets the user pick one or none, reporting
 * the choice through a result code, the chosen coupon under extra "kk", and the "cardid"
 * preference. The "tempcardid" preference starts as a copy of "cardid" and is compared on each
 * item click to tell whether the tapped card is already selected. Tapping a card toggles it and
 * closes the screen; the result codes are 50 for CouponsBean, 40 for CouponInterestsBean, 10 for
 * CouponCapitalBean and 30 for no card. Back and the left navigation button remove only
 * "tempcardid", leaving "cardid" and any result already set unchanged.
 */
package com.brarazo.android.investment.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.function.CardExplainActivity;
import com.brarazo.android.investment.adapter.complex_card_Adapter;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;

/**
 * 选择可使用的卡券
 */

public class EarnUseCardActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the intent extra; only items of the three coupon types react to
     * clicks.
     */
    private ArrayList cardList = new ArrayList();
    private int selectedType = 0;//0：选择了"不使用"；1：选择的是免息劵；2：选择的是抵扣劵-利息；3：选择的是抵扣劵-本金
    private EasyRecyclerView recyclerView;
    private NavigationBar navigationBar;
    private complex_card_Adapter adapter;
    private TextView finishButton;
    /**
     * Reused for every selection, so each new pick overwrites the "kk" extra.
     */
    private Intent resultIntent = new Intent();
    private String selectedCardId = "";

    @Override
    public void onBackPressed() {
        // Only the working selection is dropped; "cardid" and any result already set stay as they
        // were.
        PrefsUtils.remove("qms", "tempcardid");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be non-null, since it is added to the adapter and indexed on every click.
        cardList = getIntent().getParcelableArrayListExtra("oh");//使用卡的集合
        setContentView(R.layout.earn_cardcanuse);

        selectedCardId = PrefsUtils.getStringWithDefault("qms", "cardid", "");
        // Seeding "tempcardid" from "cardid" makes a previously chosen card count as selected, so
        // tapping a card whose id equals the saved "cardid" deselects it.
        PrefsUtils.putString("qms", "tempcardid", selectedCardId);

        finishButton = (TextView) findViewById(R.id.finish);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new complex_card_Adapter(4, this);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(cardList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The three blocks share one pattern: tapping the selected card removes both
                // preferences and sets result 30 without data; tapping another card saves its id
                // in both preferences, puts it under "kk" and sets its type's code.
                if (cardList.get(position) instanceof user.CouponsBean) {
                    if (PrefsUtils.getStringWithDefault("qms", "tempcardid", "").equals(((user.CouponsBean) cardList.get(position)).getId())) {
                        //如果当前点击的卡已选中，置为未选中
                        PrefsUtils.remove("qms", "tempcardid");
                        selectedCardId = "";
                        selectedType = 0;
                        setResult(30);
                        PrefsUtils.remove("qms", "cardid");
                        PrefsUtils.remove("qms", "tempcardid");
                    } else {
                        selectedCardId = ((user.CouponsBean) cardList.get(position)).getId();
                        PrefsUtils.putString("qms", "tempcardid", selectedCardId);
                        resultIntent.putExtra("kk", (user.CouponsBean) cardList.get(position));
                        selectedType = 1;
                        setResult(50, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (cardList.get(position) instanceof user.CouponInterestsBean) {
                    if (PrefsUtils.getStringWithDefault("qms", "tempcardid", "").equals(((user.CouponInterestsBean) cardList.get(position)).getId())) {
                        //如果当前点击的卡已选中，置为未选中
                        PrefsUtils.remove("qms", "tempcardid");
                        selectedCardId = "";
                        selectedType = 0;
                        setResult(30);
                        PrefsUtils.remove("qms", "cardid");
                        PrefsUtils.remove("qms", "tempcardid");
                    } else {
                        selectedCardId = ((user.CouponInterestsBean) cardList.get(position)).getId();
                        PrefsUtils.putString("qms", "tempcardid", selectedCardId);
                        resultIntent.putExtra("kk", (user.CouponInterestsBean) cardList.get(position));
                        selectedType = 2;
                        setResult(40, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (cardList.get(position) instanceof user.CouponCapitalBean) {
                    if (PrefsUtils.getStringWithDefault("qms", "tempcardid", "").equals(((user.CouponCapitalBean) cardList.get(position)).getId())) {
                        //如果当前点击的卡已选中，置为未选中
                        PrefsUtils.remove("qms", "tempcardid");
                        selectedType = 0;
                        selectedCardId = "";
                        setResult(30);
                        PrefsUtils.remove("qms", "cardid");
                        PrefsUtils.remove("qms", "tempcardid");
                    } else {
                        selectedCardId = ((user.CouponCapitalBean) cardList.get(position)).getId();
                        PrefsUtils.putString("qms", "tempcardid", selectedCardId);
                        resultIntent.putExtra("kk", (user.CouponCapitalBean) cardList.get(position));
                        selectedType = 3;
                        setResult(10, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Every item click ends the screen, including clicks on items of none of the three
                // types, which leave the result unchanged.
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same mapping as the item clicks: 0 clears both preferences with result
                // 30, and 1, 2 or 3 return 50, 40 or 10 with resultIntent and save selectedCardId
                // as "cardid".
                switch (selectedType) {
                    case 0:
                        setResult(30);
                        PrefsUtils.remove("qms", "cardid");
                        PrefsUtils.remove("qms", "tempcardid");
                        break;
                    case 1:
                        setResult(50, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                        break;
                    case 2:
                        setResult(40, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                        break;
                    case 3:
                        setResult(10, resultIntent);
                        PrefsUtils.putString("qms", "cardid", selectedCardId);
                        break;
                }
                finish();
            }
        });

        // The left button behaves like back, dropping "tempcardid"; the right one opens
        // CardExplainActivity and keeps this screen open.
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                onBackPressed();
            }

            @Override
            public void navigationRight() {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), CardExplainActivity.class);
                startActivity(intent);
            }
        });

    }


}
