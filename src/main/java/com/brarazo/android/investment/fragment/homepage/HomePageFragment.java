/*
 * Drives the investment home screen. It inflates the layout, wires up the banner pager, product
 * list, shortcut tiles and a draggable badge image, then fills them from server responses.
 * loadData is the hub. When signed in it sends an indexUser request, whose reply goes through
 * handleUserIndexData, and an index request, whose reply goes through handleIndexData; signed out,
 * only the index request runs. handleUserIndexData caches account fields in the "qms" preferences,
 * which updateMessageIcon and initBirthdayDialog read back, and it may open the egg page or the
 * chain of pop-up notices. Process-wide flags in BaseApplication and AppSwitches gate one-shot
 * dialogs and are cleared here once used, and createView must run before any response because
 * every handler touches the views and animation it prepares.
 */
package com.brarazo.android.investment.fragment.homepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.earn.EarnProductDetailActivity;
import com.brarazo.android.investment.activity.function.WebViewEgg;
import com.brarazo.android.investment.activity.index.MessageDetailActivity;
import com.brarazo.android.investment.activity.index.NoticeActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.adapter.HomeListAdapter;
import com.brarazo.android.investment.adapter.IndexBannerAdapter;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.ActivityToastBean;
import com.brarazo.android.investment.bean.DiscoverBean;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.bean.HomePageNewBean;
import com.brarazo.android.investment.bean.IndexLoginBean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.AppSwitches;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.view.ObservableScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The fragment is its own listener for three things: pull-to-refresh (onRefresh reloads), clicks
 * on the shortcut tiles and header icons (onClick), and touches on the badge image (onTouch, which
 * drags it and snaps it to a side).
 */
