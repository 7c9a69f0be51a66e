/*
 * Maps one page of a product's investor list. count is the overall total, so it differs from the
 * size of investors whenever there is more than one page.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * A product's investor list: the total number of investors and one page of rows (avatar, masked
 * phone, amount in cents, time in epoch milliseconds, VIP bonus rate in percent).
 */
public class earn_record_list_bean {

    private int count;
    private List<InvestorsBean> investors;

    public int getCount() {
        return count;
    }

    public List<InvestorsBean> getInvestors() {
        return investors;
    }

    public static class InvestorsBean {

        private String userPhoto;
        /**
         * The amount in cents, for example 250000 is 2,500.00.
         */
        private long copies;
        private String usernameHide;
        private long insertTime;
        /**
         * A percent, so 0.5 means half a percentage point; 0 means no bonus.
         */
        private double vipRate;

        public String getUserPhoto() {
            return userPhoto;
        }

        public long getCopies() {
            return copies;
        }

        public String getUsernameHide() {
            return usernameHide;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public double getVipRate() {
            return vipRate;
        }
    }
}
