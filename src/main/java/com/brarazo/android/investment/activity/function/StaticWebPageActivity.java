/*
 * Shows either a web page or one of two built-in image pages in a WebView, on a screen with back
 * and share buttons. For links on the app's own hosts it adds the stored username and
 * authorization as u and a query parameters. onCreate configures the WebView, installs clients
 * that send non-web schemes and downloads to other apps, exposes StaticWebPageJsBridge to page
 * script as "android", and loads the "url" Intent extra. The url field holds the last page address
 * without the added parameters, so a successful login (request 10000, started from the bridge) can
 * reload it with fresh values. Back steps through WebView history before finishing, and history is
 * cleared after the first complete load that follows a change in login state.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.RegistActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import java.net.URLDecoder;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 静态网页
 */

public class StaticWebPageActivity extends BaseActivity {
    /**
     * These four fields are filled by the generated ViewBinder during ButterKnife.bind in
     * onCreate; onDestroy later sets web to null.
     */
    @BindView(R.id.webview)
    WebView web;
    @BindView(R.id.iv_fengx)
    ImageView ivFengx;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.ww)
    RelativeLayout webLayout;
    /**
     * Holds the last page address without the u and a parameters. It is set from the Intent, from
     * intercepted http(s) links and after a back step, and onActivityResult reuses it so the
     * parameters are appended only once per load.
     */
    private String url;
    /**
     * Login state at the last complete page load; onProgressChanged compares it with the current
     * state to decide whether to clear history.
     */
    private boolean wasLoggedIn;

    /**
     * gotoRegister needs both storage permissions before it opens the registration screen.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // 在本站链接后拼接用户名(u)和授权信息(a)，其他主机的链接原样返回
    public String appendUserParams(String url) {
        if (!WebViewActivity.isOwnHost(url)) {
            return url;
        }
        if (url.contains("?")) {
            url += "&u=";
        } else {
            url += "?u=";
        }
        String mobile = PrefsUtils.getStringWithDefault("qms", "username", "");
        url += mobile;
        url += "&a=";
        String key = PrefsUtils.getStringWithDefault("qms", "authorization", "");
        url += key;
        return url;
    }

    @OnClick({R.id.long_back, R.id.iv_fengx})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler, and any other view ID falls through with no
        // action.
        switch (view.getId()) {
            case R.id.long_back:
                onBackPressed();
                break;
            case R.id.iv_fengx:
                shareOrLogin();
                break;
        }
    }

    public void shareOrLogin() {
        // When logged in, this shares the invite link with the stored usersId as p. Otherwise it
        // opens the login screen through plain startActivity, so onActivityResult does not reload
        // the page afterwards.
        if (BaseApplication.loggedIn) {
            String title = "亲测靠谱，投资送现金";
            String content = "贴心钱秘书，投资好帮手！注册就送6666元+16.88%高息，首投最高再送8000元！";
            String fUrl = "https://www.invest.example/events/newversion/wxregist/index.html?p=" + PrefsUtils.getStringWithDefault("qms", "usersId", "") + "&channel=9999";
            String iUrl = "https://img.invest.example/static/imgs/qmsyqhy_img.png";
            showShare(title, content, fUrl, iUrl);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code gotoLogin uses. Only a successful login reloads the current
        // page, so that the new username and authorization are appended.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            web.loadUrl(appendUserParams(url));
        }
    }

    @Override
    public void onBackPressed() {
        // While history remains, each back step moves one page back instead of leaving the screen.
        if (web.canGoBack()) {
            web.goBack();
            url = web.getOriginalUrl();
        } else {
            // The WebView's container is emptied before finishing; onDestroy then destroys the
            // WebView itself.
            webLayout.removeAllViews();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_no);//根据layout文件内容将界面画出来
        ButterKnife.bind(this);

        // Captured before the first load, so the first complete load clears history only if login
        // state has changed in the meantime.
        wasLoggedIn = BaseApplication.loggedIn;

        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //设置与js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows it with that progress, so the
                // bar reappears for each new load.
                if(newProgress == 100) {
                    // 登录状态变化后清除历史记录
                    if(wasLoggedIn != BaseApplication.loggedIn) {
                        // wasLoggedIn is updated right after clearing, so history is cleared once
                        // per login change, not on every later load.
                        web.clearHistory();
                        wasLoggedIn = BaseApplication.loggedIn;
                    }
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
                Log.e("jdoe", "进度条：" + newProgress);
            }
        });

        //制作监听下载的Listener
        DownloadListener downlistener = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
                // The WebView does not save downloads; it hands the URL to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        //设置下载监听
        web.setDownloadListener(downlistener);

        web.setWebViewClient(new WebViewClient() {
            //重写 shouldOverrideUrlLoading()方法来处理某些超链接打开对应的应用程序。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http(s) links are URL-decoded and offered to another app in a new task. Any
                // failure to parse or launch is ignored and true is still returned, so the WebView
                // never loads them itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")){//处理非http(s)开头的请求
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(url)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);//打开新页面
                    } catch (Exception e) {
                    }
                    return true;//不处理这个请求
                }
                //处理http:和https:开头的请求，即普通的web请求
                StaticWebPageActivity.this.url = url;
                // The raw link is stored before parameters are added, while the loaded copy
                // carries them. Returning true makes this loadUrl replace the WebView's own
                // navigation.
                view.loadUrl(appendUserParams(url));
                LogUtils.d("log", url);
                return true;
            }
        });
        // The launching Intent must carry a non-null 'url' extra, because the checks below call
        // methods on it.
        url = getIntent().getStringExtra("url");
        // Both branches expose the bridge to page script as the global 'android'; on older
        // versions the 'searchBoxJavaBridge_' interface is removed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            web.addJavascriptInterface(new StaticWebPageJsBridge(), "android");
        } else {
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.addJavascriptInterface(new StaticWebPageJsBridge(), "android");
        }

        // These two fixed values are not addresses. Each renders an inline page that holds one
        // remote image at full width, with no base URL.
        if("aboutus.jpg".equals(url)){
            web.loadDataWithBaseURL(null, "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"https://img.invest.example/static/imgs/about_qms_img.png\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>", "text/html", "utf-8", null);
        }else if("qms_fklc_img.png".equals(url)){
            web.loadDataWithBaseURL(null, "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"https://img.invest.example/static/imgs/qms_fklc_img.png\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>", "text/html", "utf-8", null);
        }else {
            if (!url.contains("http")) {
                url = "https://" + url;
            }
            // Parameters are added only when logged in and the address has neither 'u=' nor 'a='
            // yet, so an address that already carries either is loaded unchanged.
            if (BaseApplication.loggedIn && (!url.contains("u=") && !url.contains("a="))) {
                web.loadUrl(appendUserParams(url));
                LogUtils.d("log", url);
            } else {
                web.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown, and the reference is dropped.
        if (web != null) {
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed so that it walks page history; all
        // other keys keep default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page script calls these as android.gotoLogin() and so on; on newer platform versions only
     * methods annotated with JavascriptInterface are exposed.
     */
    public class StaticWebPageJsBridge {
        @JavascriptInterface
        public void gotoLogin() {
            // Does nothing when already logged in. Otherwise the login result returns to
            // onActivityResult under request code 10000.
            if (!BaseApplication.loggedIn) {
                Intent intent = new Intent(StaticWebPageActivity.this, LoginActivity.class);
                startActivityForResult(intent, 10000);
            }
        }

        @JavascriptInterface
        public void gotoprolist() {
            // Opens MainActivity with extra 'wby' set to 'licai' and closes this screen.
            Intent intent = new Intent(StaticWebPageActivity.this, MainActivity.class);
            intent.putExtra("wby", "licai");
            startActivity(intent);
            StaticWebPageActivity.this.finish();
        }

        @JavascriptInterface
        public void gotoRegister() {
            // Without both permissions the register screen is not opened; a permission request is
            // made under code 10003 and this page stays open.
            if(EasyPermissions.hasPermissions(StaticWebPageActivity.this,storagePermissions)){
                Intent intent = new Intent(StaticWebPageActivity.this, RegistActivity.class);
                startActivity(intent);
                StaticWebPageActivity.this.finish();
            }else{
                //功能未有存储权限,去申请
                EasyPermissions.requestPermissions(StaticWebPageActivity.this, "必要的权限,用于获取验证所需要的图形验证码",
                        10003, storagePermissions);
            }
        }
    }


}
