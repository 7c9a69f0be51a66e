/*
 * Signs in a user with the main screen open, then sends a notification naming ReportActivity and
 * waits for the report list to load from the stub reports. Clicking the second row opens
 * WebViewActivity with its heading and the report's address plus the user's query.
 */
package com.brarazo.android.investment.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.function.WebViewActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.index.ReportActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubapi.ApiServer;
import stubapi.State;

/** Operating reports, opened by a notification that names ReportActivity; a report opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void notificationOpensReportsAndReportPage() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        Robolectric.buildActivity(MainActivity.class).setup();
        ContentSupport.openNotification("{\"heheda\":\"" + ReportActivity.class.getName() + "\"}");
        ReportActivity reports = ContentSupport.open(ReportActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) reports.findViewById(R.id.h);
        // Waits until the adapter holds at least every report in the stub state, so that row 1
        // exists.
        TestSupport.waitFor("reports", () -> list.getRecyclerView().getAdapter().getItemCount() >= api.state().reports.size());

        State.Item second = api.state().reports.get(1);
        // Laid-out child 1 is the second report while the list is unscrolled, matching
        // reports.get(1).
        ContentSupport.row(list, 1).performClick();
        WebViewActivity page = ContentSupport.open(WebViewActivity.class);
        assertTrue(ContentSupport.text(page).contains("运营报告"));
        assertTrue(shadowOf(page.web).getLastLoadedUrl().startsWith("https://" + second.hdUrl + "?u=" + phone + "&a="));
    }
}