public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener {
    private View rootView;
    private RollPagerView rollPager;
    private SwipeRefreshLayout swipeLayout;
    private ObservableScrollView scrollView;
    private AutoLinearLayout newbieLayout, inviteLayout, safeLayout, helpLayout;
    private TextView totalCashText, totalUsersText;
    private ImageView headImage, msgIcon, settingIcon;
    private AutoRelativeLayout msgLayout, settingLayout;
    private RecyclerView recyclerView;
    private IndexBannerAdapter bannerAdapter;
    private DisplayMetrics displayMetrics;
    private TextView bankProgressText, baseRateText, lcqxTitleText;
    private TextView msgCountText, investText;
    private RelativeLayout noviceLayout;
    /**
     * Static, so buildNoticeTitles can read it; replaced by every index response in
     * handleIndexData. The list-item and novice-button listeners read it at click time, so they
     * always see the latest response rather than the one current when they were attached.
     */
    private static HomePageNewBean homePageData;
    /**
     * Starts true and is set false by the indexUser reply just before handleUserIndexData runs;
     * the badge image is only made visible while it is false.
     */
    private Boolean dataFresh = true;
    /**
     * Mirror of the cached "level" preference, re-read in handleUserIndexData and
     * initBirthdayDialog; a value of "0" skips the birthday check entirely.
     */
    private String level = "";
    private int pageIndex = 0;
    // 主页列表
    private List<Earnbean.ProductBean> products;
    /**
     * Displays the fragment-owned products list, which handleIndexData clears and refills in place
     * so this adapter keeps holding the same list object.
     */
    private HomeListAdapter listAdapter;
    /**
     * Fragment-local login state, set from BaseApplication in onRefresh, initViews and onResume.
     * It stays false right after registration, so the egg page waits until the gain-pass dialog's
     * close button sets it true and reloads.
     */
    private boolean loggedIn = false;

    /**
     * Reads the static homePageData, so it must only run after handleIndexData has parsed a
     * response. With two or more push notices, each title is the notice's push title, falling back
     * to its plain title when the push title is null or empty; an empty notice list produces
     * nothing.
     */
    public static void buildNoticeTitles() {
        List<String> stringList = new ArrayList<>();
        if (homePageData.getPushNotice().size() > 0) {
            if (homePageData.getPushNotice().size() > 1) {
                for (DiscoverBean.PublicNoticeBean bean : homePageData.getPushNotice()) {
                    stringList.add(bean.getPushTitle() == null || bean.getPushTitle().equals("") ? bean.getTitle() : bean.getPushTitle());
                }
            } else {
                if (homePageData.getPushNotice().get(0).getPushTitle() == null || homePageData.getPushNotice().get(0).getPushTitle().equals("")) {

                }
            }
        }
    }

    /**
     * Applies the signed-in reply. It parses the bean, decides between the egg page and pop-up
     * notices, sets badge and novice-block visibility, and caches level, money, bank, address,
     * avatar and pay-password fields in the "qms" preferences. It then runs the birthday check,
     * refreshes the notice and message flags, the icon and the scroll listeners, and finally stops
     * the refresh spinner. Each optional section sits in its own try block, so a missing piece of
     * the response only skips that section.
     */
    private void handleUserIndexData(String result) {
        LogUtils.d("HomePage", "login index data received");
        IndexLoginBean bean = JsonUtils.fromJson(result, IndexLoginBean.class);
        usersInfo = bean.getUsersInfo();
        // The egg branch is taken only when the egg flag is set and the egg is not yet open. In
        // that case pop-up notices are deferred until the egg page returns result 100 (see
        // onActivityResult); otherwise the pop-up chain is checked right away.
        if (bean.getEggInfoFlag().isEggInfoFlag() && !bean.getEggInfoFlag().isOpen()) {
            // 展示彩蛋百宝箱页面
            if (AppSwitches.Flags.eggEnabled && loggedIn) {
                // Clearing the static switch before starting the page limits the egg page to one
                // opening per time the switch is raised, even though this handler runs on every
                // refresh and resume.
                AppSwitches.Flags.eggEnabled = false;
                Intent intent = new Intent(getActivity(), WebViewEgg.class);
                startActivityForResult(intent, 0);
            }
        } else {
            checkPopNotices();
        }
        // The badge shows and shakes only when the user has not bought the newcomer product ("0")
        // and the data came from a live indexUser reply (dataFresh false); in every other case it
        // is GONE, which also disables the scroll and click handling below.
        if ("0".equals(bean.getUsers().getBuyFreshmanProduct()) && !dataFresh) {
            LogUtils.d("HomePage", "可见，非缓存");
            headImage.setVisibility(View.VISIBLE);
            headImage.startAnimation(shakeAnimation);
        } else {
            LogUtils.d("HomePage", "不可见，可能为读缓存");
            headImage.setVisibility(View.GONE);
        }
        // Visibility of the novice block here follows the user-specific product list, which can
        // hide a block that handleIndexData showed.
        if ((bean.getFreshPros() == null) || (bean.getFreshPros().size() <= 0)) {
            noviceLayout.setVisibility(View.GONE);
        } else {
            noviceLayout.setVisibility(View.VISIBLE);
        }
        // These keys are read back elsewhere: "level" is re-read immediately below and again by
        // initBirthdayDialog.
        PrefsUtils.putString("qms", "stz", bean.getUsers().getBuyFreshmanProductPaid());
        // 用户等级标志
        PrefsUtils.putString("qms", "level", bean.getUsersInfo().getLevel());
        PrefsUtils.putString("qms", "signtime", "" + bean.getUsersInfo().getInsertTime());

        // 日期格式化
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        level = PrefsUtils.getString("qms", "level");
        // 是否绑卡
        if (!"0".equals(level)) {
            // Runs for any level other than "0", including an empty one. Today is formatted as
            // yyyy.MM.dd and the birthday (a millisecond timestamp) as MM.dd, so a match means
            // today's string contains the birthday's month and day. A missing or non-numeric
            // birthday makes Long.valueOf throw, and the catch still stamps today's date.
            try {
                String today = dateFormat.format(System.currentTimeMillis());
                String birth = dayFormat.format(Long.valueOf(bean.getUsersInfo().getBirthday()));
                String appToday = PrefsUtils.getString("qms", "today");
                // Normal path: the dialog shows at most once per day, because the "today" stamp
                // written below makes a second check on the same day fail the inequality.
                if (today.contains(birth) && !BaseApplication.cardJustBound) {
                    if (!"".equals(appToday)) {
                        if (!today.equals(appToday)) {
                            initBirthdayDialog();
                            birthdayDialog.show();
                        }
                    } else {
                        initBirthdayDialog();
                        birthdayDialog.show();
                    }
                } else if (BaseApplication.cardJustBound && today.contains(birth)) {
                    BaseApplication.cardJustBound = false;
                    initBirthdayDialog();
                    birthdayDialog.show();
                }
                // Stamped after the checks, not before, so the comparison above sees the previous
                // run's date.
                PrefsUtils.putString("qms", "today", today);
            } catch (Exception e) {
                PrefsUtils.putString("qms", "today", dateFormat.format(System.currentTimeMillis()));
                LogUtils.d("HomePage", "没绑卡没生日" + e);
            }
        }
        // 公告通知
        try {
            LogUtils.i("HomePage", "notice");
            // The notice flag becomes true when the newest notice's insert time differs from the
            // stored one, or when the flag is already true (default true). Within this code it
            // only turns false when the time is unchanged and the stored flag was already false.
            // An empty or null list throws on get(0) and leaves both the flag and the stamp as
            // they were.
            if (!PrefsUtils.getString("qms", "firstnotice")
                    .equals(String.valueOf(bean.getPlatNoticeTop().get(0).getInsertTime()))
                    || PrefsUtils.getBooleanWithDefault("qms", "notice", true)) {
                PrefsUtils.putBoolean("qms", "notice", true);
            } else {
                PrefsUtils.putBoolean("qms", "notice", false);
            }
            PrefsUtils.putString("qms", "firstnotice", "" + bean.getPlatNoticeTop().get(0).getInsertTime());
        } catch (Exception e) {
            LogUtils.i("HomePage", "null notice");
        }
        // 信息通知
        try {
            LogUtils.i("HomeData", "message..");
            // Same rule as the notice flag, applied to the newest push message, with its stamp
            // kept under the key "fristmessage" exactly as spelled.
            if (!PrefsUtils.getString("qms", "fristmessage")
                    .equals(String.valueOf(bean.getPushMessageTop().get(0).getInsertTime()))
                    || PrefsUtils.getBooleanWithDefault("qms", "message", true)) {
                PrefsUtils.putBoolean("qms", "message", true);
            } else {
                PrefsUtils.putBoolean("qms", "message", false);
            }
            PrefsUtils.putString("qms", "fristmessage", "" + bean.getPushMessageTop().get(0).getInsertTime());
        } catch (Exception e) {
            LogUtils.i("HomePage", "null message");
        }

        // 账户信息，显隐图标
        updateMessageIcon(bean);

        // 滑动停止
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!swipeLayout.isRefreshing()) {
                    //scrollView滑动事件
                    float scrollDes = event.getY();
                    LogUtils.d("HomePage", "scrollDes：" + scrollDes);
                    if (headImage.getVisibility() != View.GONE) {
                        headImage.setVisibility(View.INVISIBLE);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        scrollView.startScrollStopCheck();
                    }
                }
                return false;
            }
        });
        // Re-shows and re-shakes the badge once scrolling settles, but only if it was not GONE, so
        // a badge hidden by the purchase rule stays hidden.
        scrollView.setOnScrollStoppedListener(new ObservableScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                if (headImage.getVisibility() != View.GONE) {
                    headImage.setVisibility(View.VISIBLE);
                    headImage.startAnimation(shakeAnimation);
                }
                LogUtils.i("HomePage", "stop");
            }
        });
        // Listeners are attached only to a shown badge; the fragment's onTouch handles dragging
        // and snapping it.
        if (headImage.getVisibility() != View.GONE) {
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getAppContext(), MyCardActivity.class);
                    startActivity(intent);
                }
            });
            headImage.setOnTouchListener(this);
        }

        // 银行卡信息
        if ("1".equals(bean.getUsersInfo().getIsBindBank())) {
            PrefsUtils.putString("qms", "isbank", bean.getUsersInfo().getIsBindBank());
            PrefsUtils.putString("qms", "bankAccountName", bean.getAccounts().getBankAccountName());
            PrefsUtils.putString("qms", "cardtop", bean.getAccounts().getCardTop());
            PrefsUtils.putString("qms", "cardlast", bean.getAccounts().getCardLast());
        } else {
            PrefsUtils.putString("qms", "isbank", bean.getUsersInfo().getIsBindBank());
        }
        PrefsUtils.putString("qms", "totalinvest", String.valueOf(bean.getUsersInfo().getTotalInvest()));
        PrefsUtils.putString("qms", "totalinvestwant", String.valueOf(bean.getUsersInfo().getTotalInvestWant()));
        // Each amount is stored as text. An exception from the getters is logged and stops the
        // remaining keys in this block from being written.
        try {
            PrefsUtils.putString("qms", "leftmoney", "" + bean.getUsersInfo().getLeftMoney());
            PrefsUtils.putString("qms", "totalinvestwant", "" + bean.getUsersInfo().getTotalInvestWant());
            PrefsUtils.putString("qms", "totalmoney", "" + bean.getUsersInfo().getTotalMoney());
            PrefsUtils.putString("qms", "totalinvest", "" + bean.getUsersInfo().getTotalInvest());
            PrefsUtils.putString("qms", "totalprofit", "" + bean.getUsersInfo().getTotalProfit());
            PrefsUtils.putString("qms", "totalprofitwant", "" + bean.getUsersInfo().getTotalProfitWant());
            PrefsUtils.putString("qms", "freezemoney", "" + bean.getUsersInfo().getFreezeMoney());
            PrefsUtils.putString("qms", "freezemoneywant", "" + bean.getUsersInfo().getFreezeMoneyWant());
        } catch (Exception e) {
            LogUtils.d("HomeData", "有的钱没有" + e);
        }
        try {
            PrefsUtils.putString("qms", "img", bean.getImg());
        } catch (Exception e) {
            LogUtils.i("HomeData", "没头像");
        }
        try {
            // The stored address joins the address and its detail with no separator. A response
            // without an address throws here, and the previously cached address values are kept.
            int id = bean.getAddress().getId();
            String contractname = bean.getAddress().getContractName();
            String phone = bean.getAddress().getPhoneOpen();
            String address = bean.getAddress().getAddress() + bean.getAddress().getAddressDetail();
            PrefsUtils.putInt("qms", "defaultID", id);
            PrefsUtils.putString("qms", "contractName", contractname);
            PrefsUtils.putString("qms", "phone", phone);
            PrefsUtils.putString("qms", "address", address);
        } catch (Exception e) {
            LogUtils.i("HomePage", "没设置过地址" + e);
        }
        try {
            // Width is screen width minus 48 px and height is 0.946 of that; on a 1080 px screen
            // that gives 1032 × 976. The size is applied after show(), and clearing the flag keeps
            // onResume from opening a second copy.
            if (BaseApplication.justRegistered) {
                //展示通关提示框
                initGainPassDialog();
                gainPassDialog.show();
                Window dialogWindow = gainPassDialog.getWindow();
                int width = AppUtils.getScreenWidth() - 48;
                int height = (int) ((AppUtils.getScreenWidth() - 48) * 0.946);
                dialogWindow.setLayout(width, height);
                BaseApplication.justRegistered = false;
            }
            try {
                // Only a non-empty pay password is cached, and only as the value returned by
                // AppUtils.payPwdDigest.
                if (!TextUtils.isEmpty(bean.getUsers().getPayPassword())) {
                    PrefsUtils.putString("qms", "paypwd", AppUtils.payPwdDigest(bean.getUsers().getPayPassword()));
                }
            } catch (Exception e) {
                LogUtils.i("HomePage", "没设置支付密码" + e);
            } finally {
                // Posted to the layout's message queue, so the spinner stops after the current UI
                // work, whether or not the pay-password step threw.
                swipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.i("HomePage", e.toString());
        }
    }

    // 重要PUSH的自动弹框
    private void requestPopNotices() {
        // Sends an empty-body request. When the reply holds at least one notice, the chain starts
        // at the current popNoticeIndex.
        HttpClient.getInstance().postParameters("/Views/popNotice", "", new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {

                toastBean = JsonUtils.fromJson(response, ActivityToastBean.class);
                if (!toastBean.getPopNotices().isEmpty()) {
                    showPopNotice();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Notices of type "0" get the text announcement dialog; any other type gets the image activity
     * dialog.
     */
    private void showPopNotice() {
        if (toastBean.getPopNotices().get(popNoticeIndex).getType().equals("0")) {
            showAnnouncementDialog();
        } else {
            showActivityDialog();
        }
    }

    private void showAnnouncementDialog() {
        // A notice counts as already shown when SharedpfTools returns its own id when looked up by
        // that id. Such a notice is skipped by advancing to the next index; at the last index the
        // chain ends without showing anything.
        if (toastBean.getPopNotices().get(popNoticeIndex).getId().equals(SharedpfTools.getInstance(getActivity()).getValue(toastBean.getPopNotices().get(popNoticeIndex).getId()))) {
            if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                popNoticeIndex++;
                showPopNotice();
            }
        } else {
            // Not cancelable, so only the cancel icon or the back key (both handled below) close
            // it; the content view is set after show() on the dialog's window.
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.alert_ac_announcement, null);

            window.setContentView(inflate);
            ImageView cancelImage = (ImageView) inflate.findViewById(R.id.iv_cancel);
            TextView tvLook = (TextView) inflate.findViewById(R.id.tv_look);
            TextView tvMsg = (TextView) inflate.findViewById(R.id.tv_msg);
            // The notice content is rendered as HTML markup.
            tvMsg.setText(Html.fromHtml(toastBean.getPopNotices().get(popNoticeIndex).getContent()));
            // Opens the notice detail while leaving the dialog open. It starts from the
            // application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", toastBean.getPopNotices().get(popNoticeIndex));
                    intent.setClass(AppUtils.getAppContext(), MessageDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getAppContext().startActivity(intent);
                }
            });
            // Opens the next notice before dismissing this one. With three notices, closing index
            // 0 shows index 1, closing index 1 shows index 2, and closing index 2 only dismisses.
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                        popNoticeIndex++;
                        showPopNotice();
                    }
                    dialog.dismiss();
                }
            });
            // The back key, on release, behaves like the cancel icon. Returning false leaves the
            // key event unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                            popNoticeIndex++;
                            showPopNotice();
                        }
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            // Only notices whose alwaysPop is "0" are recorded, and they are recorded when shown,
            // not when dismissed; other notices pop every time the chain runs.
            if (toastBean.getPopNotices().get(popNoticeIndex).getAlwaysPop().equals("0")) {
                SharedpfTools.getInstance(getActivity()).putKey(toastBean.getPopNotices().get(popNoticeIndex).getId());
            }
        }
    }

    /**
     * Uses the same skip-and-advance rules as showAnnouncementDialog, but shows the notice's title
     * image and opens its hd link as a static page when "look" is tapped.
     */
    private void showActivityDialog() {
        if (toastBean.getPopNotices().get(popNoticeIndex).getId().equals(SharedpfTools.getInstance(getActivity()).getValue(toastBean.getPopNotices().get(popNoticeIndex).getId()))) {
            if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                popNoticeIndex++;
                showPopNotice();
            }
        } else {
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.alert_ac_show, null);
            window.setContentView(inflate);
            ImageView bannerImage = (ImageView) inflate.findViewById(R.id.iv_banner);
            ImageView cancelImage = (ImageView) inflate.findViewById(R.id.iv_cancel);
            TextView tvLook = (TextView) inflate.findViewById(R.id.tv_look);
            ImageLoader.loadCenterInside(toastBean.getPopNotices().get(popNoticeIndex).getTitleUrl(), bannerImage);
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStaticPage(toastBean.getPopNotices().get(popNoticeIndex).getHdUrl());
                }
            });
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                        popNoticeIndex++;
                        showPopNotice();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (popNoticeIndex < toastBean.getPopNotices().size() - 1) {
                            popNoticeIndex++;
                            showPopNotice();
                        }
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            if (toastBean.getPopNotices().get(popNoticeIndex).getAlwaysPop().equals("0")) {
                SharedpfTools.getInstance(getActivity()).putKey(toastBean.getPopNotices().get(popNoticeIndex).getId());
            }
        }
    }

    /**
     * One-shot gate: the static switch is cleared before the request, so the pop-up chain is
     * fetched at most once per time the switch is raised, however many callers reach this.
     */
    private void checkPopNotices() {
        if (AppSwitches.Flags.popNoticesEnabled) {
            AppSwitches.Flags.popNoticesEnabled = false;
            requestPopNotices();
        }
    }

    /**
     * Rebuilt by initBirthdayDialog before every show.
     */
    private AlertDialog birthdayDialog;

    /**
     * Builds a centred, transparent-backed dialog that stays open on outside taps; its amount and
     * description follow the cached level.
     */
    private void initBirthdayDialog() {
        birthdayDialog = new AlertDialog.Builder(getActivity()).create();
        birthdayDialog.getWindow().setGravity(Gravity.CENTER);
        birthdayDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        birthdayDialog.setCanceledOnTouchOutside(false);
        birthdayDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = AppUtils.inflateView(R.layout.birthday_dialog);
        birthdayDialog.setView(view);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView nom = (TextView) view.findViewById(R.id.nom);
        level = PrefsUtils.getString("qms", "level");
        // Levels "1" to "4" set the amounts 288, 488, 688 and 888 with matching text; any other
        // level keeps the layout's default text.
        switch (level) {
            case "1":
                money.setText("288");
                nom.setText("送288个助利宝(3组)");
                break;
            case "2":
                money.setText("488");
                nom.setText("送488个助利宝(4组)");
                break;
            case "3":
                money.setText("688");
                nom.setText("送688个助利宝(6组)");
                break;
            case "4":
                money.setText("888");
                nom.setText("送888个助利宝(8组)");
                break;
        }
        TextView tosee = (TextView) view.findViewById(R.id.tosee);
        // Opens the card package page and then closes the dialog.
        tosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppUtils.getAppContext(), MyCardActivity.class);
                startActivity(intent);
                birthdayDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayDialog.dismiss();
            }
        });
    }

    /**
     * gainPassDialog is rebuilt on each show. usersInfo is reassigned from every indexUser reply.
     * popNoticeIndex is the position in the pop-up chain, advanced by the skip, cancel and back
     * paths.
     */
    private android.support.v7.app.AlertDialog gainPassDialog;
    private IndexLoginBean.UsersInfoBean usersInfo;
    private int popNoticeIndex = 0;

    //获通关令牌提示框
    private void initGainPassDialog() {
        // Closing this dialog marks the fragment as logged in and reloads, which lets the egg
        // branch in handleUserIndexData run for a newly registered user; the pass button instead
        // opens the card package.
        gainPassDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        gainPassDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        gainPassDialog.getWindow().setGravity(Gravity.CENTER);
        gainPassDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflateView(R.layout.gainpass_activity);
        gainPassDialog.setView(view);
        ImageView closeBtn = (ImageView) view.findViewById(R.id.gain_close_btn);
        TextView passBtn = (TextView) view.findViewById(R.id.gain_pass_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gainPassDialog.dismiss();
                loggedIn = true;
                loadData();
            }
        });
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 展示我的卡包页面
                Intent intent = new Intent(getActivity(), MyCardActivity.class);
                gainPassDialog.dismiss();
                startActivity(intent);
            }
        });

    }

    /**
     * Counts alias retries across all setJPushAlias calls on this instance, so at most five
     * retries happen in total.
     */
    private int jpushRetryCount = 0;
    /**
     * Rotates between +3 and −3 degrees around the view's centre. With the settings in createView,
     * 100 ms per pass and 4 reversing repeats, one shake lasts 500 ms.
     */
    private RotateAnimation shakeAnimation = new RotateAnimation(3, -3, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Latest pop-notice reply; the dialog methods and their listeners index into it with
     * popNoticeIndex.
     */
    ActivityToastBean toastBean;

    /**
     * Registers the push alias first: the cached username when logged in, an empty string
     * otherwise.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApplication.loggedIn) {
            String jpushAlias = PrefsUtils.getStringWithDefault("qms", "username", null);
            setJPushAlias(jpushAlias);
        } else {
            if (!BaseApplication.loggedIn) {
                String jpushAlias = "";
                setJPushAlias(jpushAlias);
            }
        }
        // 取得屏幕密度
        displayMetrics = getResources().getDisplayMetrics();
        // The animation must be configured here, before any data handler can call startAnimation
        // with it.
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(4);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setFillAfter(false);
        rootView = inflater.inflate(R.layout.homepage_new, null);
        rollPager = (RollPagerView) rootView.findViewById(R.id.roll_viewpager);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.content_view);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.sc);
        newbieLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_xsgl);
        inviteLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_yqhy);
        safeLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_aboutus);
        helpLayout = (AutoLinearLayout) rootView.findViewById(R.id.ll_bzzx);
        totalCashText = (TextView) rootView.findViewById(R.id.tv_leijicash);
        totalUsersText = (TextView) rootView.findViewById(R.id.tv_leijiuser);
        headImage = (ImageView) rootView.findViewById(R.id.img_new_head);
        msgLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_index_msg);
        msgCountText = (TextView) rootView.findViewById(R.id.tv_index_msg);
        msgIcon = (ImageView) rootView.findViewById(R.id.iv_index_msg);
        settingLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_index_setting);
        settingIcon = (ImageView) rootView.findViewById(R.id.iv_index_setting);
        bankProgressText = (TextView) rootView.findViewById(R.id.tv_bank_progress);
        baseRateText = (TextView) rootView.findViewById(R.id.tv_syl_base);
        lcqxTitleText = (TextView) rootView.findViewById(R.id.tv_lcqx_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc);
        // Nested scrolling is off so the list scrolls together with the outer ObservableScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        noviceLayout = (RelativeLayout) rootView.findViewById(R.id.llNovice);
        investText = (TextView) rootView.findViewById(R.id.tvInvest);
        // 刷新设置
        swipeLayout.setColorSchemeResources(R.color.main_color);
        swipeLayout.setOnRefreshListener(this);
        newbieLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        // 列表设置
        products = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new HomeListAdapter(R.layout.home_rc_item, products);
        // When logged in, the tapped position indexes homePageData's index products; this lines up
        // because products is a copy of that same list. When logged out, the login page opens
        // instead.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseApplication.loggedIn) {
                    Earnbean.ProductBean productBean = homePageData.getIndexPros().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", productBean);
                    intent.setClass(AppUtils.getAppContext(), EarnProductDetailActivity.class);
                    startActivity(intent);
                } else {
                    // 登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
        // Active and inactive dot colours for the banner indicator, given as ARGB hex.
        rollPager.setHintView(new ColorPointHintView(AppUtils.getAppContext(), AppUtils.parseColor("#ffff5a5a"), AppUtils.parseColor("#ffdfe3e7")));
        // The banner keeps a 2:1 ratio: on a 1080 px wide screen it is 540 px high.
        rollPager.setLayoutParams(new AutoRelativeLayout.LayoutParams(AppUtils.getScreenWidth(),
                AppUtils.getScreenWidth() / 2));
        rollPager.setHintPadding(0, 0, 0, AppUtils.dpToPx(8));
        // Pages rotate every 4000 ms.
        rollPager.setPlayDelay(4000);
        // Logged-out users get pop-ups immediately; logged-in users wait for handleUserIndexData
        // to decide between the egg page and pop-ups.
        if (!BaseApplication.loggedIn) {
            checkPopNotices();
        }
        return rootView;
    }

    /**
     * Syncs loggedIn the same way as initViews and onResume, then reloads; when neither flag is
     * set, loggedIn keeps its previous value.
     */
    @Override
    public void onRefresh() {
        if (BaseApplication.justRegistered) {
            loggedIn = false;
        } else if (BaseApplication.loggedIn) {
            loggedIn = true;
        }
        loadData();
    }

    /**
     * First load after the view exists, using the same login sync as onRefresh.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (BaseApplication.justRegistered) {
            loggedIn = false;
        } else if (BaseApplication.loggedIn) {
            loggedIn = true;
        }
        loadData();
    }

    /**
     * Caches the unread count. A count above 9 gets a wider 16×12 dp rectangle so two digits fit
     * (for example 12), while 1 to 9 get a 12×12 dp circle. With zero unread, the number is hidden
     * and the icon variant depends on the notice and message flags that handleUserIndexData
     * maintains.
     */
    public void updateMessageIcon(IndexLoginBean bean) {
        PrefsUtils.putString("qms", "userMessageCount", bean.getUserMessageCount() + "");
        if (bean.getUserMessageCount() > 0) {
            msgCountText.setVisibility(View.VISIBLE);
            msgIcon.setBackgroundResource(R.drawable.home_message_icon);
            if (bean.getUserMessageCount() > 9) {
                ViewGroup.LayoutParams mParams = msgCountText.getLayoutParams();
                mParams.width = AppUtils.dpToPx(16);
                mParams.height = AppUtils.dpToPx(12);
                msgCountText.setLayoutParams(mParams);
                msgCountText.setBackgroundResource(R.drawable.msg_tip_rectangle);
            } else {
                ViewGroup.LayoutParams mParams = msgCountText.getLayoutParams();
                mParams.width = AppUtils.dpToPx(12);
                mParams.height = AppUtils.dpToPx(12);
                msgCountText.setLayoutParams(mParams);
                msgCountText.setBackgroundResource(R.drawable.msg_tip_circle);
            }
            msgCountText.setText(bean.getUserMessageCount() + "");
        } else {
            msgCountText.setVisibility(View.GONE);
            if (PrefsUtils.getBoolean("qms", "notice") || PrefsUtils.getBoolean("qms", "message")) {
                msgIcon.setBackgroundResource(R.drawable.home_message_icon_1);
            } else {
                msgIcon.setBackgroundResource(R.drawable.home_message_icon);
            }
        }
    }

    /**
     * The callback retries with the same alias on codes 6002 and −994 until the shared counter
     * reaches 5, shows a toast on −996, and only logs every other non-zero code.
     */
    public void setJPushAlias(String jpushAlias) {
        JPushInterface.setAlias(AppUtils.getAppContext(), jpushAlias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tages) {
                switch (responseCode) {
                    case 0:
                        LogUtils.d("HomePage", "jpush success");
                        break;
                    case 6002:
                    case -994:
                        if (jpushRetryCount < 5) {
                            setJPushAlias(jpushAlias);
                            jpushRetryCount++;
                        }
                        break;
                    case -996:
                        ToastUtils.show("网络未连接");
                        break;
                    default:
                        LogUtils.d("HomePage", "jpush" + "ERR:" + responseCode);
                        break;
                }
            }
        });
    }

    /**
     * 初始化轮播图
     */
    public void initBanner(ArrayList<HomePageNewBean.BannerBean> imgLinks) {
        // Skips null entries and entries without a title URL, and strips every semicolon from the
        // image URL. The map goes from image URL to link, so duplicate image URLs keep only the
        // last link while the URL list keeps both. An empty input gives an adapter with no pages.
        HashMap<String, String> pictureMap = new HashMap<>();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < imgLinks.size(); i++) {
            if (imgLinks != null && imgLinks.get(i) != null && imgLinks.get(i).getTitleUrl() != null) {
                pictureMap.put(imgLinks.get(i).getTitleUrl().replace(";", ""), imgLinks.get(i).getHdUrl());
                urls.add(imgLinks.get(i).getTitleUrl().replace(";", ""));
            }
        }
        bannerAdapter = new IndexBannerAdapter(getActivity(), rollPager, urls, pictureMap);
        rollPager.setAdapter(bannerAdapter);
        rollPager.resume();
        rollPager.setForbidScroll(false);
    }

    /**
     * Applies the public index reply: it replaces homePageData, rebuilds the banner and notice
     * titles, sets totals and the novice block, refills the product list and updates the header
     * icons.
     */
    public void handleIndexData(String result) {
        // 首页
        homePageData = JsonUtils.fromJson(result, HomePageNewBean.class);
        initBanner((ArrayList<HomePageNewBean.BannerBean>) homePageData.getNotices());
        buildNoticeTitles();
        totalCashText.setText("" + homePageData.getSystemInfo().getInMoneyOpenStr());
        totalUsersText.setText("" + homePageData.getSystemInfo().getUsernumberOpenStr());
        if ((homePageData.getFreshPros() != null) && (homePageData.getFreshPros().size() > 0)) {
            // Only logged-out users are shown the block here; for logged-in users
            // handleUserIndexData decides from its own list.
            if (!BaseApplication.loggedIn) {
                noviceLayout.setVisibility(View.VISIBLE);
            }
            // The base earnings are rounded half-up to two places, so 8.125 displays as "8.13%".
            baseRateText.setText(new BigDecimal(homePageData.getFreshPros().get(0).getBaseEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
            lcqxTitleText.setText("投资期限" + homePageData.getFreshPros().get(0).getLcqx() + "天");
            // Reads homePageData at click time and re-checks that the list is non-empty, because a
            // newer response may have replaced it since the listener was set.
            investText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseApplication.loggedIn) {
                        if (homePageData.getFreshPros().size() > 0) {
                            Earnbean.ProductBean bean = homePageData.getFreshPros().get(0);
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            intent.setClass(AppUtils.getAppContext(), EarnProductDetailActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // 登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else {
            noviceLayout.setVisibility(View.GONE);
        }
        // Clears and refills in place, then notifies, so the adapter created in createView keeps
        // showing the same list object.
        products.clear();
        products.addAll(homePageData.getIndexPros());
        listAdapter.notifyDataSetChanged();
        // The avatar comes from the cached "img" preference, which handleUserIndexData writes, so
        // it reflects the last user reply already processed. Logged out, the default icon and an
        // empty message badge are restored.
        if (BaseApplication.loggedIn) {
            ImageLoader.loadCircle(PrefsUtils.getString("qms", "img"), settingIcon);
        } else {
            settingIcon.setImageResource(R.drawable.home_icon_user);
            msgCountText.setVisibility(View.GONE);
            msgIcon.setBackgroundResource(R.drawable.home_message_icon);
        }
    }

    /**
     * Signed in, it sends two independent requests: indexUser with the cached authorization and
     * username, and the public index. Signed out, it sends only the index request.
     */
    public void loadData() {
        if (BaseApplication.loggedIn) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("authorization", PrefsUtils.getStringWithDefault("qms", "authorization", ""));
            map.put("username", PrefsUtils.getStringWithDefault("qms", "username", ""));
            map.put("phone_type", "1");
            HttpClient.getInstance().postParameters("/Views/indexUser", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
                @Override
                public void onResult(String response) {
                    //首页请求已返回
                    BaseApplication.vipChecked = true;
                    BaseApplication.splashShown = false;
                    // Clearing this before handleUserIndexData is what allows the badge image to
                    // become visible.
                    dataFresh = false;
                    LogUtils.d("HomePage", "已登录首页数据返回");
                    // Both onResult and onFinished stop the spinner, so either callback alone is
                    // enough to end it.
                    swipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(false);
                        }
                    });
                    handleUserIndexData(response);
                }

                @Override
                public void onFinished() {
                    swipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(false);
                        }
                    });
                }
            });
            // The public index request is sent right after indexUser without waiting for it, and
            // its reply goes through handleIndexData.
            HttpClient.getInstance().postParameters("/Views/index", AppUtils.mapToString(getRequestParams()),
                    new HttpClient.ResultCallback() {
                        @Override
                        public void onResult(String response) {
                            LogUtils.d("HomePage", "首页数据返回" + response);
                            BaseApplication.splashShown = false;
                            swipeLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.setRefreshing(false);
                                }
                            });
                            handleIndexData(response);
                        }

                        @Override
                        public void onFinished() {
                            swipeLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.setRefreshing(false);
                                }
                            });
                        }
                    });
        } else {
            // No user data will arrive, so the badge stays hidden.
            headImage.setVisibility(View.GONE);
            HttpClient.getInstance().postParameters("/Views/index", AppUtils.mapToString(getRequestParams()),
                    new HttpClient.ResultCallback() {
                        @Override
                        public void onResult(String response) {
                            LogUtils.d("HomePage", "首页数据返回" + response);
                            BaseApplication.splashShown = false;
                            swipeLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.setRefreshing(false);
                                }
                            });
                            handleIndexData(response);
                        }

                        @Override
                        public void onFinished() {
                            swipeLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeLayout.setRefreshing(false);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Shared body for both index requests: only phone_type "1".
     */
    public HashMap getRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone_type", "1");
        return map;
    }

    /**
     * Result code 100 is what the egg page sends back before the pop-up chain is allowed to run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            //彩蛋页面返回后，根据标识，接着检查二次弹框信息
            checkPopNotices();
        }
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        // Each tile opens a titled web page. The message and user icons open their pages when
        // logged in and the login page otherwise.
        switch (v.getId()) {
            case R.id.ll_xsgl: { //新手攻略
                String url;
                // The guide page gets a query flag of 1 for logged-in users and 0 otherwise.
                if (BaseApplication.loggedIn) {
                    url = "www.invest-portal.example/events/newversion/newperson/index.html?r=1";
                } else {
                    url = "www.invest-portal.example/events/newversion/newperson/index.html?r=0";
                }
                String title = "新手攻略";
                AppUtils.openWebViewWithTitle(url, title);
            }
            break;
            case R.id.ll_yqhy: { //信息披露
                String url = "www.invest-portal.example/events/newversion/information/index.html";
                String title = "信息披露";
                AppUtils.openWebViewWithTitle(url, title);
            }
            break;
            case R.id.ll_aboutus: {
                String url = "www.invest-portal.example/events/newversion/insurance/index.html";
                String title = "安全保障";
                AppUtils.openWebViewWithTitle(url, title);
            }
            break;
            case R.id.ll_bzzx: {
                String url = "www.invest-portal.example/events/newversion/helpcenter/index.html";
                String title = "帮助中心";
                AppUtils.openWebViewWithTitle(url, title);
            }
            break;
            case R.id.rl_index_msg: {  //信息中心
                Intent intent;
                if (BaseApplication.loggedIn) {
                    intent = new Intent(AppUtils.getAppContext(), NoticeActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
            break;
            case R.id.rl_index_setting: {  //用户中心
                Intent intent;
                if (BaseApplication.loggedIn) {
                    intent = new Intent(AppUtils.getAppContext(), PersonalCenterActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Reloads on both hiding and showing, then posts a spinner stop so switching tabs does not
     * leave it running.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadData();
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts a spinner stop so a refresh interrupted by pausing does not stay visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Syncs login state and reloads. Because loadData only starts the requests, the gain-pass
     * block below runs right away and clears justRegistered, so handleUserIndexData does not open
     * a second copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.justRegistered) {
            loggedIn = false;
        } else if (BaseApplication.loggedIn) {
            loggedIn = true;
        }
        loadData();
        if (BaseApplication.justRegistered) {
            //展示通关提示框
            initGainPassDialog();
            gainPassDialog.show();
            Window dialogWindow = gainPassDialog.getWindow();
            // Same sizing as in handleUserIndexData: screen width minus 48 px, with height at
            // 0.946 of that width.
            int width = AppUtils.getScreenWidth() - 48;
            int height = (int) ((AppUtils.getScreenWidth() - 48) * 0.946);
            dialogWindow.setLayout(width, height);
            BaseApplication.justRegistered = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The two rectangles recorded on press: the badge's current position and its mirror across the
     * screen's vertical centre. Release chooses between them.
     */
    private int snapLeft, snapBottom, snapRight, snapTop, altLeft, altBottom, altRight, altTop;
    /**
     * Raw screen coordinates of the previous touch point. They start at the press position and are
     * updated on every move, so they hold the last point reached when the finger lifts.
     */
    private int touchDownX, touchDownY;
    private long touchDownTime, touchUpTime;

    /**
     * Drags the badge with the finger, keeps it on screen, then snaps it back to its original
     * height on either the left or right side.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        switch (v.getId()) {
            case R.id.img_new_head: {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();
                        // A badge pressed in the left half stores its current rectangle as alt and
                        // its mirror as snap; the right half does the reverse. For a 1080 px
                        // screen and a badge spanning 900 to 1000, the mirror spans 80 to 180.
                        if (touchDownX < screenWidth / 2) {
                            altLeft = v.getLeft();
                            altBottom = v.getBottom();
                            altRight = v.getRight();
                            altTop = v.getTop();
                            snapLeft = screenWidth - v.getRight();
                            snapBottom = v.getBottom();
                            snapRight = screenWidth - v.getLeft();
                            snapTop = v.getTop();
                        } else {
                            snapLeft = v.getLeft();
                            snapBottom = v.getBottom();
                            snapRight = v.getRight();
                            snapTop = v.getTop();
                            altLeft = screenWidth - v.getRight();
                            altBottom = v.getBottom();
                            altRight = screenWidth - v.getLeft();
                            altTop = v.getTop();
                        }
                        break;
                    // Moves the badge by the change since the last touch point and then clamps it
                    // on screen. For example, a computed left of −20 becomes 0 and right becomes
                    // the badge width, and the bottom edge is clamped the same way against the
                    // screen height.
                    case MotionEvent.ACTION_MOVE:
                        int movedX = (int) event.getRawX() - touchDownX;
                        int movedY = (int) event.getRawY() - touchDownY;
                        int l = v.getLeft() + movedX;
                        int b = v.getBottom() + movedY;
                        int r = v.getRight() + movedX;
                        int t = v.getTop() + movedY;
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }

                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (r > screenWidth) {
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (b > screenHeight) {
                            b = screenHeight;
                            t = b - v.getHeight();
                        }
                        // 重绘界面
                        v.layout(l, t, r, b);
                        // Resets the reference point so the next move applies only the new change,
                        // not the total drag.
                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();
                        v.postInvalidate();
                        break;
                    // The side is picked from the last touch point. Releasing in the left half
                    // restores alt, otherwise snap, so the badge ends on that side at its starting
                    // height and any vertical drag is discarded.
                    case MotionEvent.ACTION_UP:
                        touchUpTime = System.currentTimeMillis();
                        if (touchDownX < screenWidth / 2) {
                            v.layout(altLeft, altTop, altRight, altBottom);
                        } else {
                            v.layout(snapLeft, snapTop, snapRight, snapBottom);
                        }
                        v.postInvalidate();
                        // A press shorter than 100 ms counts as a tap and opens the card package
                        // page.
                        if (touchUpTime - touchDownTime < 100) {
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getAppContext(), MyCardActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
        // Consuming every event means the view's own click handling does not run for these
        // touches; the quick-tap check above is what opens the page.
        return true;
    }

}
