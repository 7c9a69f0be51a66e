/*
 * Holds the two strings of the bind-confirm reply.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /pay/bindUserAccountConf (bank gateway style): resp_code "0000" on success, resp_msg the
 * text.
 */
public class BindCardResultBean {

    /**
     * Compare as text: success is exactly "0000", so any other value, null included, counts as
     * failure.
     */
    private String resp_code;
    private String resp_msg;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }
}
