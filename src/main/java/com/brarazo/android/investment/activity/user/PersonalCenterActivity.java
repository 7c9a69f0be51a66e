/*
 * Shows the signed-in user's profile screen: a masked phone number, the verified name, the avatar,
 * and entries for bank card, login and trade passwords, gesture lock, the about page and logout.
 * Values come from the "qms" preferences, read in initData at creation and in onStart each time
 * the screen comes back. Changing the avatar runs as a chain: a permission check, a bottom popup,
 * then the camera (request 1) or the album (request 2), then the system crop (request 3). The
 * cropped bitmap is JPEG-encoded, Base64-encoded and posted to /User/setImage. Logout clears the
 * push alias and the stored credentials, finishes the activity, then posts /User/logout.
 */
package com.brarazo.android.investment.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.MessageBean;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.ProcessUtils;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.ValidationUtils;
import com.brarazo.android.investment.view.AlertDialog;
import com.brarazo.android.investment.view.NavigationBar;
import com.brarazo.android.investment.view.UISwitchButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.personal_head_img)
    ImageView personalHeadImg;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.select_address_img)
    ImageView selectAddressImg;
    @BindView(R.id.personal_head_layout)
    RelativeLayout personalHeadLayout;
    @BindView(R.id.personal_bank_layout)
    RelativeLayout personalBankLayout;
    @BindView(R.id.personal_login_pwd_layout)
    RelativeLayout personalLoginPwdLayout;
    @BindView(R.id.personal_trade_pwd_layout)
    RelativeLayout personalTradePwdLayout;
    @BindView(R.id.gesture_switch_btn)
    UISwitchButton gestureSwitchBtn;
    @BindView(R.id.personal_gesture_pwd_layout)
    RelativeLayout personalGesturePwdLayout;
    @BindView(R.id.exit_login_btn)
    TextView exitLoginBtn;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    File tempFile = null;
    /**
     * Counts alias retries in setJPushAlias for this activity instance. Once it reaches five,
     * failed results stop triggering new attempts.
     */
    private int retryCount = 0;

    /**
     * Shared by the login-password and trade-password entries. Each use calls setClass first,
     * which replaces the component left by the previous use.
     */
    private Intent intent = new Intent();

    /**
     * Checked before the avatar popup and requested under code 10004; onPermissionsGranted resumes
     * the popup under that same code.
     */
    String[] cameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * Guards the trade-password screen and is requested under code 10005.
     */
    String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * The last avatar JPEG as Base64 text, sent as the "file" upload parameter.
     */
    private String headBase64;
    /**
     * Mirrors the stored "isSet" flag. It is reloaded in onStart and written back when the switch
     * is turned off.
     */
    private boolean isGestureSet;
    /**
     * The bitmap returned by the crop step. It is shown at once, before the upload result is
     * known.
     */
    private Bitmap headBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity);
        // Binding must follow setContentView so the ids exist, and initData must follow binding
        // because it writes into the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        // An empty stored bank account name means no name is on record, so a placeholder label is
        // shown instead.
        if (PrefsUtils.getString("qms", "bankAccountName").equals("")) {
            personalName.setText("未验证");
        } else {
            personalName.setText(PrefsUtils.getString("qms", "bankAccountName"));
        }
        isGestureSet = PrefsUtils.getBoolean("qms", "isSet");
        // Showing the stored state is not the user's act, so the listener is off meanwhile.
        gestureSwitchBtn.setOnCheckedChangeListener(null);
        if (isGestureSet) {
            gestureSwitchBtn.setChecked(true);
        } else {
            gestureSwitchBtn.setChecked(false);
        }
        // Reattached after the stored state is shown, so only later toggles by the user reach it.
        gestureSwitchBtn.setOnCheckedChangeListener(gestureSwitchListener);
        super.onStart();
    }

    /**
     * The request codes are 1 for the camera, 2 for the album and 3 for the crop. Codes 1 and 2
     * feed into the crop (code 1 only when a photo was taken), and only code 3 uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Cleared on every result, whichever request it answers; openCamera and openAlbum also
        // clear it before leaving.
        BaseApplication.pushEnabled = false;
        if (requestCode == 2) {
            if (data != null) {
                uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {        //照相
            if (isSdCardMounted()) {
                // Rebuilds the same photo.jpg path that openCamera passed as the capture output,
                // and keeps it in photoFile so the crop result can delete it.
                photoFile = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
                if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.N) {
                    // The FileProvider authority is the current process name, the same one
                    // openCamera used for this file.
                    uri = FileProvider.getUriForFile(this, ProcessUtils.getCurrentProcessName(this), photoFile);
                    // 兼容android7.0 使用共享文件的形式
                } else {
                    uri = Uri.fromFile(photoFile);
                }
                cropImage(uri);
            } else {
                ToastUtils.show("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == 3 && resultCode != RESULT_CANCELED) {
            try {
                if (ValidationUtils.isNetworkAvailable(this)) {

                    // The crop was asked for return-data, so the cropped bitmap arrives in the
                    // "data" extra rather than as a file.
                    headBitmap = data.getParcelableExtra("data");
                    personalHeadImg.setImageBitmap(headBitmap);

                    // The full-size camera photo is no longer needed once the crop exists.
                    // photoFile is null when no camera photo was taken in this activity.
                    if (photoFile != null) {
                        if (photoFile.exists()) {
                            boolean delete = photoFile.delete();
                            System.out.println("delete = " + delete);
                        }
                    }

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Quality 100 keeps the 250 by 250 crop at full JPEG quality. The bytes are
                    // then Base64-encoded with DEFAULT flags, which wrap lines, and sent as text.
                    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    byte[] buff = outputStream.toByteArray();

                    byte[] encode = Base64.encode(buff, Base64.DEFAULT);
                    headBase64 = new String(encode);
                    // The filename is the text of the crop result's data URI with ".jpg" appended.
                    uploadHeadImage(authorization, username, headBase64, data.getData() + ".jpg");

                } else {
                    ToastUtils.show("网络或服务器异常");
                }
            } catch (Exception e) {
                // Any failure in this branch, such as a missing bitmap extra making compress
                // throw, is printed and the upload is skipped.
                e.printStackTrace();
            }
        } else if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            // When the crop is cancelled, the stored avatar URL is loaded back into the circle
            // image.
            ImageLoader.loadCircle(headImageUrl, personalHeadImg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity without calling the superclass.
        finish();
    }

    //裁剪图片方法实现
    private void cropImage(Uri uri) {
        // Asks the system crop activity for a square 250 by 250 result returned inside the intent
        // itself; it answers under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant lets the crop activity open a FileProvider content URI coming from the
        // camera branch.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @OnClick({R.id.personal_head_layout, R.id.personal_bank_layout,
            R.id.personal_login_pwd_layout, R.id.personal_trade_pwd_layout,
            R.id.personal_gesture_pwd_layout,R.id.personal_version_info_layout, R.id.exit_login_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.personal_head_layout:
                // Without camera and storage permissions, the popup waits for onPermissionsGranted
                // with code 10004.
                if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                    showPhotoPopup();
                } else {
                    EasyPermissions.requestPermissions(this, "需要提供照相机与访问文件的权限",
                            10004, cameraPermissions);

                }
                break;
            case R.id.personal_bank_layout:
                BaseApplication.returnScreen = 1;
                Intent bankIntent = new Intent();
                // A stored "isbank" that is neither empty nor "0" opens the card list. An empty
                // value or "0" opens card binding, tagged with the "ha" extra.
                if (!PrefsUtils.getString("qms", "isbank").equals("") &&
                        !PrefsUtils.getString("qms", "isbank").equals("0")) {
                    bankIntent.setClass(AppUtils.getAppContext(), MyBankActivity.class);
                } else {
                    bankIntent.putExtra("ha", "grzx");
                    bankIntent.setClass(AppUtils.getAppContext(), BindBankCardActivity.class);
                }
                startActivity(bankIntent);
                break;
            case R.id.personal_login_pwd_layout:
                intent.setClass(AppUtils.getAppContext(), ModifyPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_trade_pwd_layout:
                // The trade-password screen needs storage access, which the rationale text ties to
                // fetching a picture captcha. When the permission is missing, onPermissionsGranted
                // opens the screen under code 10005.
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    intent.setClass(AppUtils.getAppContext(), SetTradePwdActivity.class);
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(this, "需要提供访问文件的权限来获取图形验证码",
                            10005, storagePermissions);

                }
                break;
            case R.id.personal_gesture_pwd_layout:

                break;
            case R.id.personal_version_info_layout:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.exit_login_btn:
                // Logout runs only after confirmation; the negative button just closes the dialog.
                new AlertDialog(this).build().setMessage("是否确认退出").
                        setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout(username, authorization);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

                break;
        }

    }

    private void logout(final String username, final String authorization) {

        // Sets the push alias to an empty string before the local credentials are removed.
        setJPushAlias();

        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("authorization", authorization);
        // The parameters are taken from the method's arguments, so the request still carries the
        // credentials after the preferences lose them below.
        final String paramString = AppUtils.mapToString(params);

        // Local sign-out is done before the server answers. The session flags flip, the stored
        // credentials and the "appraisal" key are removed, and the activity finishes.
        BaseApplication.loggedIn = false;
        BaseApplication.accountChanged = true;
        PrefsUtils.remove("qms", "authorization");
        PrefsUtils.remove("qms", "username");

        SharedpfTools.getInstance(this).removeKey("appraisal");
        gestureSwitchBtn.setEnabled(false);
        finish();
        // The request is sent after finish(), so its callback only shows a toast. An "end" other
        // than "ok" is still reported as a sign-out, with a conflict notice.
        HttpClient.getInstance().postParameters("/User/logout", paramString, new HttpClient.ResultCallback() {

            @Override
            public void onResult(String response) {
                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                if ("ok".equals(msgBean.getEnd())) {
                    ToastUtils.show("成功退出账户");
                } else {
                    ToastUtils.show("成功退出，但是此前有登录冲突");
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10004) {
            showPhotoPopup();
        } else if (requestCode == 10005) {
            intent.setClass(AppUtils.getAppContext(), SetTradePwdActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10004) {
            ToastUtils.show("不能访问照相机");
        } else if (requestCode == 10005) {
            ToastUtils.show("需要权限来获取图形验证码");
        }
    }

    private void showPhotoPopup() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.show_update_personal_pop, null);

        // Full width, content height, and focusable so it takes touches while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);

        Drawable background = getResources().getDrawable(R.drawable.popupwindow_background);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // However the popup closes, the dismiss listener restores the window alpha, undoing the
        // 0.5 dimming set at the end of this method.
        popupWindow.setOnDismissListener(new DismissListener());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView cameraText = (TextView) contentView.findViewById(R.id.camera_text);
        TextView albumText = (TextView) contentView.findViewById(R.id.album_text);
        Button cancelBtn = (Button) contentView.findViewById(R.id.cancel_pop_btn);

        cameraText.setOnClickListener(popupClickListener);
        albumText.setOnClickListener(popupClickListener);
        cancelBtn.setOnClickListener(popupClickListener);

        contentView.setFocusable(true);
        // Anchored to the bottom centre of the window; the activity's window is then dimmed.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Every option dismisses the popup, including cancel, which has no case. For the camera and
     * album options this happens after the chosen source is launched.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.camera_text:
                    openCamera();
                    break;

                case R.id.album_text:
                    openAlbum();
                    break;

            }
            dismissPopup();
        }
    };

    private void openCamera() {
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From API 24 a file URI cannot be handed to another app, so a FileProvider
                // content URI with a read grant is used instead.
                uri = FileProvider.getUriForFile(this, ProcessUtils.getCurrentProcessName(this), new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
                // 兼容android7.0 使用共享文件的形式
            } else {
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
            }
            // Without mounted storage no output URI is set, and the request 1 result then only
            // shows the missing-card toast.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        BaseApplication.pushEnabled = false;
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastUtils.show("没有授权钱秘书打开相机的权限");
        }
    }

    private boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts; a read-only or absent card returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public void openAlbum() {
        // Picks any image; the result comes back as request 2 and goes straight to the crop.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        BaseApplication.pushEnabled = false;
        startActivityForResult(intent, 2);
    }

    /**
     * Posts the Base64 avatar with the given credentials to /User/setImage.
     */
    private void uploadHeadImage(final String authorization, final String username, final String headBase64, final String filename) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("authorization", authorization);
        params.put("username", username);
        params.put("file", headBase64);
        params.put("filename", filename);
        final String paramString = AppUtils.mapToString(params);
        HttpClient.getInstance().postParameters("/User/setImage", paramString, new HttpClient.ResultCallback() {

            @Override
            public void onResult(String response) {
                MessageBean messageBean = JsonUtils.fromJson(response, MessageBean.class);
                // On "ok", the server's image URL becomes the stored "img" value that initData
                // loads next time, and any popup still open is closed.
                if ("ok".equals(messageBean.getEnd())) {
                    BaseApplication.pendingLogin = true;
                    ToastUtils.show(messageBean.getMessage());
                    headImageUrl = messageBean.getImg();
                    PrefsUtils.putString("qms", "img", headImageUrl);
                    LogUtils.d("tt", headImageUrl);
                    dismissPopup();
                } else {
                    ToastUtils.show(messageBean.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private PopupWindow popupWindow;
    /**
     * The credentials are read once in initData and reused for the upload and for logout.
     */
    private String authorization;
    private String username;
    /**
     * The avatar URL shown in the circle image, updated after a successful upload.
     */
    private String headImageUrl;
    /**
     * Set only when a camera result arrives, and deleted after the crop result.
     */
    private File photoFile;

    private void initData() {
        username = PrefsUtils.getString("qms", "username");
        authorization = PrefsUtils.getString("qms", "authorization");
        try {
            // Masks the middle of an 11-character username: "12345678901" becomes "123****8901". A
            // shorter or missing username throws, the exception is swallowed, and the phone label
            // keeps its layout text.
            String userPhoneStart = username.substring(0, 3);
            String userPhoneEnd = username.substring(7, 11);
            personalPhone.setText(userPhoneStart + "****" + userPhoneEnd);
        } catch (Exception e) {

        }
        // The listener is attached here as well as in onStart; onStart detaches it while it
        // restores the stored state.
        gestureSwitchBtn.setOnCheckedChangeListener(gestureSwitchListener);
        headImageUrl = PrefsUtils.getStringWithDefault("qms", "img", "");
        ImageLoader.loadCircle(headImageUrl, personalHeadImg);
        // The navigation bar's left button finishes this activity.
        navigationBar.setLeftClickFinish(this);
    }

    private CompoundButton.OnCheckedChangeListener gestureSwitchListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.d("dev", "切换" + isChecked);
            // Turning the switch on opens the gesture setup screen without writing the flag here.
            // onStart re-reads "isSet" when this screen comes back and sets the switch to match.
            if (isChecked) {
                Intent intent = new Intent(PersonalCenterActivity.this, SetGesturePwdActivity.class);
                startActivity(intent);
            } else {
                // Turning the switch off clears the stored flag at once.
                isGestureSet = false;
                PrefsUtils.putBoolean("qms", "isSet", isGestureSet);
            }
        }
    };

    /**
     * 消失时的监听
     */
    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full window opacity after the 0.5 dimming from showPhotoPopup.
            setWindowAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup, and 1 restores
     * it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void dismissPopup() {
        // Does nothing if no popup was ever created or it is already hidden. Both the popup click
        // listener and a successful upload call this.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setJPushAlias() {
        // The callback retries on codes 6002 and -994, at most five retries in total for this
        // activity instance, so six attempts at most. Code -996 shows a no-network toast, 0 is
        // logged as success, and any other code is logged.
        JPushInterface.setAlias(AppUtils.getAppContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                switch (responseCode) {
                    case 0:
                        LogUtils.i("dev", "jpush大成功");
                        break;
                    case 6002:
                    case -994:
                        // 重试，最多5次
                        if (retryCount < 5) {
                            setJPushAlias();
                            ++retryCount;
                        }
                        break;
                    case -996:
                        //网络问题
                        ToastUtils.show("网络未连接");
                        break;
                    default:
                        LogUtils.i("dev", "我的妈，jpush疯了：" + responseCode);
                }
            }
        });

    }
}
