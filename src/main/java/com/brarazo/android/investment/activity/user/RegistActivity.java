/*
 * Runs the phone registration screen. Five text fields and an agreement checkbox decide, by their
 * lengths and state, when the send-code and next buttons are enabled. A captcha image is
 * downloaded with this class's own OkHttp client on every resume or refresh. The Set-Cookie from
 * that download is kept and sent with the SMS-code request through postRequest. Next checks the
 * phone-state permission, reads the device id and validates the input. registerUser then posts
 * through the shared HttpClient. On success it saves the credentials, fetches the user info and
 * offers bank-card binding. Network results come back through the handler taken from
 * AppUtils.getHandler.
 */
package com.brarazo.android.investment.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.bean.user;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AlertDialogUtils;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.MessageEvent;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.utils.SharedpfTools;
import com.brarazo.android.investment.utils.SmsCodeTimer;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.ValidationUtils;
import com.brarazo.android.investment.view.AlertDialog;
import com.brarazo.android.investment.view.LoadDialog;
import com.brarazo.android.investment.view.NavigationBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click target for every bound view and as the checkbox's checked-change listener.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.user_phone_text)
    EditText userPhoneText;
    @BindView(R.id.regist_phone_clean_img)
    ImageView registPhoneCleanImg;
    @BindView(R.id.first_pwd)
    EditText firstPwd;
    @BindView(R.id.first_clean_img)
    ImageView firstCleanImg;
    @BindView(R.id.two_pwd)
    EditText twoPwd;
    @BindView(R.id.two_clean_img)
    ImageView twoCleanImg;
    @BindView(R.id.user_auth_code)
    EditText userAuthCode;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.regist_phone_img_refresh)
    ImageView ivRefresh;
    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;

    /**
     * Starts empty. It is set from TelephonyManager only when READ_PHONE_STATE is held, so the
     * denied-permission path submits whatever value it still has.
     */
    String deviceId = "";
    /**
     * One watcher is shared by all five text fields. Its callbacks ignore the changed text and
     * recheck every field each time.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A clear icon shows only while its field has text. INVISIBLE keeps the icon's layout
            // space, so the fields do not shift.
            if (userPhoneText.length() > 0) {
                registPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                registPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            if (firstPwd.length() > 0) {
                firstCleanImg.setVisibility(View.VISIBLE);
            } else {
                firstCleanImg.setVisibility(View.INVISIBLE);
            }
            if (twoPwd.length() > 0) {
                twoCleanImg.setVisibility(View.VISIBLE);
            } else {
                twoCleanImg.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both buttons need an 11-character phone and a 4-character image code. For example, a
            // 3-character image code disables both buttons whatever else is typed.
            if (userPhoneText.getText().toString().length() == 11 && edtImgAuth.getText().toString().length() == 4) {
                // Send-code is enabled only while its label is the idle text, which
                // requestVerifyCode restores after a failure. Any other label leaves the button's
                // enabled state unchanged here.
                if ("获取验证码".equals(sendCodeBtn.getText().toString())) {
                    sendCodeBtn.setEnabled(true);
                }
                // Next needs a 6-character SMS code, two passwords of 6 to 16 characters each, and
                // the agreement checked. A 17-character password keeps it disabled.
                if (userAuthCode.length() == 6 && firstPwd.length() >= 6 && firstPwd.length() <= 16 && twoPwd.length() >= 6 && twoPwd.length() <= 16 && ckAgree.isChecked()) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            } else {
                nextBtn.setEnabled(false);
                sendCodeBtn.setEnabled(false);
            }
        }
    };
    private LoadDialog loadDialog;
    /**
     * A new timer is made on each send-code click. requestVerifyCode's failure handling cancels
     * it, so it must exist before the request is sent.
     */
    private SmsCodeTimer countDownTimer;
    /**
     * Every network result, failure callback and download callback in this class is posted here.
     */
    private Handler handler = AppUtils.getHandler();

    /**
     * The model and SDK level feed the User-Agent of the image download, for example
     * "sdk:29;type:Pixel 4;".
     */
    String deviceModel = Build.MODEL;
    String sdkVersion = Build.VERSION.SDK + "";
    /**
     * 10-second connect and 30-second read and write timeouts, with no retry on connection
     * failure. Only postRequest and downloadFile use this client. registerUser and fetchUserInfo
     * go through the shared HttpClient, so they do not carry the cookie.
     */
    private OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
    /**
     * Name=value pair of the first cookie from the latest image download. It is null until a
     * download brings one, and postRequest sends it as the cookie header only when set.
     */
    String cookie;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        // Must run before the listeners below, because it fills the fields they are attached to.
        ButterKnife.bind(this);
        userPhoneText.addTextChangedListener(textWatcher);
        userAuthCode.addTextChangedListener(textWatcher);
        // The image-code field is watched too, since its length gates both buttons.
        edtImgAuth.addTextChangedListener(textWatcher);
        firstPwd.addTextChangedListener(textWatcher);
        twoPwd.addTextChangedListener(textWatcher);
        // The checkbox is gated in onCheckedChanged and not by the text watcher, which only reads
        // it.
        ckAgree.setOnCheckedChangeListener(this);
        loadDialog = new LoadDialog(this).build();
        // Not cancelable, so it stays up until the register callback dismisses it.
        loadDialog.setCancelable(false);
        navigationBar.setLeftClickFinish(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh image is fetched on every resume. Coming back to the screen replaces the shown
        // code and the saved cookie.
        loadAuthImage();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 验证码请求
     *
     * @param type        type=1注册
     */
    private void requestVerifyCode(String phoneNumber, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", phoneNumber);
        map.put("type", type);
        // The typed image code goes with the request, and postRequest adds the cookie from the
        // download that produced that image.
        map.put("authCode", edtImgAuth.getText().toString());
        postRequest("/User/getIdentifyingCode", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                LogUtils.d("regtagre", response);
                MsgBean msgBean = null;
                try {
                    // If the parse fails or returns null, the catch below takes over. On "ok" an
                    // event carrying the phone number is posted, and the countdown keeps running.
                    msgBean = JsonUtils.fromJson(response, MsgBean.class);
                    if ("ok".equals(msgBean.getEnd())) {
                        EventBus.getDefault().post(new MessageEvent("显示发送验证码的通知", userPhoneText.getText().toString()));
                        return;
                    } else {
                        // The toast text comes from getMessage when end is "error", and from
                        // getMsg for any other value.
                        ToastUtils.show("error".equals(msgBean.getEnd()) ? msgBean.getMessage() : msgBean.getMsg());
                        // A rejected request resets everything for a retry: a new image, a stopped
                        // countdown, the idle label and an enabled button.
                        loadAuthImage();
                        countDownTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    // Falls back to reading the reply as a ResultBean. If that also fails, a fixed
                    // daily-limit message is shown. The finally block resets the button either
                    // way.
                    ResultBean resultBean = null;
                    try {
                        resultBean = JsonUtils.fromJson(response, ResultBean.class);
                        String msg = resultBean.getMsg();
                        ToastUtils.show(msg);
                    } catch (Exception exc) {
                        ToastUtils.show("一天只能发5条");
                    } finally {
                        loadAuthImage();
                        countDownTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                }
            }

            // No reset happens for a transport failure or a non-success reply, because postRequest
            // only calls this callback in those cases.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 注册
     */
    private void registerUser(final String username, String password, String phoneId, String code, String registPlatform, String channel, String inviteId, String type) {
        // submitRegistration passes "1" for registPlatform, an empty inviteId and "0" for type.
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("phoneId", phoneId);
        map.put("code", code);
        map.put("registPlatform", registPlatform);
        map.put("channel", channel);
        map.put("inviteId", inviteId);
        map.put("type", type);
        final String params = AppUtils.mapToString(map);
        // Goes through the shared HttpClient, not postRequest, so no image-session cookie is
        // attached.
        HttpClient.getInstance().postParameters("/User/register", params, new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                // Dismissed first so the dialog closes whatever the parse below does.
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                LogUtils.d("regtag", "注册返回: " + msgBean.getEnd());
                if ("ok".equals(msgBean.getEnd())) {
                    SharedpfTools.getInstance(RegistActivity.this).setAppraisal(0);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(twoPwd.getWindowToken(), 0);
                    // The session flags are set before the prompt, so whichever screen the dialog
                    // opens sees the new login.
                    BaseApplication.loggedIn = true;
                    BaseApplication.accountChanged = true;
                    BaseApplication.justRegistered = true;
                    // The username and token must be stored before fetchUserInfo, because it reads
                    // both back from the same "qms" store.
                    PrefsUtils.putString("qms", "username", username);
                    PrefsUtils.putString("qms", "authorization", msgBean.getAuthorization());
                    fetchUserInfo();
                    // Both buttons finish this activity. Confirm opens bank-card binding, and
                    // cancel returns to the main screen.
                    AlertDialogUtils alertDialogUtils = new AlertDialogUtils(RegistActivity.this) {
                        @Override
                        protected void onConfirm() {
                            Intent intent = new Intent(AppUtils.getAppContext(), BindBankCardActivity.class);
                            intent.putExtra("ha", "shouye");
                            RegistActivity.this.startActivity(intent);
                            RegistActivity.this.finish();
                        }

                        @Override
                        protected void onCancel() {
                            Intent intent = new Intent(AppUtils.getAppContext(), MainActivity.class);
                            intent.putExtra("wby", "shouye");
                            RegistActivity.this.startActivity(intent);
                            RegistActivity.this.finish();
                        }
                    };
                    alertDialogUtils.show("提示", "注册完成,是否去绑卡?", "去绑卡", "取消");
                } else {
                    // Re-enabled so the user can correct the input and submit again.
                    nextBtn.setEnabled(true);
                    ToastUtils.show(msgBean.getMessage());
                }
            }

            @Override
            public void onFinished() {
                // Restores the button and dismisses the dialog, the same state as a rejected reply
                // leaves.
                nextBtn.setEnabled(true);
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息并保存
     */
    private void fetchUserInfo() {
        // Uses the credentials that registerUser stored just before calling this method.
        Map<String, Object> map = new HashMap<>();
        map.put("username", PrefsUtils.getString("qms", "username"));
        map.put("authorization", PrefsUtils.getString("qms", "authorization"));
        HttpClient.getInstance().postParameters("/User/getUserInfo", AppUtils.mapToString(map), new HttpClient.ResultCallback() {
            @Override
            public void onResult(String response) {
                LogUtils.i("zxq", "用户信息：" + response);
                user userModel = JsonUtils.fromJson(response, user.class);
                // If the reply has no usersInfo, this first access throws, HttpClient logs it,
                // and none of the fields below are written.
                PrefsUtils.putString("qms", "usersId", String.valueOf(userModel.getUsersInfo().getUsersId()));
                // Each amount is turned into a string with + "" before storing. The text is
                // whatever the getter's value prints as.
                PrefsUtils.putString("qms", "leftmoney", userModel.getUsersInfo().getLeftMoney() + "");
                PrefsUtils.putString("qms", "totalinvestwant", userModel.getUsersInfo().getTotalInvestWant() + "");
                PrefsUtils.putString("qms", "totalmoney", userModel.getUsersInfo().getTotalMoney() + "");
                PrefsUtils.putString("qms", "totalinvest", userModel.getUsersInfo().getTotalInvest() + "");
                PrefsUtils.putString("qms", "totalprofit", userModel.getUsersInfo().getTotalProfit() + "");
                PrefsUtils.putString("qms", "totalprofitwant", userModel.getUsersInfo().getTotalProfitWant() + "");
                PrefsUtils.putString("qms", "freezemoney", userModel.getUsersInfo().getFreezeMoney() + "");
                PrefsUtils.putString("qms", "freezemoneywant", userModel.getUsersInfo().getFreezeMoneyWant() + "");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 加载新的验证码图片
     */
    private void loadAuthImage() {
        // The random query value makes every URL different, so no cache returns an earlier image.
        String url = HttpClient.apiRoot("https://api.lendingapp.example") + "/common/authCode.do?abc=" + Math.random();
        File cacheDir = Environment.getExternalStorageDirectory();
        // The file is named "auth_img" in the external storage root. Each download overwrites the
        // previous one.
        File saveFile = new File(cacheDir, "auth_img");
        String fileName = saveFile.getAbsolutePath();
        downloadFile(url, fileName, new HttpClient.DownloadCallback() {
            @Override
            public void onFileReceived(File file) {
                // The cached entry is dropped first because every download reuses the same path.
                ImageLoader.invalidateCache(file);
                ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
            }

        });
    }

    /**
     * 注册提交
     */
    public void submitRegistration() {
        // Checks run in order (phone, password format, then match). The first failure shows a
        // toast and submits nothing.
        String pwd = firstPwd.getText().toString();
        if (!ValidationUtils.isPhoneValid(userPhoneText.getText().toString())) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        } else if
                (!pwd.matches("[a-zA-Z\\d+]{6,16}")) {
            ToastUtils.show("密码格式错误");
            return;
        } else if (!firstPwd.getText().toString().equals(twoPwd.getText().toString())) {
            ToastUtils.show("两次输入密码不一致");
        } else {
            // The button stays disabled and the dialog stays up until registerUser's callback
            // reverses both.
            nextBtn.setEnabled(false);
            loadDialog.show();
            registerUser(userPhoneText.getText().toString(), firstPwd.getText().toString(),
                    deviceId, userAuthCode.getText().toString(), "1", AppUtils.getChannelCode(), "", "0");
        }
    }



    private RequestBody buildParams(String params) {
        // The whole serialized parameter string is sent as a single form field named "parameters".
        return new FormBody.Builder().add("parameters", params).build();
    }

    /**
     * Posts onFinished to the handler. Any exception it throws is logged and kept from escaping
     * the posted Runnable.
     */
    private void runCallback(final HttpClient.ResultCallback resultCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    try {
                        resultCallback.onFinished();
                    } catch (Exception e) {
                        LogUtils.d("zxq", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts onResult in the same way. The response string has already been read on the calling
     * thread.
     */
    private void postCallback(final String response, final HttpClient.ResultCallback resultCallback) {
        handler.post(new Runnable() {
            public void run() {
                if (resultCallback != null) {
                    try {
                        resultCallback.onResult(response);
                    } catch (Exception e) {
                        LogUtils.d("zxq", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Cancels the call from the handler's thread.
     */
    private void cancelCall(Exception exception, final Call call) {
        handler.post(new Runnable() {
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * Every request carries the cookie from the last image download, when there is one, so the
     * server sees the session that issued the shown image code.
     */
    public void postRequest(String path, String params, final HttpClient.ResultCallback resultCallback) {
        // The URL is the API root plus the given path, and the body is the single-field form from
        // buildParams.
        Request.Builder builder = new Request.Builder().url(HttpClient.apiRoot("https://api.lendingapp.example") + path).post(buildParams(params));
        if (cookie != null) {
            builder.header("cookie", cookie);
        }
        Request request = builder.build();
        LogUtils.d("regtagre", request.headers().toString());
        final Call call = this.httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException exception) {
                // On failure the call is cancelled and only onFinished runs. onResult is never
                // called.
                RegistActivity.this.cancelCall(exception, failedCall);
                RegistActivity.this.runCallback(resultCallback);
            }

            @Override
            public void onResponse(Call responseCall, final Response response) throws IOException {
                // A non-success status shows its code in a toast, and only onFinished runs.
                if (response == null || !response.isSuccessful()) {
                    AppUtils.getHandler().post(new Runnable() {
                        public void run() {
                            ToastUtils.show("请求失败:" + response.code());
                        }
                    });
                    RegistActivity.this.runCallback(resultCallback);
                    return;
                }
                // The body is read here, on OkHttp's callback thread, before the string is posted.
                RegistActivity.this.postCallback(response.body().string(), resultCallback);
            }
        });
        // The check runs after enqueue. With no network a toast is shown and the call is
        // cancelled, and OkHttp then reports the cancel through onFailure, which runs onFinished.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.getHandler().post(new Runnable() {
                public void run() {
                    ToastUtils.show("网络未连接");
                }
            });
            call.cancel();
        }
    }

    public void downloadFile(String url, final String filePath, final HttpClient.DownloadCallback downloadCallback) {
        // A GET request whose User-Agent is built from the SDK level and the device model.
        this.httpClient.newCall(new Request.Builder().url(url).addHeader("haha", "yes").header("Authorization", "Client-ID ").header("User-Agent", "sdk:" + this.sdkVersion + ";type:" + this.deviceModel + ";").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                // A failed download gets no callback, so the previous image and cookie stay.
                RegistActivity.this.cancelCall(exception, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // 保存验证码会话的 Cookie，供后续请求使用
                    List<String> cookies = response.headers().values("Set-Cookie");
                    // The first Set-Cookie header, when there is one, up to any ';': "sid=abc123;
                    // Path=/" becomes "sid=abc123", and "sid=abc123" stays as it is.
                    if (!cookies.isEmpty()) {
                        RegistActivity.this.cookie = cookies.get(0).split(";")[0];
                    }
                    // The stream is handed over together with its ownership. saveStreamToFile
                    // closes it.
                    RegistActivity.this.saveStreamToFile(response.body().byteStream(), filePath, downloadCallback);
                } else if (response != null) {
                    // An unsuccessful reply is closed without a callback and without touching the
                    // cookie.
                    response.close();
                }
            }
        });
    }

    /**
     * Copies the body to filePath in 2048-byte chunks, then posts the file to the callback.
     * Nothing is written when the callback is null. A write error is only logged, and the callback
     * still gets the file as it is on disk. Both streams are closed either way.
     */
    private void saveStreamToFile(InputStream inputStream, String filePath, final HttpClient.DownloadCallback downloadCallback) {
        final File file = new File(filePath);
        if (downloadCallback != null) {
            try (InputStream body = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = body.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                LogUtils.d("zxq", e + "");
            }
        }
        // Posted even after a write error, so the loader shows whatever the file now holds.
        this.handler.post(new Runnable() {
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onFileReceived(file);
                }
            }
        });
    }

    //联系客服
    public void showServiceHotline() {
        // A dialog with a call button and a cancel button that does nothing except close the
        // dialog.
        AlertDialog dialog = new AlertDialog(RegistActivity.this).build().setTitle("客服热线").setMessage("400-0123-456").setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once and needs CALL_PHONE, which onClick checks before
                // opening this dialog.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "4000123456");
                intent.setData(data);
                // A failed start is told to the user.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // 跳转失败
                    ToastUtils.show("无法拨打电话");
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking the box enables next only when the watcher's other conditions also hold, and
        // otherwise leaves it as it was. Unchecking always disables it.
        if (isChecked) {
            if (userPhoneText.getText().toString().length() == 11 && edtImgAuth.getText().toString().length() == 4) {
                if (userAuthCode.length() == 6 && firstPwd.length() >= 6 && firstPwd.length() <= 16 && twoPwd.length() >= 6 && twoPwd.length() <= 16) {
                    nextBtn.setEnabled(true);
                }
            }
        } else {
            nextBtn.setEnabled(false);
        }
    }

    @Override
    @OnClick({R.id.regist_phone_clean_img, R.id.first_clean_img, R.id.two_clean_img, R.id.send_code_btn,
            R.id.brarazo_user_agreement, R.id.next_btn, R.id.rl_agree, R.id.regist_phone_img_refresh, R.id.rl_kefu})
    public void onClick(View v) {
        switch (v.getId()) {
            // Validates the phone, disables the button and starts a 60-second countdown that ticks
            // every second. Then it sends the request and moves focus to the SMS-code field.
            case R.id.send_code_btn:
                if (!ValidationUtils.isPhoneValid(userPhoneText.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                sendCodeBtn.setEnabled(false);
                countDownTimer = new SmsCodeTimer(60000, 1000, sendCodeBtn);
                countDownTimer.start();
                requestVerifyCode(userPhoneText.getText().toString(), "1");
                userAuthCode.requestFocus();
                break;
            case R.id.regist_phone_clean_img:
                userPhoneText.setText("");
                break;
            case R.id.first_clean_img:
                firstPwd.setText("");
                break;
            case R.id.two_clean_img:
                twoPwd.setText("");
                break;
            case R.id.brarazo_user_agreement:
                // Opens the service-agreement page.
                AppUtils.openUrl("www.lendingapp.example/events/servicenote/index.html");
                break;
            case R.id.regist_phone_img_refresh:
                loadAuthImage();
                break;
            case R.id.next_btn:
                // getDeviceId needs READ_PHONE_STATE. Without it, request code 10000 is asked for,
                // and the answer arrives in onPermissionsGranted or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                    submitRegistration();
                } else {
                    EasyPermissions.requestPermissions(this, "APP运行所需权限", 10000, Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case R.id.rl_agree:
                // Tapping the row flips the checkbox, which then runs onCheckedChanged.
                if (ckAgree.isChecked()) {
                    ckAgree.setChecked(false);
                } else {
                    ckAgree.setChecked(true);
                }
                break;
            case R.id.rl_kefu:
                // Without CALL_PHONE, request code 10001 is asked for before the hotline dialog
                // can open.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                    showServiceHotline();
                } else {
                    EasyPermissions.requestPermissions(this, "拨打电话功能需要提供必要权限", 10001, Manifest.permission.CALL_PHONE);
                }
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Same as the click path once READ_PHONE_STATE is granted: read the id, then submit.
        if (requestCode == 10000) {
            TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            submitRegistration();
        }
        if (10001 == requestCode) {
            showServiceHotline();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10000) {
            // A denial still submits, using deviceId as it stands, which is empty if it was never
            // read.
            submitRegistration();
        } else if (10001 == requestCode) {
            // The call dialog is not opened when CALL_PHONE is refused.
            ToastUtils.show("拨打电话功能需要提供必要权限");
        }
    }
}
