/*
 * Runs a phone-verification screen. The user enters a phone number and a four-character image
 * captcha, requests an SMS code, types the six-digit code, and on "next" has it checked by the
 * server before the registered OnActionListener receives the phone and code. One TextWatcher on
 * the three inputs re-evaluates both buttons after every edit. A new captcha image is fetched on
 * each resume and after each rejected send, using a private OkHttp client. The cookie from the
 * captcha response is replayed on the SMS-send request. Every network result that touches views or
 * listeners is posted through the shared handler.
 */
package com.brarazo.android.investment.fragment.user;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.callback.Callbacks.OnActionListener;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.http.HttpClient.DownloadCallback;
import com.brarazo.android.investment.http.HttpClient.ResultCallback;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.SmsCodeTimer;
import com.brarazo.android.investment.utils.ToastUtils;
import com.brarazo.android.investment.utils.ValidationUtils;
import com.brarazo.android.investment.view.LoadDialog;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

public class RetrieveFragment extends BaseFragment {

    @BindView(R.id.send_phone_content)
    TextView sendPhoneContent;
    @BindView(R.id.retrieve_phone_text)
    EditText retrievePhoneText;
    @BindView(R.id.retrieve_phone_clean_img)
    ImageView retrievePhoneCleanImg;
    @BindView(R.id.retrieve_auth_code)
    EditText retrieveAuthCode;
    @BindView(R.id.retrieve_send_code_btn)
    TextView retrieveSendCodeBtn;
    @BindView(R.id.retrieve_next_btn)
    TextView retrieveNextBtn;
    @BindView(R.id.retrieve_code_layout)
    RelativeLayout retrieveCodeLayout;
    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;
    @BindView(R.id.regist_phone_img_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;

    private OnActionListener nextListener;
    private SmsCodeTimer countDownTimer;
    private LoadDialog loadDialog;

    /**
     * Shared by the phone, SMS-code and captcha fields, so any edit re-evaluates both buttons from
     * the current contents of all three, not just the field that changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: a valid phone, a four-character captcha and a five-character SMS code
            // enable send (when it shows its idle label) but keep next disabled. Typing the sixth
            // character enables next. An empty phone disables next and hides the clear icon but
            // leaves the send button unchanged.
            if (retrievePhoneText.length() > 0) {
                retrievePhoneCleanImg.setVisibility(View.VISIBLE);
                if (ValidationUtils.isPhoneValid(retrievePhoneText.getText().toString()) && edtImgAuth.getText().toString().length() == 4) {
                    // The label check keeps an edit from re-enabling send while the button shows
                    // any text other than the idle label that onFinished and the failure paths
                    // restore.
                    if ("获取验证码".equals(retrieveSendCodeBtn.getText())) {
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                    if (retrieveAuthCode.length() == 6) {
                        retrieveNextBtn.setEnabled(true);
                    } else {
                        retrieveNextBtn.setEnabled(false);
                    }
                } else {
                    LogUtils.d("devlog", "不合格");
                    retrieveNextBtn.setEnabled(false);
                    retrieveSendCodeBtn.setEnabled(false);
                }
            } else {
                retrieveNextBtn.setEnabled(false);
                retrievePhoneCleanImg.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Null until a captcha response with a cookie sets it in fetchAuthImage; postRequest sends it
     * only when set.
     */
    String cookie;
    /**
     * Model and SDK string are sent in the captcha request's User-Agent as
     * "sdk:<version>;type:<model>;".
     */
    String model = Build.MODEL; // 手机型号
    String sdkVersion = Build.VERSION.SDK + ""; // 手机版本号
    /**
     * Used only by postRequest and fetchAuthImage, the two calls that share the cookie field.
     * retryOnConnectionFailure(false) sends a dropped connection straight to onFailure instead of
     * retrying it.
     */
    private OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false).build();
    private Handler handler = AppUtils.getHandler();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflated with a null parent and bound before the watchers are attached, because the
        // watcher reads the bound fields.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.retrieve_fragment, null);
        ButterKnife.bind(this, view);
        retrievePhoneText.addTextChangedListener(textWatcher);
        retrieveAuthCode.addTextChangedListener(textWatcher);
        edtImgAuth.addTextChangedListener(textWatcher);
        // Not cancelable, so the dialog stays up until checkSmsCode's callback dismisses it.
        loadDialog = new LoadDialog(getActivity()).build();
        loadDialog.setCancelable(false);
        return view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
    }


    @OnClick({R.id.regist_phone_img_refresh, R.id.retrieve_send_code_btn, R.id.retrieve_next_btn, R.id.retrieve_phone_clean_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retrieve_phone_clean_img:
                retrievePhoneText.setText("");
                break;

            case R.id.regist_phone_img_refresh:
                refreshAuthCode();
                break;

            case R.id.retrieve_send_code_btn:
                // The button is disabled and a 60-second timer ticking every second is started
                // before the request goes out, so a second tap cannot send again. The failure
                // paths in sendSmsCode cancel the timer and restore the button.
                retrieveSendCodeBtn.setEnabled(false);
                countDownTimer = new SmsCodeTimer(60 * 1000, 1 * 1000, retrieveSendCodeBtn);
                countDownTimer.start();
                sendSmsCode(retrievePhoneText.getText().toString(), "2");
                retrieveAuthCode.requestFocus();
                break;

            case R.id.retrieve_next_btn:
                // Next stays disabled and the blocking dialog stays up while the check runs. Only
                // onFinished or a non-ok result re-enables next.
                if (!"".equals(retrieveAuthCode.getText().toString())) {//如果没有填写验证码就直接下一步的话不进行跳转
                    retrieveNextBtn.setEnabled(false);
                    loadDialog.show();
                    checkSmsCode(retrievePhoneText.getText().toString(), retrieveAuthCode.getText().toString(), "2");
                }
                break;

            default:
                break;
        }
    }

    /**
     * The listener is called by checkSmsCode only after the server answers "ok".
     */
    public void setNextListener(OnActionListener listener) {
        nextListener = listener;
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String mobile, String type) {
        // Sends the phone, the type and the captcha text the user typed, through postRequest,
        // which attaches the cookie captured with the last captcha image.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", mobile);
        params.put("type", type);
        params.put("authCode", edtImgAuth.getText().toString());
        postRequest("/User/getIdentifyingCode", AppUtils.mapToString(params), new ResultCallback() {
            @Override
            public void onFinished() {
                // Reached only through postEmptyCallback, that is after a network failure, a
                // cancelled offline call or a non-2xx response. It stops the countdown and
                // restores the idle, enabled button.
                countDownTimer.cancel();
                retrieveSendCodeBtn.setText("获取验证码");
                retrieveSendCodeBtn.setEnabled(true);
            }

            @Override
            public void onResult(String result) {
                try {
                    LogUtils.i("netlog", result);
                    MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                    // On "ok", the sent notice is shown, faded out over five seconds, then set to
                    // GONE in onAnimationEnd. Any other end value shows message when end is
                    // "error" and msg otherwise, then resets the captcha, timer and button.
                    if ("ok".equals(msgBean.getEnd())) {
                        retrieveCodeLayout.setVisibility(View.VISIBLE);
                        sendPhoneContent.setText("已发送短信验证码至：" + retrievePhoneText.getText().toString() + ",请稍候...");
                        AnimationSet animationSet = new AnimationSet(true);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(5 * 1000);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                retrieveCodeLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        retrieveCodeLayout.startAnimation(animationSet);
                    } else {
                        ToastUtils.show("error".equals(msgBean.getEnd()) ?
                                msgBean.getMessage() : msgBean.getMsg());
                        // A fresh captcha is fetched after a rejected send, so the next attempt
                        // uses a new image and cookie.
                        refreshAuthCode();
                        countDownTimer.cancel();
                        retrieveSendCodeBtn.setText("获取验证码");
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    try {
                        ToastUtils.show(JsonUtils.fromJson(result, ResultBean.class).getMsg());
                    } catch (Exception e1) {
                        ToastUtils.show("一天只能发5条哦");
                    } finally {
                        refreshAuthCode();
                        countDownTimer.cancel();
                        retrieveSendCodeBtn.setText("获取验证码");
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * 校验验证码
     */
    private void checkSmsCode(final String phone, final String identifyingCode, final String type) {
        // Checks the typed code using the same type "2" that was used to send it. Unlike
        // sendSmsCode, this call goes through HttpClient.getInstance() and not postRequest.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("code", identifyingCode);
        params.put("type", type);
        String parameters = AppUtils.mapToString(params);
        HttpClient.getInstance().postParameters("/User/checkIdentifyingCode", parameters, new ResultCallback() {
            @Override
            public void onFinished() {
                // Failure path: re-enables next and dismisses the dialog so the user can retry.
                retrieveNextBtn.setEnabled(true);
                loadDialog.dismiss();
            }

            @Override
            public void onResult(String result) {
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                // Only "ok" advances, handing the listener the next button, the phone and the
                // code. With no listener set, an "ok" has no further effect.
                if ("ok".equals(msgBean.getEnd())) {
                    if (nextListener != null) {
                        nextListener.onAction(retrieveNextBtn, retrievePhoneText.getText().toString(), retrieveAuthCode.getText().toString());
                    }
                } else {
                    retrieveNextBtn.setEnabled(true);
                    ToastUtils.show(msgBean.getMessage());
                }
            }
        });
    }

    /**
     * The request goes to HttpClient.apiRoot plus path, with the cookie header added only when one
     * is held. A 2xx body goes to the callback's onResult; a failure, a null response or a non-2xx
     * status goes to onFinished, both through the handler.
     */
    public void postRequest(String path, String parameters, final ResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(HttpClient.apiRoot("https://api.finance-app.example") + path)
                .post(buildFormBody(parameters));
        if (cookie != null) {
            builder.header("cookie", cookie);
        }
        Request request = builder.build();
        final Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call currentCall, IOException exception) {
                postFailure(exception, currentCall);
                postEmptyCallback(callback);
            }

            @Override
            public void onResponse(Call currentCall, final Response response) throws EOFException,
                    InterruptedIOException, ProtocolException,
                    StreamResetException, IOException {
                if (response == null || !response.isSuccessful()) {
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("请求失败:" + response.code());
                        }
                    });
                    postEmptyCallback(callback);
                } else {
                    String result = response.body().string();
                    postStringCallback(result, callback);
                }
            }
        });
        // Checked after enqueueing. When offline the call is cancelled, and OkHttp reports a
        // cancelled call through onFailure, so onFinished still runs.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("网络未连接");
                }
            });
            call.cancel();
        }
    }

    /**
     * Fetches a captcha image with the private client. On success it keeps the session cookie and
     * streams the body to savePath. A failure only cancels the call through postFailure; no
     * callback is made.
     */
    public void fetchAuthImage(String url,
                               final String savePath, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID " + "")
                .header("User-Agent", "sdk:" + sdkVersion + ";type:" + model + ";")
                .build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call currentCall, IOException exception) {
                postFailure(exception, currentCall);
            }

            @Override
            public void onResponse(Call currentCall, Response response) {
                // Other responses are closed unread: no cookie change, no callback, the old image
                // stays.
                if (response != null && response.isSuccessful()) {
                    // the session cookie issued with the captcha image is reused for later requests
                    List<String> cookies = response.headers().values("Set-Cookie");
                    if (!cookies.isEmpty()) {
                        // Example: a header "SID=x1; Path=/; HttpOnly" leaves cookie as "SID=x1".
                        // Only the first Set-Cookie header is used, and it replaces any earlier
                        // value.
                        cookie = cookies.get(0).split(";")[0];
                    }
                    saveStreamToFile(response.body().byteStream(), savePath, callback);
                } else if (response != null) {
                    response.close();
                }
            }
        });
    }

    private void refreshAuthCode() {
        // Math.random() in the query gives each refresh a different URL, so no cache can return
        // the previous image.
        String authUrl = HttpClient.apiRoot("https://api.finance-app.example") + "/common/authCode.do?abc="
                + Math.random();
        // Every refresh overwrites the same auth_img file, which is why the loader's cache entry
        // for it is invalidated before the image view is reloaded.
        String savePath = new File(Environment.getExternalStorageDirectory(),
                "auth_img").getAbsolutePath();
        fetchAuthImage(authUrl, savePath, new DownloadCallback() {

            @Override
            public void onFileReceived(File file) {
                ImageLoader.invalidateCache(file);
                ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
            }
        });
    }

    /**
     * The whole encoded parameter string travels as the value of one form field named
     * "parameters".
     */
    private RequestBody buildFormBody(String parameters) {
        return new FormBody.Builder().add("parameters", parameters).build();
    }

    /**
     * Runs onFinished through the handler and only logs anything it throws.
     */
    private void postEmptyCallback(final ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onFinished();
                    } catch (Exception e) {
                        LogUtils.i("devlog", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on OkHttp's callback thread. The copy, in 2048-byte chunks, happens only when a
     * callback is given; try-with-resources closes both the response stream and the file. Copy
     * errors are only logged, and onFileReceived is still posted afterwards.
     */
    private void saveStreamToFile(InputStream coreInputStream, String path,
                                  final DownloadCallback callback) {
        final File file = new File(path);
        if (callback != null) {
            try (InputStream is = coreInputStream; FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[2048];
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } catch (Exception e) {
                LogUtils.i("devlog", e + "");
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFileReceived(file);
                }
            }
        });
    }

    /**
     * The exception is not used. The call is cancelled on the handler's thread.
     */
    private void postFailure(Exception exception, final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * Delivers the body to onResult through the handler. Anything onResult throws, such as a parse
     * failure in checkSmsCode, is logged and swallowed, and onFinished is not called after it.
     */
    private void postStringCallback(final String body,
                                    final ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onResult(body);
                    } catch (Exception e) {
                        LogUtils.i("devlog", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches a new captcha image, replacing the shown image and, when the
        // response sets one, the cookie.
        refreshAuthCode();
    }
}
