/*
 * Has the same shape as error_message but is a separate type; resp_msg is null when the reply
 * lacks it.
 */
package com.brarazo.android.investment.bean;

/**
 * Error reply of /pay/user/charge (bank gateway style): resp_msg is the text shown.
 */
public class getcode_error {

    private String resp_msg;

    public String getResp_msg() {
        return resp_msg;
    }
}
