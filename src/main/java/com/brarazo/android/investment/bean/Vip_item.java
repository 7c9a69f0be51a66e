/*
 * Holds a list of InfoBean entries. Each entry is a plain record of an id, a resource number, a
 * user type and three gift values kept as strings. The records are read and written only through
 * getters and setters with no logic of their own.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

public class Vip_item {
    private static final String TAG = "Vip_item";

    /**
     * Null until setInfo is called; the list is stored and returned by reference, not copied.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * birthdayGift : 500
         * id : 0
         * interestGift : 6
         * resource : 1
         * upgradeGift : ,1000
         * userType : 普卡会员
         */

        private long id;
        /**
         * Gift values are strings rather than numbers, so text such as the sample upgradeGift
         * above, with its leading comma, is kept as received. Callers that parse these values must
         * handle non-numeric text.
         */
        private int resource;
        private String userType;
        private String upgradeGift;
        private String birthdayGift;
        private String interestGift;

        public String getBirthdayGift() {
            return birthdayGift;
        }

        public long getId() {
            return id;
        }

        public String getInterestGift() {
            return interestGift;
        }

        public int getResource() {
            return resource;
        }

        public String getUpgradeGift() {
            return upgradeGift;
        }

        public String getUserType() {
            return userType;
        }

        public void setBirthdayGift(String birthdayGift) {
            this.birthdayGift = birthdayGift;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInterestGift(String interestGift) {
            this.interestGift = interestGift;
        }

        public void setResource(int resource) {
            this.resource = resource;
        }

        public void setUpgradeGift(String upgradeGift) {
            this.upgradeGift = upgradeGift;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
