/*
 * A single string with a getter. It is null if the error reply lacks resp_msg, so callers need
 * their own fallback text.
 */
package com.brarazo.android.investment.bean;

/**
 * Error reply of /pay/user/charge/conf (bank gateway style): resp_msg is the text shown.
 */
public class error_message {

    private String resp_msg;

    public String getResp_msg() {
        return resp_msg;
    }
}
