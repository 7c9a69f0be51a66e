/*
 * Creates a toast's Style with layout type 1, inflates its view through the overridable createView
 * and keeps the message TextView found in that view.
 */
package com.brarazo.android.investment.view.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;

public class SuperToast {

    private final Context context;
    private final View view;
    private final TextView messageView;
    private Style style;


    public SuperToast(final Context context) {

        this.context = context;
        this.style = new Style();
        this.style.type = 1;
        // A subclass's createView runs here, before that subclass's constructor body runs.
        view = this.createView(context, (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this.style.type);
        messageView = (TextView) view.findViewById(R.id.message);
    }

    @SuppressLint("InflateParams")
    protected View createView(Context context, LayoutInflater inflater, int layoutType) {
        // With a null root, the layout's root LayoutParams are ignored.
        return inflater.inflate(R.layout.supertoast, null);
    }

    public Style getStyle() {
        return style;
    }
}
