/*
 * Drives a resend button's TextView from a CountDownTimer. While the countdown runs, the view is
 * disabled, greyed with the word color and shows the remaining seconds. When it ends, the view is
 * enabled again, colored with the main color and labeled to resend.
 */
package com.brarazo.android.investment.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.brarazo.android.investment.R;

/**再次发送的计时器
 */

public class ResendCodeTimer extends CountDownTimer {
    private TextView textView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param textView   ui
     */
    public ResendCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(AppUtils.getColor(R.color.main_color));
        textView.setText("再次发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setTextColor(AppUtils.getColor(R.color.word));
        // Remaining time is floored to whole seconds by integer division; 59800 ms left shows as
        // (59s).
        textView.setText("("+(millisUntilFinished / 1000) +"s)"+"已发送");
    }
}
