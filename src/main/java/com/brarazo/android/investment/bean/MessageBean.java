/*
 * Holds three strings with getters only, and any of them is null if the reply omits it. Comparing
 * with "ok".equals(end) avoids a NullPointerException.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /User/setImage: end "ok" on success, message to show, img the new avatar URL (scheme-
 * less).
 */
public class MessageBean {

    private String end;
    private String message;
    private String img;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getImg() {
        return img;
    }
}
