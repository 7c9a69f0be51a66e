/*
 * Wraps a single message string from the server, read through getMessage.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /html5/message/info: the tip text shown on the bank-card screens (message, may be
 * empty).
 */
public class APP_CONFIG {

    private String message;

    public String getMessage() {
        return message;
    }
}
