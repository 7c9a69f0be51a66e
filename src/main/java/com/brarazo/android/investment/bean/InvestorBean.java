/*
 * Maps the settled-investment reply to rows holding a clear time and the two amounts from which
 * profit is derived. For example, clearMoney 105000 and inMoney 100000 give 5000 cents, which is
 * 50.00.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * Reply of /User/getInvestorProfits: settled investments; profit = clearMoney - inMoney (cents),
 * clearTime in epoch milliseconds.
 */
public class InvestorBean {

    private List<InvestorOpenBean> investorsOpens;

    public List<InvestorOpenBean> getInvestorsOpens() {
        return investorsOpens;
    }

    public static class InvestorOpenBean {

        /**
         * A boxed Long, so it can be null; unboxing a null into a long throws
         * NullPointerException.
         */
        private Long clearTime;
        private long clearMoney;
        private long inMoney;

        public Long getClearTime() {
            return clearTime;
        }

        public long getClearMoney() {
            return clearMoney;
        }

        public long getInMoney() {
            return inMoney;
        }
    }
}
