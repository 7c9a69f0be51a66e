/*
 * Shows the installed version and offers an update check and a share action. onResume rewrites the
 * version label each time the screen appears. Tapping the update row posts to the versions
 * endpoint. When the server's version order is higher than the installed version code, the
 * callback has showUpdateDialog build a forced or optional dialog and then shows it. Either layout
 * hands the download address to ACTION_VIEW, and the share row passes fixed strings to showShare.
 */
package com.brarazo.android.investment.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.bean.update_bean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.io.File;
import java.util.HashMap;

/**
 * 支持向好友分享内容
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    File apkFile=null;
    File storageDir = Environment.getExternalStorageDirectory();
    /**
     * @descrption 导航条
     */
    private NavigationBar navigationBar;

    /**
     * @descrption 版本名
     */
    TextView versionText;

    /**
     * @descrption 检测更新
     */
    RelativeLayout checkUpdateLayout;

    /**
     * @descrption 分享给好友
     */
    RelativeLayout shareLayout;


    /**
     * @descrption //更新提示框
     */
    private AlertDialog updateDialog;
    
    /**
     * @descrption 改变版本名信息
     */
    private void refreshVersionText(){
        // The label is a fixed name, then "V", then AppUtils.getVersionName(); for example,
        // version name 2.1.0 ends the label with V2.1.0.
        String updateStr = "钱秘书"+"V"+AppUtils.getVersionName();
        versionText.setText(updateStr);
    }

    /**
     * @descrption 显示升级提示框
     */
    private void showUpdateDialog(int isMust, String log, final String path) {
        // Only builds the dialog; the caller must call show(). Each call replaces updateDialog
        // with a new dialog. isMust == 1 gives the forced layout, and any other value gives the
        // closable one.
        updateDialog = new AlertDialog.Builder(AboutUsActivity.this).create();
        // Touches outside never close either variant. The optional one can still be closed by its
        // close icon or the default back handling, while the forced one intercepts back below.
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        updateDialog.setCanceledOnTouchOutside(false);

        //重大更新
        if (isMust==1) {
            // Both variants use the same size, with dpToPx turning 296 by 280 dp into pixels for
            // the screen density before the view is set.
            updateDialog.getWindow().setLayout(AppUtils.dpToPx(296), AppUtils.dpToPx(280));
            View view = AppUtils.inflateView(R.layout.hard_updata);
            TextView updet = view.findViewById(R.id.updet);
            TextView uptit= view.findViewById(R.id.uptit);
            final TextView bfs = view.findViewById(R.id.bfs);
            final ProgressBar progress = view.findViewById(R.id.progress);
            final FrameLayout jd = view.findViewById(R.id.jd);
            final TextView doit = view.findViewById(R.id.doit);
            updet.setText(log);
            uptit.setText("重大更新");
            uptit.setTextColor(AppUtils.getColor(R.color.red));
            updateDialog.setView(view);

            // Only a back press on ACTION_DOWN is handled. Returning true consumes it, so the
            // dialog is never cancelled and the process exits instead. Other keys return false and
            // keep their default handling.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 强制更新时按返回键直接退出应用
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        AboutUsActivity.this.finish();
                        System.exit(0);
                        return true;
                    }
                    return false;
                }
            });
            doit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://"+path);
                    intent.setData(content_url);
                    AboutUsActivity.this.startActivity(intent);
                }
            });
            //一般更新
        }else {
            updateDialog.getWindow().setLayout(AppUtils.dpToPx(296), AppUtils.dpToPx(280));
            View view = AppUtils.inflateView(R.layout.normal_updata);
            TextView updet = view.findViewById(R.id.updet);
            final ImageView close = view.findViewById(R.id.close);
            final TextView doit = view.findViewById(R.id.doit);
            final TextView bfs = view.findViewById(R.id.bfs);
            final ProgressBar progress = view.findViewById(R.id.progress);
            final FrameLayout jd = view.findViewById(R.id.jd);
            updet.setText(log);
            updateDialog.setView(view);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only the dialog and leaves the activity running; this icon exists
                    // only in the optional layout.
                    updateDialog.dismiss();
                }
            });
            doit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://"+path);
                    intent.setData(content_url);
                    AboutUsActivity.this.startActivity(intent);
                }
            });

        }
    }

    /**
     * @descrption 检测更新
     */
    private void checkForUpdate(){
        // type and code are sent as fixed string values, joined into the request body by
        // AppUtils.mapToString.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","0");
        params.put("code","1");
        HttpClient.getInstance().postParameters("/Views/fix/versions", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onResult(final String json) {
                LogUtils.d("update",json);
                try {
                    update_bean updateBean= JsonUtils.fromJson(json, update_bean.class);
                    // An update is offered only when the server's version order is strictly
                    // greater than the installed version code. For example, 12 against 11 shows
                    // the dialog, while 11 or lower shows the up-to-date toast. Any exception,
                    // such as a failed parse or a null versions object, ends in the catch and
                    // shows the no-update toast.
                    if (updateBean.getVersions().getVersionOrder()>AppUtils.getVersionCode()){
                        showUpdateDialog(updateBean.getVersions().getIsMust(),updateBean.getVersions().getContent(),updateBean.getVersions().getDownloadUrl());
                        updateDialog.show();
                    }else {
                        ToastUtils.show("您的应用已是最新版本");
                    }
                }catch (Exception e){
                    ToastUtils.show("暂时没有更新哦");
                }
            }
            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_update:
                checkForUpdate();
                break;

            case R.id.rl_share_me:
                    // The share content is fixed in code rather than read from resources or from
                    // the server.
                    showShare("来钱秘书投资，收益多得像滚雪球！！！",
                            "注册立得6666元体验金+16.88%年化哦",
                            "https://www.investment.example/events/newversion/wxregist/index.html",
                            "https://img.investment.example/static/imgs/qmsyqhy_img.png");
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        versionText = (TextView) findViewById(R.id.tv_app_version);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_me);

        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setLeftClickFinish(this);

        checkUpdateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here rather than in onCreate, so the label is rewritten every time the screen
        // comes back to the foreground.
        refreshVersionText();
    }
}
