/*
 * Base activity whose shared behaviour is inherited by the app's screens: the gesture-lock
 * timeout, forwarding of permission results to EasyPermissions, transparent status-bar styling, a
 * share panel and a reusable loading dialog. The lock timeout depends on call order across
 * activities. onStop records the time only when the whole app has left the foreground. A later
 * onResume compares that time with now, may open gesture verification, and then drops the entry.
 */
package com.brarazo.android.investment.activity.function;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brarazo.android.investment.activity.user.GestureVerifyActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.LoadDialog;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks{
    /**
     * 5 * 60 * 1000 = 300000 ms; onResume uses a strict greater-than, so a gap of exactly 300000
     * ms does not trigger verification.
     */
    public final static long APP_BACKGROUND_OUT_TIME = 5 * 60 * 1000; //5分钟
    public final static String APP_GOTOBACK_TIME = "appGotoBackTime";

    /**
     * Static, so every activity sees the same entry: whichever activity stops last writes it, and
     * whichever resumes first reads and clears it.
     */
    public static HashMap<String, Long> timeMap = new HashMap<>();

    private LoadDialog loadDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    //获取应用/页面是否在前台
    public static boolean isForeground(Context context) {
        // Scans every running process on the device and matches only a process named exactly as
        // the package, so differently named processes of the app are not counted.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        // A null list counts as background, so onStop will record a leave time in that case.
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if ((info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                    && info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    //沉浸式样式
    public void allTransparentBehave() {
        // On 5.0+ the content is laid out under a fully transparent status bar with the
        // light-status-bar flag set; on 4.4 only the translucent-status flag can be used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //4.4及以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //处理权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied, which are empty here for subclasses to override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    //用户同意授权
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    //用户拒绝授予权限
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only when the gesture preference is set, the user is logged in, and the
        // app is in the foreground.
        if (PrefsUtils.getBoolean("qms", "isSet") && BaseApplication.loggedIn && isForeground(this)) {
            try {
                // Example: left at time T and resumed at T+400000 ms, so 400000 > 300000 and
                // verification opens. The map is cleared in both branches so the same leave time
                // is never checked twice.
                if (timeMap.get(APP_GOTOBACK_TIME) != null) {
                    long leaveTime = timeMap.get(APP_GOTOBACK_TIME);
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - leaveTime) > APP_BACKGROUND_OUT_TIME) {
                        Intent gesturePasswordVerify = new Intent(this, GestureVerifyActivity.class);
                        gesturePasswordVerify.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gesturePasswordVerify);  //验证手势密码
                    }
                    timeMap.clear();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when moving between this app's own activities; the foreground test
        // keeps those switches from counting as leaving the app.
        if (!isForeground(this)) { //背景中
            long outTime = System.currentTimeMillis();
            timeMap.put(APP_GOTOBACK_TIME, outTime);  //存储离开应用的时间
        }
    }

    //分享
    public void showShare(String title, String content, String url, String imgurl) {
        // ShareSDK is initialised on every call before the panel is built.
        ShareSDK.initSDK(BaseActivity.this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(content);
        // 图片链接
        oks.setImageUrl(imgurl);
        oks.setSite("示例理财");
        // The same url serves as the title link, site link and content link.
        oks.setSiteUrl(url);
        oks.setUrl(url);
        // 启动分享GUI
        oks.show(BaseActivity.this);
    }

    /**
     * The dialog is built once per activity and reused; each call only replaces its message and
     * shows it again.
     */
    public void startProgressDailog(String msg) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this).build();
        }
        loadDialog.setMessage(msg);
        loadDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing if startProgressDailog was never called.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
