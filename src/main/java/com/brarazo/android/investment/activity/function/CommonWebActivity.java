/*
 * Shows a web page whose url and title come from the launching intent, in a WebView with
 * JavaScript, DOM storage and a bridge named "android". onCreate binds the views, reads the extras
 * and picks which share controls appear, then initWebView configures the WebView and starts the
 * load. The back key, back press and exit button all go through onBackPressed, which walks page
 * history before closing. Share clicks call showShare when logged in and open LoginActivity
 * otherwise.
 */
package com.brarazo.android.investment.activity.function;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.RegistActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class CommonWebActivity extends BaseActivity
{
    //返回按钮
    @BindView(R.id.earn_exit_btn)
    ImageView earnExitBtn;
    //标题
    @BindView(R.id.tit)
    TextView tit;
    //分享按钮
    @BindView(R.id.iv_share)
    ImageView ivShare;
    //进度条
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    //网页
    @BindView(R.id.web)
    WebView web;
    /**
     * Set from the "url" and "title" extras in onCreate; title also decides the share link and
     * whether tv_share shows.
     */
    String url,title;
    @BindView(R.id.tv_share)
    TextView tv_share;

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Needs url already read and the views bound, since it loads url at once and the chrome client
     * updates myProgressBar.
     */
    private void initWebView()
    {
        final WebSettings webSettings = web.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 不使用缩放工具
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true); //使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        // Both branches register the same bridge as "android"; below JELLY_BEAN_MR1 the
        // searchBoxJavaBridge_ interface is removed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {//给安卓加一个接口
            web.addJavascriptInterface(new CommonWebJsBridge(), "android");
        }
        else {
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.addJavascriptInterface(new CommonWebJsBridge(), "android");
        }
        web.loadUrl(url);
        //注册一个下载监听器
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved by the WebView; the download URL is handed to the system
                // as an ACTION_VIEW intent.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http: and https: URLs stay in this WebView, returning false so it loads
                // them. Any other scheme, e.g. tel:123, goes out as an ACTION_VIEW intent and
                // returns true; if nothing can handle it the exception is swallowed and the click
                // does nothing.
                if(!(url.startsWith("http:") || url.startsWith("https:"))){
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){

                    }
                    return true;
                }
                return false;
            }
        });
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//显示进度加载
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value, e.g. 40, just sets the bar to 40.
                if (newProgress == 100)
                {
                    myProgressBar.setVisibility(View.GONE);
                }
                else {
                    myProgressBar.setProgress(newProgress);
                }
                Log.e("wby","进度："+newProgress);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()){
            web.goBack();
        }else {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tit.setText(title);
        // The share icon shows only when the int extra "share" is exactly 1; a missing extra
        // defaults to 0 and hides it.
        if (getIntent().getIntExtra("share",0)==1)
        {
            ivShare.setVisibility(View.VISIBLE);
        }
        else {
            ivShare.setVisibility(View.GONE);
        }
        // Same title test that onViewClicked uses to choose the invite link.
        if ("邀请好友".equals(title)) {
            tv_share.setVisibility(View.VISIBLE);
        }else{
            tv_share.setVisibility(View.GONE);
        }
        initWebView();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // Back is consumed and routed to onBackPressed so it steps back through page history;
            // other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick({R.id.earn_exit_btn, R.id.tv_share,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.earn_exit_btn:
                onBackPressed();
                break;
            case R.id.tv_share:
            case R.id.iv_share:
                //分享
                if(BaseApplication.loggedIn){
                    String shareUrl;
                    String imageUrl;
                    if ("邀请好友".equals(title)){
                        // Invite link built from the usersId preference under "qms" (empty if
                        // absent) plus a fixed channel, with a fixed image.
                        shareUrl = "https://www.invest.example/events/newversion/wxregist/index.html?p="+ PrefsUtils.getStringWithDefault("qms","usersId", "")+"&channel=9999";
                        imageUrl = "https://img.invest.example/static/imgs/qmsyqhy_img.png";
                    }else{
                        shareUrl = url;
                        // Other pages share their own url; the image URL gets the current
                        // millisecond time as its query, so it differs on each click.
                        imageUrl = "https://img.invest.example/static/imgs/qmsyqhy_img.png?"+new Date().getTime();
                    }
                    showShare("亲测靠谱，投资送现金","贴心钱秘书，投资好帮手！注册就送6666元+16.88%高息，首投最高再送8000元！",shareUrl,imageUrl);
                }else{
                    // Not logged in: login opens and nothing is shared.
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                break;
        }
    }
    public class CommonWebJsBridge
    {
        @JavascriptInterface
        public void gotoRegister(){//注册
            // Opens registration and closes this page only when both storage permissions are held;
            // otherwise it requests them with code 10003 and starts nothing.
            if (EasyPermissions.hasPermissions(CommonWebActivity.this, permissions)) {
                Intent intent = new Intent(CommonWebActivity.this, RegistActivity.class);
                startActivity(intent);
                finish();
            } else {
                EasyPermissions.requestPermissions(CommonWebActivity.this, "必要的权限,用于获取验证所需要的图形验证码",
                        10003, permissions);
            }
        }

        @JavascriptInterface
        public void gotoprolist(){//首页
            // Opens MainActivity with extra "wby" set to "licai" and closes this page.
            Intent intent = new Intent(CommonWebActivity.this, MainActivity.class);
            intent.putExtra("wby", "licai");
            startActivity(intent);
            finish();
        }
    }
}
