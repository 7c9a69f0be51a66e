/*
 * Aggregates several lists and a summary object: a bankProgress string, two product lists that
 * reuse Earnbean.ProductBean, a list of BannerBean notices, a list of
 * DiscoverBean.PublicNoticeBean entries and one SystemInfoBean. All access goes through plain
 * getters and setters that store and return references as given, with no checks, so every field
 * stays null until it is set. The product entries are Earnbean.ProductBean, so they can be written
 * to a Parcel. This class and its own nested types cannot.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

public class HomePageNewBean {
    private String bankProgress;
    /**
     * Uses the same element type as Earnbean's lists, so products from either holder can be
     * handled by the same code, including its Parcelable support.
     */
    private List<Earnbean.ProductBean> freshPros;
    private List<Earnbean.ProductBean> indexPros;
    private List<BannerBean> notices;
    private List<DiscoverBean.PublicNoticeBean> pushNotice;
    private SystemInfoBean systemInfo;

    public String getBankProgress() {
        return bankProgress;
    }

    public void setBankProgress(String bankProgress) {
        this.bankProgress = bankProgress;
    }

    public List<Earnbean.ProductBean> getFreshPros() {
        return freshPros;
    }

    public void setFreshPros(List<Earnbean.ProductBean> freshPros) {
        this.freshPros = freshPros;
    }

    public List<Earnbean.ProductBean> getIndexPros() {
        return indexPros;
    }

    public void setIndexPros(List<Earnbean.ProductBean> indexPros) {
        this.indexPros = indexPros;
    }

    public List<BannerBean> getNotices() {
        return notices;
    }

    public void setNotices(List<BannerBean> notices) {
        this.notices = notices;
    }

    public List<DiscoverBean.PublicNoticeBean> getPushNotice() {
        return pushNotice;
    }

    public void setPushNotice(List<DiscoverBean.PublicNoticeBean> pushNotice) {
        this.pushNotice = pushNotice;
    }

    public SystemInfoBean getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfoBean systemInfo) {
        this.systemInfo = systemInfo;
    }

    /**
     * Carries a subset of ProductBean's fields with the same names and types, but it is a separate
     * type. The indexPros list holds Earnbean.ProductBean, not this class, and this class does not
     * implement Parcelable.
     */
    public static class IndexProsBean {
        private String id;
        private String title;
        private int lcqx;
        private int atleastMoney;
        private double baseEarnings;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLcqx() {
            return lcqx;
        }

        public void setLcqx(int lcqx) {
            this.lcqx = lcqx;
        }

        public int getAtleastMoney() {
            return atleastMoney;
        }

        public void setAtleastMoney(int atleastMoney) {
            this.atleastMoney = atleastMoney;
        }

        public double getBaseEarnings() {
            return baseEarnings;
        }

        public void setBaseEarnings(double baseEarnings) {
            this.baseEarnings = baseEarnings;
        }
    }

    /**
     * inMoney and usernumber are boxed, so they are null when never set. Unboxing either of them
     * into a double or long without a null check throws NullPointerException.
     */
    public static class SystemInfoBean {
        private Double inMoney;
        private String inMoneyOpen;
        private String inMoneyOpenStr;
        private Long usernumber;
        private String usernumberOpenStr;

        public Double getInMoney() {
            return inMoney;
        }

        public void setInMoney(Double inMoney) {
            this.inMoney = inMoney;
        }

        public String getInMoneyOpen() {
            return inMoneyOpen;
        }

        public void setInMoneyOpen(String inMoneyOpen) {
            this.inMoneyOpen = inMoneyOpen;
        }

        public String getInMoneyOpenStr() {
            return inMoneyOpenStr;
        }

        public void setInMoneyOpenStr(String inMoneyOpenStr) {
            this.inMoneyOpenStr = inMoneyOpenStr;
        }

        public Long getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(Long usernumber) {
            this.usernumber = usernumber;
        }

        public String getUsernumberOpenStr() {
            return usernumberOpenStr;
        }

        public void setUsernumberOpenStr(String usernumberOpenStr) {
            this.usernumberOpenStr = usernumberOpenStr;
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing HomePageNewBean and can't be
     * created with new BannerBean() from a static context. It has the same fields as
     * Earnbean.TopImgBean but is a separate type.
     */
    public class BannerBean {
        private String hdUrl;
        private String id;
        private String titleUrl;

        public String getHdUrl() {
            return hdUrl;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }

}
