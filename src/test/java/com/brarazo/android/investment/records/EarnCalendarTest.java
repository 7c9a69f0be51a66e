/*
 * Checks the repayment calendar with one fresh investment and one trial-money investment made on
 * the stub. tapDay moves the MaterialCalendarView to a day's month and finds that day's view by
 * reflection. rows reads the list under the calendar, forcing a layout so its rows exist. The
 * trial money's due day shows its row, which opens OrderDetailActivity; a day without repayments
 * shows the empty view; the investment's due day opens EarnDetailActivity with that investment's
 * bean.
 */
package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.trade.EarnCalendarActivity;
import com.brarazo.android.investment.activity.trade.EarnDetailActivity;
import com.brarazo.android.investment.activity.trade.OrderDetailActivity;
import com.brarazo.android.investment.bean.CalendarBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Calendar;

import stubapi.State;

/** Repayment calendar: the due day of an investment and of the trial money lists both; each row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class EarnCalendarTest {

    @Test
    public void dueDayListsInvestmentAndTrialMoneyRows() throws Exception {
        TestSupport.api();
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 2000);
        RecordsSupport.invest(phone, "1", 1000);
        RecordsSupport.useTrialMoney(phone);
        State st = TestSupport.api().state();
        // Index 0 is taken as the fresh investment and index 1 as the trial money; every later
        // check relies on that order.
        State.Investment fresh = st.investmentsOf(st.user(phone).id).get(0);
        State.Investment trial = st.investmentsOf(st.user(phone).id).get(1);

        EarnCalendarActivity screen = Robolectric.buildActivity(EarnCalendarActivity.class).setup().get();
        MaterialCalendarView calendar = (MaterialCalendarView) screen.findViewById(R.id.calendarView);
        EasyRecyclerView list = (EasyRecyclerView) screen.findViewById(R.id.rlcyc);
        View empty = screen.findViewById(R.id.none);
        // The day's rows come from a request, so the tap is repeated inside the wait until the
        // list shows the trial-money row.
        TestSupport.waitFor("trial-money row", () -> {
            tapDay(calendar, trial.clearTime);
            return list.getVisibility() == View.VISIBLE && TestSupport.visibleText(rows(list)).contains("新手体验金");
        });
        // Two days before the trial money's pay time is used as a day with no repayments, so the
        // list hides and the empty view shows.
        tapDay(calendar, trial.payTime - 2 * 24 * 3600 * 1000L);
        assertTrue(empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        TestSupport.waitFor("trial-money row again", () -> {
            tapDay(calendar, trial.clearTime);
            return list.getVisibility() == View.VISIBLE && rows(list).getChildCount() > 0;
        });
        rows(list).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        String shown = TestSupport.visibleText(order.getWindow().getDecorView());
        // The order detail shows EXP followed by the trial investment's id, its amount and its
        // delivery status.
        assertTrue(shown, shown.contains("EXP" + trial.id) && shown.contains("￥6666.00") && shown.contains("待配送"));

        TestSupport.waitFor("investment row", () -> {
            tapDay(calendar, fresh.clearTime);
            return TestSupport.visibleText(rows(list)).contains("新手专享7天");
        });
        rows(list).getChildAt(0).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EarnDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bean passed to EarnDetailActivity must carry the fresh investment's id.
        assertEquals(fresh.id, ((CalendarBean.InvestorsFixBean.InvestorsOpensBean) next.getParcelableExtra("bean")).getId());
    }

    private static RecyclerView rows(EasyRecyclerView list) {
        RecyclerView r = list.getRecyclerView();
        // Measuring and laying out the list at 1000 by 2000 creates its child views, so rows can
        // be read and clicked.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    /** Shows the day's month (a month change, as the arrows make) and taps the day. */
    static void tapDay(MaterialCalendarView calendar, long time) throws Exception {
        TestSupport.waitFor("month", () -> true);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        CalendarDay day = CalendarDay.from(c);
        // The calendar is moved only when the month differs, the same change the month arrows
        // make; the day view is then searched among the views now shown.
        if (calendar.getCurrentDate().getMonth() != day.getMonth()) {
            calendar.setCurrentDate(day);
        }
        View v = find(calendar, day);
        assertTrue("day view for " + day, v != null);
        v.performClick();
    }

    private static View find(View v, CalendarDay day) throws Exception {
        // Day views are matched by simple class name and only when shown; getDate is read by
        // reflection and compared with the wanted day.
        if (v.getClass().getSimpleName().equals("DayView") && v.isShown()) {
            Method m = v.getClass().getMethod("getDate");
            m.setAccessible(true);
            // A DayView with another date returns null, so the search goes on through its
            // siblings.
            return day.equals(m.invoke(v)) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), day);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
