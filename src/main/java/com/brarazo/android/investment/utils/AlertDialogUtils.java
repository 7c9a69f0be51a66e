/*
 * Builds one AlertDialog per instance and reuses it. Each call to show() relabels the title,
 * message and both buttons, then routes the taps to the subclass's onConfirm and onCancel.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.view.View;

import com.brarazo.android.investment.view.AlertDialog;

/**一个提示框
 */

public abstract class AlertDialogUtils {
    /**
     * Built once in the constructor, so repeated show() calls reuse the same dialog object.
     */
    private AlertDialog dialog;
    public AlertDialogUtils(Context c) {
        dialog = new AlertDialog(c).build();
    }

    public void show(String title, String message, String confirm, String cancel) {
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirm();
                    }
                })
                .setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancel();
                    }
                })
                .show();
    }



    protected abstract void onConfirm();
    protected abstract void onCancel();
}
