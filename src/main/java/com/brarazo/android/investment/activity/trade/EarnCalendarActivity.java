/*
 * Shows a month calendar of investment interest events and lists the events of the day the user
 * picks. On start and on every month change, loadInterestCalendar posts a date to the server; its
 * callback rebuilds eventsByDay, marks each day that has entries and, on the first response only,
 * selects today on the user's behalf. onDateSelected reads the shared eventsByDay map, so it shows
 * nothing until a response has arrived. Two fixed decorators colour today red and weekends grey,
 * but skip the selected day so its highlight stays visible.
 */
package com.brarazo.android.investment.activity.trade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.user.InvestRecordActivity;
import com.brarazo.android.investment.adapter.ComplexCalendarAdapter;
import com.brarazo.android.investment.bean.CalendarBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.EventDecorator;
import com.brarazo.android.investment.view.decorator.CalendarDecorator;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as its own listener for date taps and month swipes on the calendar widget.
 */
public class EarnCalendarActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    private EasyRecyclerView recyclerView;
    private ComplexCalendarAdapter adapter;

    private MaterialCalendarView calendarView;
    private NavigationBar navigationBar;
    private AutoLinearLayout emptyView;
    private CalendarDay selectedDay;
    private final Calendar calendar = Calendar.getInstance();    //用于计算星期
    /**
     * Replaced as a whole by each server response. It stays null until the first one arrives, and
     * onDateSelected checks for that.
     */
    private HashMap<CalendarDay, ArrayList> eventsByDay;    //装载所有日期及其数据
    private ArrayList selectedEvents;    //被选中日期的数据

    /**
     * Set to false after the first response selects today, so later month loads do not select
     * today again.
     */
    private Boolean firstLoad = true;
    private final CalendarDecorator decorator = new CalendarDecorator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_calendar);
        //头部
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);

        recyclerView = (EasyRecyclerView) findViewById(R.id.rlcyc);

        //日历控件
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        //没有记录的视图
        emptyView = (AutoLinearLayout) findViewById(R.id.none);
        //头部按钮  左按键
        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                finish();
            }

            //投资记录
            @Override
            public void navigationRight() {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), InvestRecordActivity.class);
                startActivity(intent);
            }
        });
        // Calendar.MONTH counts from zero, so one is added; the string is built as year-month-day
        // with no zero padding, e.g. month index 2 and day 5 become "-3-5".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        LogUtils.d("dev", "今天的日期" + Calendar.getInstance().get(Calendar.YEAR) + "-"
                + month + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The request is sent before the listeners below are registered. Its result arrives later
        // in a callback, which is why today's list is filled from there and not here.
        loadInterestCalendar(Calendar.getInstance().get(Calendar.YEAR) + "-" + month + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        calendarView.setOnDateChangedListener(this);//日期改变时触发
        calendarView.setOnMonthChangedListener(this);//月份改变时触发
        calendarView.setDynamicHeightEnabled(true);    //动态高度
        calendarView.setTitleFormatter(new TitleFormatter() {    //日历头文字显示成中文
            @Override
            public CharSequence format(CalendarDay day) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
                return formatter.format(day.getDate());
            }
        });
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_NONE);//不显示其他月份的日期
        calendarView.setArrowColor(getResources().getColor(R.color.white));
        calendarView.setLeftArrowMask(getResources().getDrawable(R.drawable.left));
        calendarView.setRightArrowMask(getResources().getDrawable(R.drawable.more_icon));
        calendarView.setSelectionColor(getResources().getColor(R.color.yellow));//日期被选中时背景颜色变为黄色
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));//自定义weekdate
        // Today starts out selected, which is the condition the first-response callback checks
        // before it fills today's list.
        calendarView.setSelectedDate(new java.util.Date(System.currentTimeMillis()));

        final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 91, 69));
        final ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(165, 165, 165));
        calendarView.addDecorators(
                new DayViewDecorator() {
                    //判断是否是今天
                    @Override
                    public boolean shouldDecorate(CalendarDay date) {
                        // The CalendarDay month is compared directly with Calendar.MONTH, so both
                        // count from zero. The selected day is skipped, so today only turns red
                        // while another day is selected.
                        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)==date.getDay() && (Calendar.getInstance().get(Calendar.MONTH)==date.getMonth()) &&
                                Calendar.getInstance().get(Calendar.YEAR) == date.getYear() && !date.equals(calendarView.getSelectedDate());

                    }

                    //修改图层
                    @Override
                    public void decorate(DayViewFacade view) {
                        view.addSpan(redSpan);//把今天文字颜色变为红
                    }
                },
                new DayViewDecorator() {
                    //判断是否是周末
                    @Override
                    public boolean shouldDecorate(CalendarDay date) {
                        // Reuses the one Calendar field instead of creating a new Calendar for
                        // each cell checked.
                        date.copyTo(calendar);
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                        return (weekDay == Calendar.SATURDAY || weekDay
                                == Calendar.SUNDAY) && !date.equals(calendarView.getSelectedDate());

                    }

                    //  采用灰色文字
                    @Override
                    public void decorate(DayViewFacade view) {
                        view.addSpan(greySpan);
                    }
                }
        );

        // Relies on the widget's child order: child 0 is taken as the title bar and child 1 as the
        // area below it.
        calendarView.getChildAt(0).setBackgroundColor(AppUtils.getColor(R.color.main_color));//设置年月标题栏背景
        calendarView.getChildAt(1).setBackgroundColor(AppUtils.getColor(R.color.background));//设置其他时间背景
        calendarView.setHeaderTextAppearance(R.style.head);
        calendarView.setWeekDayTextAppearance(R.style.daytext);
        calendarView.setDateTextAppearance(R.style.daytext);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Converts the zero-based month to the one-based form the request uses, matching the
        // string built in onCreate.
        int month = date.getMonth() + 1;
        // Each month swipe starts a new request whose response replaces eventsByDay and adds
        // another event decorator.
        loadInterestCalendar(date.getYear() + "-" + month + "-" + date.getDay());

        LogUtils.d("dev", "月份切换" + date.getYear() + "-" + month + "-" + date.getDay());
    }

    /**
     * Holds the eventsByDay key that matched the last tapped day; onDateSelected reads it right
     * after its search loop.
     */
    private CalendarDay date;

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // If no response has arrived yet (eventsByDay is null), the method changes nothing on
        // screen.
        Boolean has = false;
        if (eventsByDay != null) {
            Set set = eventsByDay.keySet();
            LogUtils.d("dev", "keyset::" + set);
            //此循环jihe中的日期与点击的日期只要有相同的则吧当前的cale等于返回的date
            for (Object object : set) {
                CalendarDay calendarDay = (CalendarDay) object;
                LogUtils.d("dev", "selected:" + date.toString());

                // Keys are matched by their string form, not by equals. If several keys matched,
                // the last one found would win.
                if (calendarDay.toString().equals(date.toString())) {

                    this.date = calendarDay;
                    has = true;

                    LogUtils.d("dev", "有相同");
                }

            }


            if (has) {
                //调用方法获取数据
                selectedEvents = eventsByDay.get(this.date);
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
                // A new adapter with a "no more" footer is created for every tap, so the list
                // never mixes events from an earlier day.
                adapter = new ComplexCalendarAdapter();
                //设置没有更多按钮
                adapter.setNoMore(R.layout.view_nomore);

                recyclerView.setAdapter(adapter);

                //给数据源加载数据
                adapter.addAll(selectedEvents);
                adapter.notifyDataSetChanged();


            } else {
                // A day that is missing from the map hides the list and shows the empty view
                // instead.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
            return;
        }

    }

    /**
     * Takes the date as a year-month-day string and fills eventsByDay from the server reply, keyed
     * by calendar day.
     */
    private void loadInterestCalendar(String date) {
        /**
         * post请求参数
         */
        HashMap httpParams = buildRequestParams(date);

        // The parameter map is turned into a request string by AppUtils before it is posted.
        HttpClient.getInstance().postParameters("/User/getInterestDetails", AppUtils.mapToString(httpParams), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                LogUtils.d("dev", "日历" + response);
                CalendarBean calendarBean = JsonUtils.fromJson(response, CalendarBean.class);
                //转换日期格式
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // A fresh map per response, so events from the previous request are dropped.
                eventsByDay = new HashMap<CalendarDay, ArrayList>();
                // First pass: each InvestorsExp entry puts its InvestorsOpens items under its
                // parsed day. A later entry for the same day replaces an earlier one.
                for (int j = 0; j < calendarBean.getInvestorsExp().size(); j++) {
                    ArrayList arrayList = new ArrayList();
                    // If parsing fails the exception is only logged and the entry is skipped.
                    Date day = null;
                    try {
                        day = formatter.parse(calendarBean.getInvestorsExp().get(j).getYearMonthDay());
                    } catch (Exception e) {
                        LogUtils.d("dev", "日期转换出错" + e);
                        continue;
                    }
                    for (int n = 0; n < calendarBean.getInvestorsExp().get(j).getInvestorsOpens().size(); n++) {
                        arrayList.add(calendarBean.getInvestorsExp().get(j).getInvestorsOpens().get(n));
                    }
                    eventsByDay.put(CalendarDay.from(day), arrayList);
                }
                //合并InvestorsFix数据
                for (int i = 0; i < calendarBean.getInvestorsFix().size(); i++) {
                    Date day = null;
                    ArrayList mlist = new ArrayList();
                    try {
                        day = formatter.parse(calendarBean.getInvestorsFix().get(i).getYearMonthDay());
                    } catch (Exception e) {
                        LogUtils.d("dev", "日期转换出错" + e);
                        // As in the first pass, an entry whose date fails to parse is logged and
                        // skipped.
                        continue;
                    }
                    for (int k = 0; k < calendarBean.getInvestorsFix().get(i).getInvestorsOpens().size(); k++) {
                        mlist.add(calendarBean.getInvestorsFix().get(i).getInvestorsOpens().get(k));
                    }
                    // Only days already present get merged; days with fix entries alone are stored
                    // with just those items.
                    if (eventsByDay.get(CalendarDay.from(day)) != null) {
                        for (int m = 0; m < eventsByDay.get(CalendarDay.from(day)).size(); m++) {
                            mlist.add(eventsByDay.get(CalendarDay.from(day)).get(m));
                        }
                    }
                    //以键值对方式加到map里面
                    eventsByDay.put(CalendarDay.from(day), mlist);
                    LogUtils.d("dev", "map::::" + eventsByDay.toString());
                }
                Set set = eventsByDay.keySet();
                // Collects every day that has entries, for the red event markers.
                ArrayList<CalendarDay> list = new ArrayList<>();
                for (Object object : set) {
                    CalendarDay calendarDay = (CalendarDay) object;
                    list.add(calendarDay);
                }

                //只加载一次
                if (calendarView.getSelectedDate().equals(CalendarDay.from(Calendar.getInstance().getTime()))&&firstLoad) {
                    onDateSelected(calendarView, CalendarDay.from(Calendar.getInstance().getTime()), true);

                    firstLoad = false;
                }
                //加载入数据

                calendarView.addDecorator(new EventDecorator(AppUtils.getColor(R.color.red), list));
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds the POST parameters: the user name and authorization value stored under the "qms"
     * preferences, plus the requested date.
     */
    private HashMap buildRequestParams(String time) {

        HashMap params = new HashMap<>();
        params.put("username", PrefsUtils.getString("qms", "username"));
        params.put("authorization", PrefsUtils.getString("qms", "authorization"));
        params.put("date", time);
        return params;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity the same way as the navigation bar's left button.
        finish();
    }

}
