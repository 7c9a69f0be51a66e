/*
 * Shows a web page in a WebView under a NavigationBar whose title comes from the report type,
 * words in the address or a 'title' extra. Every http(s) load goes through getUserInfoUrl. For own
 * hosts, which isOwnHost decides from the API root host and a fixed domain list, it appends the
 * stored username and authorization when logged in, and only an empty a parameter when logged out.
 * Intercepted links are saved in url without parameters, so a successful login (request 10000 from
 * WebViewJsBridge.gotoLogin) can reload the page with fresh values. isOwnHost is static and is
 * also used by StaticWebPageActivity.
 */
package com.brarazo.android.investment.activity.function;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.RegistActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.NavigationBar;

import java.net.URLDecoder;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends BaseActivity implements NavigationBar.NavigationListener {
    /**
     * Public, assigned in onCreate and set to null in onDestroy.
     */
    public WebView web;
    private NavigationBar navigationBar;
    /**
     * Address of the current page without added user parameters; reloads after login run
     * getUserInfoUrl on it again.
     */
    private String url = "";
    private String title;
    private ProgressBar progressBar;

    public static final String TYPE_TAG = "type";
    /**
     * Intent extra key and its one checked value: type 1 forces the report title whatever the
     * address says. A missing extra reads as 0.
     */
    public static final int TYPE_REPORT = 1;
    private int type;

    public String injectIsParams(String url) {
        // Null-safe entry to getUserInfoUrl: null comes back as null, and any other value gets the
        // same own-host rules.
        if(url != null) {
            url = getUserInfoUrl(url);
        }
        return url;
    }
    // 本站的域名：本应用代码里打开的各站点
    private static final String[] OWN_DOMAINS = {"invest.example", "invest-portal.example", "finance-app.example",
            "lendingapp.example", "app.example", "investment.example", "invest-app.example", "company.example", "img.example"};

    // 本站链接(API根地址的主机或上面的域名)才带用户信息，其他主机的链接原样返回
    public static boolean isOwnHost(String url) {
        // An address without '://' is parsed as https so that its host can be read; for example,
        // 'm.host/x' yields host 'm.host'. A host that cannot be read is never treated as own.
        String host = Uri.parse(url.contains("://") ? url : "https://" + url).getHost();
        if (host == null) {
            return false;
        }
        // Whatever host HttpClient.apiRoot returns for the given default counts as own, and it is
        // checked before the fixed list.
        if (host.equals(Uri.parse(HttpClient.apiRoot("https://api.invest.example")).getHost())) {
            return true;
        }
        for (String domain : OWN_DOMAINS) {
            // Matches a listed domain exactly or any subdomain of it. The leading dot stops a host
            // that merely ends in the same letters from matching.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    // 本站链接：已登录时拼接用户名(u)和授权信息(a)，未登录时只拼接空的a参数
    public String getUserInfoUrl(String url) {
        // Foreign hosts are returned untouched, whether logged in or not.
        if(!isOwnHost(url)) {
            return url;
        }
        if(BaseApplication.loggedIn) {
            if(url.contains("?"))
                url += "&u=";
            else
                url += "?u=";
            url += PrefsUtils.getStringWithDefault("qms", "username", "");
            url += "&a=";
            url += PrefsUtils.getStringWithDefault("qms", "authorization", "");
        } else {
            if(url.contains("?"))
                url += "&a=";
            else
                url += "?a=";
        }
        return url;
    }

    @Override
    public void navigationLeft() {
        onBackPressed();
    }

    @Override
    public void navigationRight() {
        // The right button is visible only on invite pages (see onCreate). When logged in it
        // shares the invite link with the stored usersId; otherwise it opens login without a
        // request code, so no reload follows.
        if(BaseApplication.loggedIn) {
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
        // 10000 comes from gotoLogin. After a successful login the WebView first steps back a page
        // if it can, and a Handler reloads url with the new parameters 50 ms later.
        if(requestCode == 10000 && resultCode == RESULT_OK) {
            if(web.canGoBack()) {
                web.goBack();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    web.loadUrl(getUserInfoUrl(url));
                }
            }, 50);

        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through history and records the original address of the page now shown; with
        // no history left, the screen finishes.
        if (web.canGoBack()){
            web.goBack();
            url = web.getOriginalUrl();
        } else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);//根据layout文件内容将界面画出来
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        // The 'url' extra must be non-null, because both the title checks and the loading branch
        // call methods on it.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra(TYPE_TAG, 0);
        // The right button starts hidden, and only the invite branch below shows it.
        navigationBar.setRightGone();
        navigationBar.setNavigationBarListener(this);
        // The first match wins. The report type beats every address test, and the substrings are
        // checked in this order, so an address containing both 'question' and 'friend' gets the
        // help-center title and no right button. The 'title' extra is used only when nothing
        // matched; otherwise the title is blank.
        if(type == TYPE_REPORT) {
            navigationBar.setNavigationTitle("运营报告");
        } else if(url.contains("noviceraiderslba")) {
            navigationBar.setNavigationTitle("新手攻略");
        } else if(url.contains("question")) {
            navigationBar.setNavigationTitle("帮助中心");
        } else if(url.contains("html5/fix/") || url.contains("html5/exp/")) {
            navigationBar.setNavigationTitle("电子合同");
        } else if(url.contains("friend")) {
            navigationBar.setNavigationTitle("邀请好友");
            navigationBar.setRightVisible();
        } else if(url.contains("safe")){
            navigationBar.setNavigationTitle("安全保障");
        } else if(url.contains("servicenote")){
            navigationBar.setNavigationTitle("服务协议");
        } else if(url.contains("activity/index")) {
            navigationBar.setNavigationTitle("活动中心");
        } else if(!TextUtils.isEmpty(title)) {
            navigationBar.setNavigationTitle(title);
        } else {
            navigationBar.setNavigationTitle("");
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        web =(WebView) findViewById(R.id.webview);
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

        // On versions before JELLY_BEAN_MR1, file access and script-opened windows are turned off,
        // which overrides the file access enabled above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setAllowFileAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
        }

        //制作监听下载的Listener
        DownloadListener downlistener = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
                // Download URLs are handed to another app through ACTION_VIEW instead of being
                // saved by the WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        //设置下载监听
        web.setDownloadListener(downlistener);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible and tracks progress until 100, then hides. Unlike
                // StaticWebPageActivity, this activity never clears history.
                if(newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        web.setWebViewClient(new WebViewClient() {
            //重写 shouldOverrideUrlLoading()方法来处理某些超链接打开对应的应用程序。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other schemes are decoded and passed to an external app in a new task. Parse or
                // launch errors are dropped, and the link is always consumed.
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
                WebViewActivity.this.url = url;
                // The raw link is saved first so that later reloads add current parameters. Every
                // intercepted http(s) load goes through getUserInfoUrl, so logged-out own-host
                // pages get an empty a parameter too.
                view.loadUrl(getUserInfoUrl(url));
                return true;
            }
        });

        // The bridge is registered as 'android' on every version; older versions remove
        // 'searchBoxJavaBridge_' first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            web.addJavascriptInterface(new WebViewJsBridge(), "android");
        } else {
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.addJavascriptInterface(new WebViewJsBridge(), "android");
        }

        // These two fixed names render an inline full-width image page instead of loading an
        // address.
        if("aboutus.jpg".equals(url)){
            web.loadDataWithBaseURL(null, "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"https://img.invest.example/static/imgs/about_qms_img.png\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>", "text/html", "utf-8", null);
        }else if("qms_fklc_img.png".equals(url)){
            web.loadDataWithBaseURL(null, "<HTML><body style=\"margin:0px;padding:0px;\"><IMG src=\"https://img.invest.example/static/imgs/qms_fklc_img.png\"  style=\"margin:0px;padding:0px;width:100%;height:?;\"/></body></HTML>", "text/html", "utf-8", null);
        }else {
            if (!url.contains("http")) {
                url = "https://" + url;
            }
            // Both branches load the getUserInfoUrl result, and the first also logs the address.
            // An own-host address that already holds 'u=' or 'a=' still has parameters appended.
            if (BaseApplication.loggedIn && (!url.contains("u=") && !url.contains("a="))) {
                web.loadUrl(getUserInfoUrl(url));
                LogUtils.d("log", url);
            } else {
                web.loadUrl(getUserInfoUrl(url));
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
        // The back key is consumed and sent to onBackPressed so that it walks page history; other
        // keys keep default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * gotoRegister checks this array; both read and write storage must be granted.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Page script reaches these as android.gotoLogin() and so on; on newer platform versions only
     * annotated methods are exposed.
     */
    public class WebViewJsBridge {
        @JavascriptInterface
        public void gotoLogin() {
            // Ignored when already logged in. Otherwise login is started under 10000, which
            // onActivityResult uses to reload the page.
            if (!BaseApplication.loggedIn) {
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                startActivityForResult(intent, 10000);
            }
        }

        @JavascriptInterface
        public void gotoprolist() {
            // Opens MainActivity with extra 'wby' set to 'licai' and finishes this screen.
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("wby", "licai");
            startActivity(intent);
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void gotoRegister() {
            // Without both storage permissions nothing opens; permission is requested under code
            // 10003 and the page stays on screen.
            if(EasyPermissions.hasPermissions(WebViewActivity.this,storagePermissions)){
                Intent intent = new Intent(WebViewActivity.this, RegistActivity.class);
                startActivity(intent);
                WebViewActivity.this.finish();
            }else{
                //功能未有存储权限,去申请
                EasyPermissions.requestPermissions(WebViewActivity.this, "必要的权限,用于获取验证所需要的图形验证码",
                        10003, storagePermissions);
            }
        }
    }

    @Override
    protected void onStart() {
        // Does nothing beyond the superclass, since all setup and the first load happen in
        // onCreate.
        super.onStart();
    }
}
