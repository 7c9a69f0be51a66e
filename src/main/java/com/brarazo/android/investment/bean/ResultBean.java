/*
 * Holds two strings with getters only, both null if the reply omits them. Comparing with
 * "success".equals(code) avoids a NullPointerException.
 */
package com.brarazo.android.investment.bean;

/**
 * Status reply of the pay and read-message endpoints: code "success" on success, msg is the text
 * shown.
 */
public class ResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
