/*
 * Declares a listener for a view action carrying a username and verifyCode.
 */
package com.brarazo.android.investment.callback;

import android.view.View;

public class Callbacks {
    public interface OnActionListener {
        void onAction(View view, String username, String verifyCode);
    }
}
