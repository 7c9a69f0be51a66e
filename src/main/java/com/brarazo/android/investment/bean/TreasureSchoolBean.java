/*
 * Maps the school-article list to items of four values with getters only. insertTime is a
 * primitive, so an item without a time reads as 0, the epoch itself, while a missing string field
 * reads as null.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * Reply of /Notice/getFinancialAdvisory type 4 (财富学堂): articles with a title, a cover image
 * (titleUrl), a publish time (epoch milliseconds) and the page opened on tap (hdUrl, scheme-less).
 */
public class TreasureSchoolBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String hdUrl;
        private String title;
        private String titleUrl;
        private long insertTime;

        public String getHdUrl() {
            return hdUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public long getInsertTime() {
            return insertTime;
        }
    }
}
