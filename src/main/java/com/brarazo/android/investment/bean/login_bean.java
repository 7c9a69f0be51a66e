/*
 * Maps the login reply in one pass: status and token at the top level, and users, usersInfo and
 * address as nested objects, each null if the reply omits it. The nested UsersInfoBean is its own
 * type, not IndexLoginBean's: it adds id and usersId, holds only the values declared here, and is
 * not Parcelable. address reuses IndexLoginBean.AddressBean, so a change to that class affects
 * both replies.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /User/login: end "ok" on success, the toast text, the session token and a snapshot of
 * the account. riskInfo is any object; only whether it is null matters.
 */
public class login_bean {

    private String end;
    private String message;
    /**
     * The token string; null when the reply carries none.
     */
    private String authorization;
    private String img;
    private UsersBean users;
    private UsersInfoBean usersInfo;
    private IndexLoginBean.AddressBean address;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getImg() {
        return img;
    }

    public UsersBean getUsers() {
        return users;
    }

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public IndexLoginBean.AddressBean getAddress() {
        return address;
    }

    public static class UsersBean {

        private String username;
        /**
         * Declared as Object so that whatever the reply holds can be stored; callers only compare
         * it with null.
         */
        private Object riskInfo;
        private String buyFreshmanProductPaid;
        private String payPassword;

        public String getUsername() {
            return username;
        }

        public Object getRiskInfo() {
            return riskInfo;
        }

        public String getBuyFreshmanProductPaid() {
            return buyFreshmanProductPaid;
        }

        public String getPayPassword() {
            return payPassword;
        }
    }

    public static class UsersInfoBean {

        /**
         * id and usersId are separate longs, and nothing here relates them.
         */
        private long id;
        private long usersId;
        private long totalInvest;
        private long totalInvestWant;
        private String level;
        private long leftMoney;
        private String isBindBank;

        public long getId() {
            return id;
        }

        public long getUsersId() {
            return usersId;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public String getLevel() {
            return level;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public String getIsBindBank() {
            return isBindBank;
        }
    }
}
