/*
 * Wraps the bound card in an info object holding its account id, the phone, the cardTop and
 * cardLast strings, and the BankBean of its bank. A screen can therefore show the bank's name,
 * logo and limits straight from this reply.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /pay/getUserAccount: the user's bound card. info.id is the account number sent back as
 * acc_no/account_no; phone is where the bank texts its codes.
 */
public class BankInfoBean {

    /**
     * Stays null unless the reply fills it; check it before reading any card field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String id;
        private String phone;
        private String cardTop;
        private String cardLast;
        private BankBean bank;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getCardTop() {
            return cardTop;
        }

        public String getCardLast() {
            return cardLast;
        }

        public BankBean getBank() {
            return bank;
        }
    }
}
