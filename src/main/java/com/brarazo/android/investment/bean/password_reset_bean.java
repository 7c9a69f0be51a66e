/*
 * Holds two strings with getters only, both null if absent. Comparing with "ok".equals(end) avoids
 * a NullPointerException.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /User/resetPwd: end "ok" on success, message the text shown otherwise.
 */
public class password_reset_bean {

    private String end;
    private String message;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }
}
