/*
 * Holds the reply to the first bind step: a status code, a message, and a nested account whose id
 * is carried into the confirm step.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /pay/bindUserAccount: code "success" once the bank has sent its SMS code, msg the text
 * otherwise; account.id is the new account number to confirm with that code.
 */
public class BindCardSendSmsBean {

    /**
     * Compared as a string with "success". The account is meaningful only in that case.
     */
    private String code;
    private String msg;
    private AccountBean account;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AccountBean getAccount() {
        return account;
    }

    public static class AccountBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
