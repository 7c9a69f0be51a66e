package com.brarazo.android.investment.http;

/**
 * The client two screens use for the /Views endpoints: the same wire format, root and callback
 * contract as HttpClient.
 */
public class ApiClient extends HttpClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
