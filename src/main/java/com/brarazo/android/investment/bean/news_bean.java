/*
 * Maps the saved-article list, where each InfoBean is the discover screen's article bean with a
 * CREATOR of its own. Its Parcel constructor only forwards to super(in) and it inherits
 * writeToParcel, so the parcel layout is the parent's, unchanged.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;

import java.util.List;

/**
 * Reply of /Views/listUserCollectionByPhone: the user's saved articles. An article has the fields
 * of DiscoverBean.FinancialAdvisorysBean; InfoBean only adds its own Parcelable CREATOR, since it
 * is passed to MessageDetailActivity as "bean".
 */
public class news_bean {

    private List<InfoBean> financialAdvisorys;

    public List<InfoBean> getFinancialAdvisorys() {
        return financialAdvisorys;
    }

    public static class InfoBean extends DiscoverBean.FinancialAdvisorysBean {

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            super(in);
        }

        /**
         * Android takes CREATOR from the concrete class, so this one rebuilds an InfoBean rather
         * than the parent when MessageDetailActivity reads "bean".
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
