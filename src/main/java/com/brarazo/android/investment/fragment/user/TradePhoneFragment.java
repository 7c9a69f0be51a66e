/*
 * Verifies the account's phone number before the trade password is changed. The user types an
 * image captcha, requests an SMS code, then submits that code for checking, and a passed check
 * goes to the listener given to setOnActionListener. One TextWatcher on three inputs enables the
 * send and next buttons only when the phone and code lengths allow it. The captcha image is
 * downloaded on each resume and on refresh, and its first Set-Cookie value is stored in cookie.
 * postRequest then sends that cookie with the SMS request, so that request carries the session of
 * the latest captcha download. Every network callback is posted through handler before it touches
 * views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.MsgBean;
import com.brarazo.android.investment.bean.ResultBean;
import com.brarazo.android.investment.callback.Callbacks;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.JsonUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.MessageEvent;
import com.brarazo.android.investment.utils.PrefsUtils;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易密码验证手机
 */
public class TradePhoneFragment extends BaseFragment {
    @BindView(R.id.trade_phone_text)
    TextView tradePhoneText;
    @BindView(R.id.trade_phone_clean_img)
    ImageView tradePhoneCleanImg;
    @BindView(R.id.trade_auth_code)
    EditText tradeAuthCode;
    @BindView(R.id.trade_send_code_btn)
    TextView tradeSendCodeBtn;
    @BindView(R.id.trade_next_btn)
    TextView tradenextBtn;
    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;
    @BindView(R.id.regist_phone_img_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;
    /**
     * This may stay null, and the check-code success path tests for null before calling it.
     */
    private Callbacks.OnActionListener listener;

    /**
     * The watcher recomputes button state after any change to the phone, SMS code or captcha
     * field. For example, with a valid phone, captcha "ab12" and a five-digit SMS code, send is
     * enabled but next stays disabled; typing a sixth digit enables next. An invalid phone or a
     * captcha that is not four characters disables both buttons.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (tradePhoneText.length() > 0) {
                tradePhoneCleanImg.setVisibility(View.INVISIBLE);
                if (ValidationUtils.isPhoneValid(tradePhoneText.getText().toString()) && edtImgAuth.getText().toString().length() == 4) {
                    // Send is re-enabled only while its label equals the idle prompt that the send
                    // callbacks restore. With any other label, typing leaves the button disabled.
                    if ("获取验证码".equals(tradeSendCodeBtn.getText().toString())) {
                        tradeSendCodeBtn.setEnabled(true);
                    }
                    if (tradeAuthCode.length() == 6) {
                        tradenextBtn.setEnabled(true);
                    } else {
                        tradenextBtn.setEnabled(false);
                    }
                } else {
                    tradenextBtn.setEnabled(false);
                    tradeSendCodeBtn.setEnabled(false);
                }
            } else {
                tradePhoneCleanImg.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * A new timer is made for each send request. It stays null until the first send, and the send
     * callbacks cancel it when they restore the button.
     */
    private SmsCodeTimer sendCodeTimer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the views are bound before the watchers are
        // attached, because the fields are null until then.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.trade_phone_fragment, null);
        ButterKnife.bind(this, contentView);
        tradePhoneText.addTextChangedListener(textWatcher);
        tradeAuthCode.addTextChangedListener(textWatcher);
        edtImgAuth.addTextChangedListener(textWatcher);
        //取出本地手机号
        tradePhoneText.setText(PrefsUtils.getString("qms", "username"));
        edtImgAuth.requestFocus();
        // The dialog is made non-cancelable, so the user cannot dismiss it while the code check is
        // pending.
        loadDialog = new LoadDialog(getActivity()).build();
        loadDialog.setCancelable(false);
        return contentView;
    }

    @Override
    public void initViews(View contentView, Bundle savedInstanceState) {

    }

    //设置监听
    public void setOnActionListener(Callbacks.OnActionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.trade_phone_clean_img, R.id.trade_next_btn, R.id.trade_send_code_btn, R.id.regist_phone_img_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_phone_clean_img:
                this.tradePhoneText.setText("");
                break;

            case R.id.trade_send_code_btn:
                LogUtils.d("dev", "1");
                // The button is disabled at once and a 60 000 ms countdown with 1 000 ms ticks
                // starts before the request is sent. The send callbacks undo both on failure.
                tradeSendCodeBtn.setEnabled(false);
                // 重置计时器
                sendCodeTimer = new SmsCodeTimer(60 * 1000L, 1000L, tradeSendCodeBtn);
                sendCodeTimer.start();
                //像服务器发送验证码请求
                sendVerifyCode(tradePhoneText.getText().toString(), "3");
                tradeAuthCode.requestFocus();
                break;

            case R.id.trade_next_btn:
                //验证验证码
                if (!ValidationUtils.isPhoneValid(this.tradePhoneText.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号码");
                    break;
                }
                // Only the phone saved for this account may be verified; any other valid number
                // gets a toast and no request.
                if (tradePhoneText.getText().toString().equals(PrefsUtils.getString("qms", "username"))) {
                    // Next stays disabled while the check is in flight, and the check callbacks
                    // re-enable it.
                    tradenextBtn.setEnabled(false);
                    loadDialog.show();
                    checkVerifyCode(tradePhoneText.getText().toString(), tradeAuthCode.getText().toString(), "3");
                } else {
                    ToastUtils.show("只能使用该帐号手机号进行验证");
                }
                break;
            case R.id.regist_phone_img_refresh:
                refreshAuthCode();
                break;
        }
    }


