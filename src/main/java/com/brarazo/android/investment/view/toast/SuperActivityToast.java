/*
 * Specializes SuperToast so its view is inflated against an Activity's content frame, choosing a
 * plain, button or one of two progress layouts by layout type number. Inflation happens in
 * createView, which SuperToast's constructor calls before this constructor's body runs, so the
 * Activity check there fires first.
 */
package com.brarazo.android.investment.view.toast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brarazo.android.investment.R;

public class SuperActivityToast extends SuperToast {

    private Context context;
    private Style style;

    private View view;
    private ViewGroup parent;
    private ProgressBar progressBar;

    public SuperActivityToast(final Context context) {

        super(context);

        // Rejecting non-Activity contexts keeps the casts to Activity below from throwing
        // ClassCastException.
        if (!(context instanceof Activity))
            throw new IllegalArgumentException("SuperActivityToast Context must be an Activity.");

        this.context = context;


        // Reuses the Style that SuperToast already created instead of building a new one.
        this.style = this.getStyle();
        this.parent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater, int layoutType) {

        if (!(context instanceof Activity))
            throw new IllegalArgumentException("SuperActivityToast Context must be an Activity.");

        // Cases 3 and 4 also capture the progress_bar view. The call from SuperToast passes type
        // 1, so that call lands on the default layout.
        switch (layoutType) {
            case 2:
                // Passing the content frame with attachToRoot false lets the frame's LayoutParams
                // shape the inflated root without adding the root to the screen.
                view = inflater.inflate(R.layout.supertoast_button,
                        (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
                break;
            case 3:
                view = inflater.inflate(R.layout.supertoast_progress_circle,
                        (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
                progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                break;
            case 4:
                view = inflater.inflate(R.layout.supertoast_progress_bar,
                        (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
                progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                break;
            default:
                view = inflater.inflate(R.layout.supertoast,
                        (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
                break;
        }

        return view;
    }
}
