package com.brarazo.android.investment.activity.function;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.application.BaseApplication;

import java.util.List;

/**
 * 安全保障web-view
 *
 */
public class SecurityAssuranceWebView extends BaseActivity implements View.OnClickListener
{
    /**
     * Looked up with findViewById in onCreate; only ivFczHshareIcon and tvInvestment are bound by
     * ButterKnife.
     */
    private TextView titleText;
    private ProgressBar progressBar;
    private ImageView backBtn;
    private ImageView shareBtn;
    private TextView inviteText;
    private ImageView longBackBtn;
    public WebView webView;
    private String url = "";
    @BindView(R.id.iv_fcz_hshare_icon)
    ImageView ivFczHshareIcon;
    @BindView(R.id.tv_investment)//马上投资
    TextView tvInvestment;
    private RelativeLayout rootLayout;

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * 设置透明状态栏（SDK>=19）
     */
    private void setTransparentStatusBar() {
        // Lollipop and up: the layout extends under the status bar and that bar is painted
        // transparent. KitKat up to Lollipop only makes it translucent, and older versions are
        // left unchanged. Called only for pages matching none of the known substrings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back buttons go through onBackPressed, so they step back through page history
            // before finishing.
            case R.id.back:
            case R.id.long_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_assurance_web);
        // Must run before the branches below, since the fallback case makes ivFczHshareIcon
        // visible.
        ButterKnife.bind(this);
        rootLayout = (RelativeLayout)findViewById(R.id.oaa);
        //找控件
        titleText = (TextView)findViewById(R.id.tit);
        backBtn = (ImageView)findViewById(R.id.back);
        shareBtn = (ImageView)findViewById(R.id.iv_share);
        inviteText = (TextView)findViewById(R.id.tv_invite);
        longBackBtn = (ImageView)findViewById(R.id.long_back);


        //事件监听
        longBackBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        inviteText.setOnClickListener(this);


        //加载URL地址
        url = getIntent().getStringExtra("url");

        // The first matching substring wins, so an address containing both "question" and "friend"
        // gets the help-center title. Only the "friend" case shows the share and invite controls.
        if(url.contains("noviceraiderslba")){//新手攻略
            titleText.setText("新手攻略");
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }else if(url.contains("question")){//帮助中心
            titleText.setText("帮助中心");
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }else if(url.contains("html5/fix/") || url.contains("html5/exp/")){//电子合同
            titleText.setText("电子合同");
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }else if(url.contains("friend")){//邀请好友
            titleText.setText("邀请好友");
            shareBtn.setVisibility(View.VISIBLE);
            inviteText.setVisibility(View.VISIBLE);
        }else if(url.contains("safe")){
            titleText.setText("安全保障");
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }else if(url.contains("servicenote")){
            titleText.setText("服务协议");
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }else{//其他页面
            // Fallback: hides the title and the R.id.oaa layout, and shows the long back button
            // and ivFczHshareIcon.
            setTransparentStatusBar();
            titleText.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
            longBackBtn.setVisibility(View.VISIBLE);
            ivFczHshareIcon.setVisibility(View.VISIBLE);
        }


        //加载进度条
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        //webView
        webView = (WebView)findViewById(R.id.webview);
        //webview设置
        WebSettings webSettings = webView.getSettings();

        // 开启javascript
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 不使用缩放工具
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true); //使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // No cache is used and the app cache is off, so each load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAppCacheEnabled(false);
        // Below JELLY_BEAN_MR1 this runs after setAllowFileAccess(true) above and turns file
        // access back off; it also lets JavaScript open windows on its own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//显示进度加载
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; lower values, e.g. 35, set the bar to that value.
                if (newProgress == 100)
                {
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setProgress(newProgress);
                }
                Log.e("wby","进度："+newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, whatever its scheme, is loaded in this same WebView, and
                // returning true skips the default handling, so links never leave the activity.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    protected void onStart() {
        // Runs on every onStart, not just after creation, so the bridge is re-registered and the
        // page reloaded each time the activity becomes visible; webView is already set by
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {//给安卓加一个接口
            webView.addJavascriptInterface(new SecurityWebJsBridge(), "android");
        }
        else {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.addJavascriptInterface(new SecurityWebJsBridge(), "android");
        }
        webView.loadUrl("https://" + url);
        super.onStart();
    }

    public class SecurityWebJsBridge
    {
        @JavascriptInterface
        public void gotoRegister(){//注册

        }
        @JavascriptInterface
        public void gotoMoneybag(){//钱包

        }
        @JavascriptInterface
        public void gotoprolist(){//首页
            // Opens MainActivity with extra "wby" set to "licai" and closes this page.
            Intent intent = new Intent(SecurityAssuranceWebView.this, MainActivity.class);
            intent.putExtra("wby", "licai");
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.tv_investment)
    public void onViewClicked() {
        Intent intent;
        // Logged in: opens MainActivity with "wby" set to "licai"; otherwise opens LoginActivity.
        // This activity is not finished in either case, so back returns here.
        if (BaseApplication.loggedIn) {
            intent =  new Intent(SecurityAssuranceWebView.this, MainActivity.class);
            intent.putExtra("wby","licai");
        }else{
            intent = new Intent(SecurityAssuranceWebView.this,LoginActivity.class);
        }
        startActivity(intent);
    }
}
