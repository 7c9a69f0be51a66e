/*
 * Bundles lists of the three coupon kinds from CardBean into one result with a Long count, through
 * plain getters and setters that store and return the given references.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

public class DrawGiftBean {
    private List<CardBean.CouponBean> coupons;
    private List<CardBean.CouponInterestsBean> couponInterests;
    private List<CardBean.CouponCapitalBean> couponCapitals;
    /**
     * allCount is a boxed Long that stays null until set, and unboxing it to a long while null
     * throws NullPointerException.
     */
    private Long allCount;

    public Long getAllCount() {
        return allCount;
    }

    public List<CardBean.CouponCapitalBean> getCouponCapitals() {
        return couponCapitals;
    }

    public List<CardBean.CouponInterestsBean> getCouponInterests() {
        return couponInterests;
    }

    public List<CardBean.CouponBean> getCoupons() {
        return coupons;
    }

    public void setAllCount(Long allCount) {
        this.allCount = allCount;
    }

    public void setCouponCapitals(List<CardBean.CouponCapitalBean> couponCapitals) {
        this.couponCapitals = couponCapitals;
    }

    public void setCouponInterests(List<CardBean.CouponInterestsBean> couponInterests) {
        this.couponInterests = couponInterests;
    }

    public void setCoupons(List<CardBean.CouponBean> coupons) {
        this.coupons = coupons;
    }

}
