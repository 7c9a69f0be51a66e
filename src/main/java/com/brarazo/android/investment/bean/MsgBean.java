/*
 * One status shape shared by several account calls. Callers test end, then read whichever of
 * message or msg the reply filled, since either may be null.
 */
package com.brarazo.android.investment.bean;

/**
 * Status reply of the account endpoints (login code, register, password changes, logout): end "ok"
 * on success, otherwise "error" with the text in message (some replies use msg); register also
 * returns the session token.
 */
public class MsgBean {

    private String end;
    private String message;
    private String msg;
    /**
     * The session token; null whenever the reply carries none.
     */
    private String authorization;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getAuthorization() {
        return authorization;
    }
}
