/*
 * Decides per calendar day whether to apply a style, then supplies the spans for the days that
 * match. The calendar library calls shouldDecorate for each day and applies decorate's spans to
 * those that return true.
 */
package com.brarazo.android.investment.view.decorator;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Calendar decorator marking today: its number is drawn bold and slightly larger.
 */
public class CalendarDecorator implements DayViewDecorator {

    public CalendarDecorator() {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read on each call rather than stored, so the check always compares against
        // the current date.
        return CalendarDay.today().equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // The 1.2f factor draws the number at 120% of the calendar's normal day text size.
        view.addSpan(new RelativeSizeSpan(1.2f));
    }
}
