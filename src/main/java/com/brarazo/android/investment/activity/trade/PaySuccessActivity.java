/*
 * Shows the result screen after a payment: a header with the paid amount and navigation buttons, a
 * list of up to two hot-activity pictures fetched from the server, and a queue of pop-up dialogs
 * (cash coupon, gift, VIP upgrade). onCreate reads the pay result, money and label extras, sets up
 * the list, then starts the picture request and handlePayResult. handlePayResult fills
 * pendingDialogs, and showNextDialog shows one entry per call. The coupon and gift dismiss
 * callbacks call it again, so the rest follow in order. goHome picks the return screen from label
 * and is used by back navigation and the dialog buttons.
 */
package com.brarazo.android.investment.activity.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.adapter.RecyclerAdapter;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.PAY_INFO;
import com.brarazo.android.investment.bean.hotpicture_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.pop.DialogGift;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.content_view)
    EasyRecyclerView contentView;
    ImageView picImage;
    Button continueButton;
    Button homeButton;
    AutoLinearLayout hotAdvLayout;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    private RecyclerAdapter adapter;
    private PAY_INFO payInfo;
    TextView resultText;
    TextView moneyText;
    private AlertDialog couponDialog;
    private AlertDialog vipDialog;
    /**
     * Paid amount as a decimal string; it stays "0" when the intent carries no money extra, so the
     * header shows ¥0.00 and the numeric checks in handlePayResult see zero.
     */
    private String money = "0";
    int currentPage = 1;
    /**
     * Pictures appended on each successful load; the click handler reads a tapped item's URL from
     * here by position.
     */
    ArrayList<hotpicture_bean.InfoBean> hotPictures = new ArrayList<>();
    /**
     * Return-route selector read by goHome: "0", "1", "2" or anything else, including null when
     * the extra is missing.
     */
    private String label = "";
    private int toLevel = -1;
    private Boolean upgraded = false;
    /**
     * Ordered tags ("first", "gift", "vip") of dialogs still to show; each showNextDialog call
     * consumes the first recognised one.
     */
    private List<String> pendingDialogs = new ArrayList<>();
    @Override
    public void onLoadMore() {
        loadHotActivities();
    }
    View successView;

    /**
     * 构建热门活动请求参数
     */
    private HashMap buildHotActivityParams() {
        HashMap map = new HashMap();
        map.put("pageSize", "20");
        map.put("currentPage", "" + currentPage);
        map.put("type", "5");
        map.put("phone_type", "1");
        return map;
    }

    @Override
    public void onBackPressed() {
        goHome();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysuccess_activity);


        // Binding must come before navigationBar is used below; it fills contentView and
        // navigationBar through the generated binder.
        ButterKnife.bind(this);

        // handlePayResult reads payInfo without a null check, so the "result" extra must be
        // present.
        payInfo = getIntent().getParcelableExtra("result");
        if (getIntent().getStringExtra("money") != null) {
            money = getIntent().getStringExtra("money");
        }
        label = getIntent().getStringExtra("label");
        contentView = findViewById(R.id.content_view);
        contentView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new RecyclerAdapter(8);


        navigationBar.setNavigationBarListener(new NavigationBar.NavigationListener() {
            @Override
            public void navigationLeft() {
                onBackPressed();
            }

            @Override
            public void navigationRight() {

            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position -1 and positions with no adapter item are ignored. Any exception from
                // the lookup or the open, such as an index past the end of hotPictures, is
                // swallowed, so a tap does not crash the screen.
                if (position != -1) {
                    if (adapter.getItem(position) == null) {
                        return;
                    }
                    try {
                        if (hotPictures.get(position).getHdUrl() != null) {
                            AppUtils.openUrl(hotPictures.get(position).getHdUrl());
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        // The adapter is attached before loading starts, so the callback in loadHotActivities can
        // add items and a header to it.
        contentView.setAdapterWithProgress(adapter);

        // The picture request and the dialog queue start independently; the dialogs do not wait
        // for the list.
        loadHotActivities();
        handlePayResult();
    }

     /**
      * Builds the VIP dialog for the new level without showing it; showNextDialog shows it when it
      * reaches the "vip" tag. No dismiss listener is set, so dismissing this dialog does not
      * advance the queue.
      */
     private void createVipUpgradeDialog( int level) {
         LogUtils.d("wby","展示升级");
         vipDialog= new AlertDialog.Builder(this).create();
         vipDialog.getWindow().setGravity(Gravity.CENTER);
         vipDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
         vipDialog.setCanceledOnTouchOutside(false);
         vipDialog.getWindow().setLayout(AppUtils.scaleSize(315),AppUtils.scaleSize(315));

         View vipView = AppUtils.inflateView(R.layout.vip_dialog);
         vipDialog.setView(vipView);
         TextView title = vipView.findViewById(R.id.middle);
         TextView see = vipView.findViewById(R.id.gotosee);
         ImageView close = vipView.findViewById(R.id.close);
         close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 vipDialog.dismiss();
             }
         });
         // Like the coupon button, this starts MainActivity with wby set to "shouye", then
         // whatever goHome starts, then MyCardActivity last, and finishes this screen.
         see.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 vipDialog.dismiss();
                 Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                 intent.putExtra("wby","shouye");
                 startActivity(intent);
                 goHome();
                 Intent cardIntent=new Intent(AppUtils.getAppContext(),MyCardActivity.class);
                 startActivity(cardIntent);
                 finish();

             }
         });

         String text="";
         // Levels 1 to 4 pick the congratulation text for silver, gold, platinum or diamond
         // membership. Any other level returns early, leaving the dialog built but with the
         // layout's own title text.
         switch (level){
             case 1:
                 text="恭喜您升级成为白银会员";
                 break;
             case 2:
                 text="恭喜您升级成为黄金会员";
                 break;
             case 3:
                 text="恭喜您升级成为铂金会员";
                 break;
             case 4:
                 text="恭喜您升级成为钻石会员";
                 break;
             default:
                 return;
         }
         title.setText(text);


    }

    /**
     * Builds the cash-coupon dialog without showing it. Its dismiss listener calls showNextDialog,
     * so closing it with either button moves the queue on.
     */
    private void createCashCouponDialog(String money) {
        couponDialog = new AlertDialog.Builder(this).create();
        couponDialog.getWindow().setGravity(Gravity.CENTER);
        couponDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        couponDialog.setCanceledOnTouchOutside(false);
        couponDialog.getWindow().setLayout(AppUtils.scaleSize(333),AppUtils.scaleSize(315));
        View couponView = AppUtils.inflateView(R.layout.cash_coupon_dialog);
        TextView couponMoney = couponView.findViewById(R.id.qian);
         // The coupon amount depends on the paid money: 10000 to under 28000 shows 1000, 28000 to
         // under 60000 shows 2000, and 60000 or more shows 8000, e.g. "30000" gives 2000. Below
         // 10000 the layout's own text stays. A non-numeric string throws NumberFormatException to
         // the caller.
         if(money!=null&&money!=""){
             if(Double.valueOf(money)>=10000&&Double.valueOf(money)<28000){
                 couponMoney.setText("1000");
             }else if(Double.valueOf(money)>=28000&&Double.valueOf(money)<60000){
                 couponMoney.setText("2000");
             }else if (Double.valueOf(money)>=60000){
                 couponMoney.setText("8000");
             }
        }

        couponDialog.setView(couponView);
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showNextDialog();
            }
        });
       ImageView close = (ImageView) couponView.findViewById(R.id.cash_coupon_close);
       TextView couponBtn = (TextView) couponView.findViewById(R.id.cash_coupon_btn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
                Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                intent.putExtra("wby","shouye");
                startActivity(intent);
                goHome();
                Intent cardIntent=new Intent(AppUtils.getAppContext(),MyCardActivity.class);
                startActivity(cardIntent);
                finish();
            }
        });
    }


    /**
     * 初始化hearder view
     */
    private void initHeaderView() {
        // Inflates the header that sits above the picture list. It is called from each successful
        // picture response, and each call inflates a new view and adds it as a header.
        successView = AppUtils.inflateView(R.layout.earn_success);
        resultText = successView.findViewById(R.id.result);
        moneyText = successView.findViewById(R.id.money);
        picImage = successView.findViewById(R.id.pic);
        continueButton = successView.findViewById(R.id.btn_continue_invs);
        homeButton = successView.findViewById(R.id.btn_return_homepage);
        hotAdvLayout = successView.findViewById(R.id.ll_hot_adv);
        // setScale(2) without a rounding mode pads to two decimals, e.g. "500" becomes ¥500.00. It
        // throws ArithmeticException if money has more than two decimal places.
        moneyText.setText("¥" + new BigDecimal(money).setScale(2).toString());
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Continue-investing starts MainActivity in a new task with wby set to "licai" and
                // closes this screen; the home button below does the same with "shouye".
                Intent intent = new Intent();
                intent.putExtra("wby", "licai");
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("wby", "shouye");
                intent.setClass(AppUtils.getAppContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();


            }
        });

        // The hot-activity section of the header is hidden when no pictures have been received.
        if (hotPictures.size() <= 0) {
            hotAdvLayout.setVisibility(View.GONE);
        }

        // The header always returns the same inflated view, so its contents are set once here
        // rather than in onBindView.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return successView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void loadHotActivities() {



        // Posts the page parameters to the hot-activity endpoint; onResult receives the raw
        // response body.
        HttpClient.getInstance().postParameters("/Notice/getHotActivity", AppUtils.mapToString(buildHotActivityParams()),
                new HttpClient.ResultCallback() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onResult(String result) {
                        LogUtils.i("yinqm", "result:" + result);
                        hotpicture_bean hotBean = JsonUtils.fromJson(result, hotpicture_bean.class);
                        ArrayList<hotpicture_bean.InfoBean> shownPictures = new ArrayList<hotpicture_bean.InfoBean>();
                        // Only the first two entries are kept: a list of five adds two, a list of
                        // one adds one, and an empty list adds none.
                        if (hotBean.getInfo().size() >= 2) {
                            for (int i = 0; i < 2; i++) {
                                shownPictures.add(hotBean.getInfo().get(i));
                            }
                        } else {
                            for (int i = 0; i < hotBean.getInfo().size(); i++) {
                                shownPictures.add(hotBean.getInfo().get(i));
                            }
                        }
                        LogUtils.i("wby", "长度：" + shownPictures.size());
                        // hotPictures is filled before initHeaderView, so the header's empty check
                        // sees the new pictures; e.g. one received picture keeps the hot section
                        // visible.
                        hotPictures.addAll(shownPictures);
                        initHeaderView();
                        adapter.addAll(shownPictures);
                        adapter.notifyDataSetChanged();
                    }
                });

    }




   private void handlePayResult(){
       // Everything below runs only for the "success" code; any other code is only logged.
       if ("success".equals(payInfo.getCode())) {
           // pendingLogin is raised only when accountChanged is false.
           if (!BaseApplication.accountChanged) {
               BaseApplication.pendingLogin = true;
           }
           // Each optional dialog has its own try block, so a failure in one, such as a
           // non-numeric money string, still lets the gift and VIP checks run.
           try {
               if ("true".equals(payInfo.getIsFresh())) {
                   PrefsUtils.putString("qms", "stz", "1");
                   LogUtils.d("wby", "首投");
                   // The coupon is offered only to first-time investors paying 10000 or more. It
                   // is queued as "first" and also shown right away.
                   if (Double.valueOf(money) >= 10000) {
                       createCashCouponDialog(money);
                        pendingDialogs.add("first");
                       couponDialog.show();

                   }
               } else {
                   LogUtils.d("wby", "不是首投");
               }
           } catch (Exception e) {
               LogUtils.d("wby", "error不是首投" + e);
           }
         try {
             // A non-empty prompt text queues the gift dialog, which showNextDialog builds only
             // when its turn comes.
             if(!TextUtils.isEmpty(payInfo.getPromptText())){
                 pendingDialogs.add("gift");
             }
         }catch (Exception e){
            //没有活动礼品 不执行动作
             LogUtils.d("log","没有活动礼品");
         }
         
          try {
              // An upgrade records the target level and builds the VIP dialog in advance, so the
              // queue order is coupon, gift, VIP.
              if("true".equals(payInfo.getUplevel())){
                  LogUtils.d("wby","升级");
                  upgraded=true;
                  toLevel=payInfo.getToLevel();
                  createVipUpgradeDialog(toLevel);
                  pendingDialogs.add("vip");
              }
          }catch (Exception e){
              LogUtils.d("wby","没有升级");

          }

           // Shows the first queued dialog; the rest follow through the dismiss callbacks.
           showNextDialog();

       } else {
           LogUtils.d("wby", "失败为什么跳到了这里");
       }
   }
   private void showNextDialog(){
        // Nothing is shown once the activity is finishing, which also stops the chain when a
        // dismiss fires after finish().
        if(isFinishing())return;
       // Only the first recognised tag is handled per call. It is removed and the method returns
       // at once, so the list is never changed while iteration continues. Unrecognised tags are
       // skipped and stay in the list.
       for (String s : pendingDialogs) {
           if(s.equals("first")){
               couponDialog.show();
           }else if(s.equals("gift")){
               // A new gift fragment is made on each turn; its dismiss callback calls back here to
               // show the next entry.
               DialogGift dialog=new DialogGift();
               dialog.setPayInfo(payInfo);
               dialog.show(getSupportFragmentManager(),"gift");
               dialog.setDismissCallback(new DialogGift.GiftDismissCallback() {
                   @Override
                   public void onDismissed() {
                       showNextDialog();
                   }
               });

           }else if(s.equals("vip")){
               vipDialog.show();
           }else {
               continue;
           }
           pendingDialogs.remove(s);
           return;
       }
   }
    /**
     * Chooses the screen to open on leaving. Label "0" starts MainActivity in a new task. Label
     * "2" starts MyCardActivity, selects its used tab, and returns. Label "1", any other value,
     * and null start MainActivity with a plain intent.
     */
    private void goHome() {
        Intent intent ;
        if (label != null && "0".equals(label)) {
            intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (label != null && "1".equals(label)) {
            intent = new Intent();
            } else if (label != null && "2".equals(label)) {
            intent = new Intent();
            intent.setClass(AppUtils.getAppContext(), MyCardActivity.class);
            startActivity(intent);
            MyCardActivity.selectTab("已使用");
            return;
        }else {
            intent=new Intent();
        }
        // Shared tail for every branch except "2", which returned above.
        intent.setClass(AppUtils.getAppContext(), MainActivity.class);
        startActivity(intent);
    }




}