    //验证验证码

    /**
     * @param phone Phone
     * @param code  code
     * @param type  验证码类型
     */
    private void checkVerifyCode(String phone, String code, String type) {
        // The three values are turned into one string by AppUtils.mapToString before posting.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("code", code);
        params.put("type", type);
        String parameters = AppUtils.mapToString(params);
        HttpClient.getInstance().postParameters("/User/checkIdentifyingCode", parameters, new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                loadDialog.dismiss();
                tradenextBtn.setEnabled(true);
            }

            @Override
            public void onResult(String result) {
                loadDialog.dismiss();
                MsgBean bean = JsonUtils.fromJson(result, MsgBean.class);
                // When end is "ok", the listener receives the next button, the phone and the SMS
                // code. Any other value shows the server message and re-enables next.
                if ("ok".equals(bean.getEnd())) {
                    if (listener != null) {
                        listener.onAction(tradenextBtn, tradePhoneText.getText().toString(), tradeAuthCode.getText().toString());
                    }
                } else {
                    tradenextBtn.setEnabled(true);
                    ToastUtils.show(bean.getMessage());
                }
            }
        });
    }

    /**
     * @param type  验证码类型
     */
    private void sendVerifyCode(String phone, String type) {
        // This goes through the fragment's own postRequest, not HttpClient, so the captcha cookie
        // is attached. authCode is the text of the image captcha field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("authCode", edtImgAuth.getText().toString());
        params.put("type", type);
        postRequest("/User/getIdentifyingCode", AppUtils.mapToString(params), new HttpClient.ResultCallback() {
            @Override
            public void onFinished() {
                sendCodeTimer.cancel();
                tradeSendCodeBtn.setText("获取验证码");
                tradeSendCodeBtn.setEnabled(true);
            }

            @Override
            public void onResult(String result) {
                try {
                    MsgBean bean = JsonUtils.fromJson(result, MsgBean.class);
                    if ("ok".equals(bean.getEnd())) {
                        // On success, the phone number is posted on the default EventBus in a
                        // MessageEvent; the countdown keeps running.
                        EventBus.getDefault().post(new MessageEvent("修改交易密码", tradePhoneText.getText().toString()));
                    } else {
                        // The toast text comes from getMessage when end is "error", and from
                        // getMsg otherwise. A new captcha is then loaded and the button is reset.
                        ToastUtils.show("error".equals(bean.getEnd()) ? bean.getMessage() : bean.getMsg());
                        refreshAuthCode();
                        sendCodeTimer.cancel();
                        tradeSendCodeBtn.setText("获取验证码");
                        tradeSendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    // If parsing or handling as MsgBean throws, the body is tried as a ResultBean.
                    // If that also throws, a fixed daily-limit message is shown. Either way, the
                    // finally block reloads the captcha and resets the button.
                    try {
                        ResultBean bean = JsonUtils.fromJson(result, ResultBean.class);
                        ToastUtils.show(bean.getMsg());
                    } catch (Exception e1) {
                        ToastUtils.show("一天只能发5条");
                    } finally {
                        refreshAuthCode();
                        sendCodeTimer.cancel();
                        tradeSendCodeBtn.setText("获取验证码");
                        tradeSendCodeBtn.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads a new captcha image, which also replaces the stored cookie.
        refreshAuthCode();
    }



    /******************http请求**********************/
    private OkHttpClient httpClient = new OkHttpClient()
            .newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(30L, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(30L, TimeUnit.SECONDS)//设置写入超时时间
            .retryOnConnectionFailure(false).build();
    /**
     * This holds only the name=value part of the last captcha response's first Set-Cookie header.
     * It stays null until one arrives.
     */
    String cookie;
    /**
     * All UI work from OkHttp callback threads is posted through this handler.
     */
    private Handler handler = AppUtils.getHandler();
    String deviceModel = Build.MODEL;
    /**
     * This value and deviceModel make up the User-Agent of the captcha download.
     */
    String sdkVersion = Build.VERSION.SDK + "";
    LoadDialog loadDialog;

    /**
     * The whole serialized parameter string travels in a single form field named parameters.
     */
    private RequestBody buildFormBody(String parameters) {
        return new FormBody.Builder()
                .add("parameters", parameters)
                .build();
    }

    private void refreshAuthCode() {
        // A random query value makes each captcha URL different. The image is always written to
        // the same auth_img file in external storage, so the image cache for that file is
        // invalidated before reloading it into ivAuthCode.
        downloadImage(HttpClient.apiRoot("https://api.investment-app.example") + "/common/authCode.do?abc=" + Math.random(), new File(Environment.getExternalStorageDirectory(), "auth_img").getAbsolutePath(), new HttpClient.DownloadCallback() {

            @Override
            public void onFileReceived(File file) {
                ImageLoader.invalidateCache(file);
                ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
            }
        });
    }

    /**
     * Only onFinished is invoked here, never onResult. Exceptions thrown by the callback are
     * logged and swallowed.
     */
    private void runOnMain(final HttpClient.ResultCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                if (callback != null) {
                    try {
                        callback.onFinished();
                    } catch (Exception e) {
                        LogUtils.d("dev", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This runs on the OkHttp callback thread. It copies the stream into path in 2048-byte chunks,
     * and try-with-resources closes both streams.
     */
    private void saveStream(InputStream is, String path, final HttpClient.DownloadCallback callback) {
        final File file = new File(path);
        // With a null callback nothing is written. A copy failure is only logged, and the callback
        // is still posted with the same file.
        if (callback != null) {
            try (InputStream body = is; FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = body.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                LogUtils.d("dev", "" + e);
            }
        }
        handler.post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onFileReceived(file);
                }
            }
        });
    }

    /**
     * The exception argument is not read; the call is cancelled on the handler thread.
     */
    private void notifyFailure(final Exception e, final Call call) {
        handler.post(new Runnable() {
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * The body has already been read on the network thread. Only delivery happens here, and
     * callback exceptions are logged.
     */
    private void postSuccess(final String result, final HttpClient.ResultCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                if (callback != null) {
                    try {
                        callback.onResult(result);
                    } catch (Exception e) {
                        LogUtils.d("dev", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The request is enqueued on httpClient, which has retries disabled. Success goes to
     * postSuccess → onResult, and failure or a bad status goes to runOnMain → onFinished, so each
     * request reaches exactly one of the two.
     */
    public void postRequest(String strUrl, String postParamters, final HttpClient.ResultCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(HttpClient.apiRoot("https://api.investment-app.example") + strUrl)
                .post(buildFormBody(postParamters));
        // 有图形验证码的 cookie 时才带上
        if (cookie != null) {
            // This carries the session cookie from the most recent captcha download.
            builder.header("cookie", cookie);
        }
        Request request = builder.build();
        LogUtils.d("req",request.headers().toString());
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed or cancelled call ends here, so the caller's onFinished reset runs.
                notifyFailure(e, call);
                runOnMain(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws EOFException,
                    InterruptedIOException, ProtocolException, StreamResetException, IOException {
                // The body is read as a string on the network thread before it is handed to the
                // main thread.
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    postSuccess(result, callback);
                } else {
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The toast shows the HTTP status code, for example "请求失败:500".
                            ToastUtils.show("请求失败:" + response.code());
                        }
                    });
                    runOnMain(callback);
                }
            }
        });

        // The connectivity check runs after enqueue. Cancelling an enqueued OkHttp call makes it
        // report onFailure, so onFinished still runs and the send button is restored.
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
     * Fetches the captcha image and also captures its cookie. The User-Agent is built from
     * sdkVersion and deviceModel.
     */
    public void downloadImage(String imgUrl, final String savePath, final HttpClient.DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(imgUrl)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID " + "")
                .header("User-Agent", "sdk:" + sdkVersion + ";type:" + deviceModel + ";")
                .build();


        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(e, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // For example, a header "SID=abc; Path=/" leaves cookie as "SID=abc". Later
                    // captcha downloads overwrite it.
                    List<String> cookieValue = response.headers().values("Set-Cookie");
                    if (!cookieValue.isEmpty()) {
                        // 只保留 cookie 的第一段
                        cookie = cookieValue.get(0).split(";")[0];
                    }
                    saveStream(response.body().byteStream(), savePath, callback);
                } else if (response != null) {
                    // An unsuccessful response is closed without calling the callback, so the
                    // current captcha image and cookie stay as they were.
                    response.close();
                }
            }
        });
    }

}
