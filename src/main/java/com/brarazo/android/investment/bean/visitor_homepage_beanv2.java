/*
 * Holds one combined payload of four parts: a list of image notices, a list of platform notice
 * items, a single product and a list of push message items. Each part has its own nested type with
 * only getters and setters, and none of them is Parcelable. The notice and message item types
 * carry the same fields as the item types in the notice and message list beans, but they are
 * separate classes. Moving data between them therefore means copying field by field.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

public class visitor_homepage_beanv2 {

    /**
     * All four fields are null on a new instance until their setters run, so each needs a null
     * check before use.
     */
    private List<NoticesBean> notices;
    private List<PlatNoticeTopBean> platNoticeTop;
    /**
     * A single object rather than a list, so a payload carries at most one product.
     */
    private ProductBean product;
    private List<PushMessageTopBean> pushMessageTop;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public List<PlatNoticeTopBean> getPlatNoticeTop() {
        return platNoticeTop;
    }

    public ProductBean getProduct() {
        return product;
    }

    public List<PushMessageTopBean> getPushMessageTop() {
        return pushMessageTop;
    }

    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    public void setPlatNoticeTop(List<PlatNoticeTopBean> platNoticeTop) {
        this.platNoticeTop = platNoticeTop;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setPushMessageTop(List<PushMessageTopBean> pushMessageTop) {
        this.pushMessageTop = pushMessageTop;
    }

    /**
     * Same fields as a notice list item minus hdUrl, with a String id.
     */
    public static class PlatNoticeTopBean {

        private String content;
        private String id;
        private long insertTime;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The text field keeps the spelling connet, as in the push message items. id is a long here,
     * while the other item ids in this class are strings.
     */
    public static class PushMessageTopBean {

        private String connet;
        private long id;
        private long insertTime;
        private String title;

        public String getConnet() {
            return connet;
        }

        public long getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getTitle() {
            return title;
        }

        public void setConnet(String connet) {
            this.connet = connet;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Matches the image entry shape of id, hdUrl and titleUrl, all strings.
     */
    public static class NoticesBean {

        private String hdUrl;
        private String id;
        private String titleUrl;

        public String getHdUrl() {
            return hdUrl;
        }

        public String getId() {
            return id;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }

    /**
     * The earnings are doubles, so a decimal such as 0.1 is held as the nearest binary value and
     * needs rounding for display. atleastMoney is a whole-number long and lcqx an int.
     */
    public static class ProductBean {

        private double annualEarnings;
        private long atleastMoney;
        private double baseEarnings;
        private String feature;
        private String id;
        private int lcqx;
        private String title;

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public long getAtleastMoney() {
            return atleastMoney;
        }

        public double getBaseEarnings() {
            return baseEarnings;
        }

        public String getFeature() {
            return feature;
        }

        public String getId() {
            return id;
        }

        public int getLcqx() {
            return lcqx;
        }

        public String getTitle() {
            return title;
        }

        public void setAnnualEarnings(double annualEarnings) {
            this.annualEarnings = annualEarnings;
        }

        public void setAtleastMoney(long atleastMoney) {
            this.atleastMoney = atleastMoney;
        }

        public void setBaseEarnings(double baseEarnings) {
            this.baseEarnings = baseEarnings;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLcqx(int lcqx) {
            this.lcqx = lcqx;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
