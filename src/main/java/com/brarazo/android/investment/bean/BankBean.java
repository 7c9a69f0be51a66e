/*
 * Describes one bank using only string fields. It appears on its own in BankListBean and nested in
 * the bound card of BankInfoBean.
 */
package com.brarazo.android.investment.bean;

/**
 * One bank: name, logo URL (scheme-less) and its payment limits in yuan. A limit is null when the
 * bank sets none; otherwise it is a number as text, fed to new BigDecimal(..).
 */
public class BankBean {

    private String id;
    private String bankName;
    private String bankUri;
    /**
     * Test each limit for null before calling new BigDecimal, which throws on null. For example,
     * limitDay "50000" means 50000 yuan, while null means no daily limit.
     */
    private String limitSingle;
    private String limitDay;
    private String limitMonth;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankUri() {
        return bankUri;
    }

    public String getLimitSingle() {
        return limitSingle;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public String getLimitMonth() {
        return limitMonth;
    }
}
