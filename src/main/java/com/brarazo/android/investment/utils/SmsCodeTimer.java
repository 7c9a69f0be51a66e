/*
 * Drives a get-code button's TextView from a CountDownTimer. The view is disabled and shows the
 * seconds left while counting, then is enabled with its get-code label when the countdown
 * finishes. Unlike the resend timer, its text color is never changed.
 */
package com.brarazo.android.investment.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**获取验证码的计时器
 */

public class SmsCodeTimer extends CountDownTimer{

    private TextView textView;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param textView   ui
     */
    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        // Re-enabling here is the only place the button becomes tappable again after start.
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors the remaining time; 1500 ms left shows as (1s).
        textView.setText("("+(millisUntilFinished / 1000) +"s)"+"已发送");
    }
}
