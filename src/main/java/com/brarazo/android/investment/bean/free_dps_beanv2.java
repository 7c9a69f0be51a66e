/*
 * The outer class has no fields and only namespaces InfoBean. InfoBean inherits every field and
 * writeToParcel from the calendar bean, and its Parcel constructor only forwards to super(in), so
 * the parcel layout is entirely the parent's.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;

/**
 * Holder of a gift order (InfoBean) for OrderDetailActivity. The order has exactly the fields of
 * the calendar's ExpectProjectSendOpenBean, so InfoBean only adds its own Parcelable CREATOR.
 */
public class free_dps_beanv2 {

    public static class InfoBean extends CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean {

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            super(in);
        }

        /**
         * Android takes CREATOR from the concrete class, so this one rebuilds an InfoBean instead
         * of the parent type when the order is passed on.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
