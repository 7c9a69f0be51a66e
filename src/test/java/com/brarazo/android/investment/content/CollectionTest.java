package com.brarazo.android.investment.content;

import static org.junit.Assert.assertTrue;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.user.CollectionActivity;
import com.brarazo.android.investment.utils.MessageEvent;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubapi.ApiServer;

/** My collection from the mine tab: the user's saved articles, reloaded by its EventBus event. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void collectionListsSavedArticles() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        api.state().collections.put(phone, new ArrayList<>(Arrays.asList("302")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentSupport.tab(main, "wode").findViewById(R.id.ll_wdsc).performClick();
        CollectionActivity saved = ContentSupport.open(CollectionActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) saved.findViewById(R.id.h);
        TestSupport.waitFor("one saved", () -> list.getRecyclerView().getAdapter().getItemCount() >= 1);
        assertTrue(TestSupport.visibleText(ContentSupport.row(list, 0)).contains(api.state().news.get(1).title));

        api.state().collections.get(phone).add("304");
        EventBus.getDefault().post(new MessageEvent(10000));
        TestSupport.waitFor("two saved", () -> TestSupport.visibleText(ContentSupport.row(list, 1)).contains("优惠券"));
        ContentSupport.row(list, 1).performClick();
        String detail = ContentSupport.text(ContentSupport.open(MessageDetailActivity.class));
        assertTrue(detail, detail.contains(api.state().news.get(3).title) && detail.contains(api.state().news.get(3).content));
    }
}
