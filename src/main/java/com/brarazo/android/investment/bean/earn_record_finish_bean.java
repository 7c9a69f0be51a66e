/*
 * Maps the investment-history reply to rows that reuse the calendar's fixed-investment bean and
 * add three values. Each row stays Parcelable by chaining to the parent: the Parcel constructor
 * calls super(in) before reading two doubles and a long, and writeToParcel calls super before
 * writing them in the same order. For example, annualEarnings 8.5 with vipRate 0.5 leaves 8.0
 * percent as the rate without the VIP bonus.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;

import java.util.List;

/**
 * Reply of /User/getInvestors: the user's investments (held or settled). Each row is the calendar's
 * fixed investment plus the rates (annualEarnings includes the VIP bonus vipRate, both percent) and
 * the maturity time; the Parcel carries the parent's fields first, then these three.
 */
public class earn_record_finish_bean {

    private List<InvestorsBean> investors;

    public List<InvestorsBean> getInvestors() {
        return investors;
    }

    public static class InvestorsBean extends CalendarBean.InvestorsFixBean.InvestorsOpensBean {

        private double annualEarnings;
        private double vipRate;
        private long finishTime;

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public double getVipRate() {
            return vipRate;
        }

        public long getFinishTime() {
            return finishTime;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's default constructor.
         */
        public InvestorsBean() {
        }

        protected InvestorsBean(Parcel in) {
            super(in);
            // The types must match the writes: readDouble twice, then readLong, after the parent's
            // fields.
            annualEarnings = in.readDouble();
            vipRate = in.readDouble();
            finishTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeDouble(annualEarnings);
            dest.writeDouble(vipRate);
            dest.writeLong(finishTime);
        }

        /**
         * Android takes CREATOR from the concrete class, so this one makes unparcelling yield an
         * InvestorsBean with its three extra values rather than the parent type.
         */
        public static final Creator<InvestorsBean> CREATOR = new Creator<InvestorsBean>() {
            @Override
            public InvestorsBean createFromParcel(Parcel in) {
                return new InvestorsBean(in);
            }

            @Override
            public InvestorsBean[] newArray(int size) {
                return new InvestorsBean[size];
            }
        };
    }
}
