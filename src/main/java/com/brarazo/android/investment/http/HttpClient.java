package com.brarazo.android.investment.http;

import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's client for its backend: every call is a POST whose form field "parameters" holds the
 * AppUtils.mapToString text. onResult gets the body of a successful reply; onFinished runs on a
 * transport failure or a non-2xx reply. Both run on the main thread.
 */
public class HttpClient {

    /** The setting (a system property) that points the app at its API root. */
    public static final String API_ROOT_PROPERTY = "api.root";
    private static final String DEFAULT_ROOT = "https://api.invest.example";

    private static HttpClient instance;
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface ResultCallback {
        void onResult(String body);

        void onFinished();
    }

    public interface DownloadCallback {
        void onFileReceived(File file);
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** The API root from the setting, or the host the calling code names. */
    public static String apiRoot(String namedHost) {
        return System.getProperty(API_ROOT_PROPERTY, namedHost);
    }

    protected String root() {
        return apiRoot(DEFAULT_ROOT);
    }

    public void postParameters(String path, String params, ResultCallback callback) {
        post(path, new FormBody.Builder().add("parameters", params == null ? "" : params).build(), callback);
    }

    /** Sends each entry of the map as its own form field. */
    public void postForm(String path, Map<String, ?> fields, ResultCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> field : fields.entrySet()) {
            builder.add(field.getKey(), String.valueOf(field.getValue()));
        }
        post(path, builder.build(), callback);
    }

    private void post(String path, FormBody body, final ResultCallback callback) {
        Request request = new Request.Builder().url(root() + path).post(body).build();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("HttpClient", call.request().url() + " " + e);
                finish(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    AppUtils.getHandler().post(new Runnable() {
                        public void run() {
                            ToastUtils.show("请求失败:" + response.code());
                        }
                    });
                    finish(callback);
                    return;
                }
                final String result = response.body().string();
                AppUtils.getHandler().post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            try {
                                callback.onResult(result);
                            } catch (Exception e) {
                                LogUtils.d("HttpClient", e + "");
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    private void finish(final ResultCallback callback) {
        AppUtils.getHandler().post(new Runnable() {
            public void run() {
                if (callback != null) {
                    try {
                        callback.onFinished();
                    } catch (Exception e) {
                        LogUtils.d("HttpClient", e + "");
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
