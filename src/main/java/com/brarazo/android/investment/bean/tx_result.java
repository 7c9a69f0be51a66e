/*
 * Has the same shape as ResultBean but is its own type; code and msg are null when the reply omits
 * them.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /pay/user/cash (withdraw): code "success" on success, msg the text shown.
 */
public class tx_result {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
