/*
 * Maps the account reply: one balance object plus three coupon lists, one per coupon type. The
 * balance bean is not Parcelable. Each coupon bean writes its fields to a Parcel in declaration
 * order and reads them back in the same order in its protected constructor, using the Parcel
 * method that matches each field's type. The lists stay null when the reply omits them.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /User/getUserInfo: the account balances (in cents) and the user's usable coupons. The
 * three coupon types are Parcelable because a purchase passes them to the coupon picker and back.
 */
public class user {

    /**
     * Unlike the coupon beans, this is not Parcelable. It also differs from
     * IndexLoginBean.UsersInfoBean, carrying usersId in place of the profile fields.
     */
    private UsersInfoBean usersInfo;
    private List<CouponsBean> coupons;
    private List<CouponInterestsBean> couponInterests;
    /**
     * Named with an underscore, unlike the other two lists, so its getter is getCoupon_capital.
     */
    private List<CouponCapitalBean> coupon_capital;

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<CouponInterestsBean> getCouponInterests() {
        return couponInterests;
    }

    public List<CouponCapitalBean> getCoupon_capital() {
        return coupon_capital;
    }

    public static class UsersInfoBean {

        private long usersId;
        /**
         * All balances are longs in cents, for example leftMoney 123456 is 1,234.56.
         */
        private long leftMoney;
        private long totalMoney;
        private long totalInvest;
        private long totalInvestWant;
        private long totalProfit;
        private long totalProfitWant;
        private long freezeMoney;
        private long freezeMoneyWant;

        public long getUsersId() {
            return usersId;
        }

        public long getLeftMoney() {
            return leftMoney;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public long getTotalInvest() {
            return totalInvest;
        }

        public long getTotalInvestWant() {
            return totalInvestWant;
        }

        public long getTotalProfit() {
            return totalProfit;
        }

        public long getTotalProfitWant() {
            return totalProfitWant;
        }

        public long getFreezeMoney() {
            return freezeMoney;
        }

        public long getFreezeMoneyWant() {
            return freezeMoneyWant;
        }
    }

    /**
     * 送金宝: money and invMoney are in cents (invMoney 0 = no minimum), invTerm in days, isAlways
     * 1 = never expires, otherwise overTime holds epoch milliseconds.
     */
    public static class CouponsBean implements Parcelable {

        private String id;
        /**
         * For example, money 1000 with invMoney 50000 is a 10.00 coupon with a 500.00 minimum.
         */
        private long money;
        private long invMoney;
        private int invTerm;
        private String note;
        /**
         * An int flag here: 1 means never expires, and any other value leaves expiry to overTime.
         */
        private int isAlways;
        /**
         * Kept as a string although it holds epoch milliseconds, so it must be parsed before it
         * can be compared with a time.
         */
        private String overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public String getOverTime() {
            return overTime;
        }

        /**
         * Needed because the Parcel constructor removes Java's default constructor.
         */
        public CouponsBean() {
        }

        /**
         * The order and types mirror writeToParcel: string, two longs, int, string, int, string.
         */
        protected CouponsBean(Parcel in) {
            id = in.readString();
            money = in.readLong();
            invMoney = in.readLong();
            invTerm = in.readInt();
            note = in.readString();
            isAlways = in.readInt();
            overTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(money);
            dest.writeLong(invMoney);
            dest.writeInt(invTerm);
            dest.writeString(note);
            dest.writeInt(isAlways);
            dest.writeString(overTime);
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors in the parcel.
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild coupons passed to and back from the picker;
         * newArray only allocates.
         */
        public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
            @Override
            public CouponsBean createFromParcel(Parcel in) {
                return new CouponsBean(in);
            }

            @Override
            public CouponsBean[] newArray(int size) {
                return new CouponsBean[size];
            }
        };
    }

    /**
     * 正息宝: interestrate is a percentage added to the product rate; invTerm/invTermMin bound the
     * product term in days (0 = no bound).
     */
    public static class CouponInterestsBean implements Parcelable {

        private String id;
        /**
         * A double percent, so interestrate 1.5 on an 8.0 percent product gives 9.5 percent.
         */
        private double interestrate;
        /**
         * For example, invTermMin 30 with invTerm 90 accepts products of 30 to 90 days; 0 on
         * either side leaves that side open.
         */
        private int invTerm;
        private int invTermMin;
        private String note;
        private int isAlways;
        private String overTime;

        public String getId() {
            return id;
        }

        public double getInterestrate() {
            return interestrate;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getNote() {
            return note;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public String getOverTime() {
            return overTime;
        }

        public CouponInterestsBean() {
        }

        /**
         * Reads string, double, two ints, string, int, string, the exact write order; the rate
         * uses readDouble, not readLong.
         */
        protected CouponInterestsBean(Parcel in) {
            id = in.readString();
            interestrate = in.readDouble();
            invTerm = in.readInt();
            invTermMin = in.readInt();
            note = in.readString();
            isAlways = in.readInt();
            overTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeDouble(interestrate);
            dest.writeInt(invTerm);
            dest.writeInt(invTermMin);
            dest.writeString(note);
            dest.writeInt(isAlways);
            dest.writeString(overTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild interest coupons passed through the picker.
         */
        public static final Creator<CouponInterestsBean> CREATOR = new Creator<CouponInterestsBean>() {
            @Override
            public CouponInterestsBean createFromParcel(Parcel in) {
                return new CouponInterestsBean(in);
            }

            @Override
            public CouponInterestsBean[] newArray(int size) {
                return new CouponInterestsBean[size];
            }
        };
    }

    /**
     * 助利宝: money and invMoney in cents; unlike the other two types isAlways is a String ("1" =
     * never expires).
     */
    public static class CouponCapitalBean implements Parcelable {

        private String id;
        private long money;
        private long invMoney;
        private int invTerm;
        /**
         * invTermMin exists here and on the interest coupon but not on CouponsBean, so code shared
         * across the three types cannot rely on it.
         */
        private int invTermMin;
        private String note;
        /**
         * A String, not an int, so compare it with "1".equals(isAlways); CouponsBean's int value
         * of 1 does not equal this.
         */
        private String isAlways;
        private String overTime;

        public String getId() {
            return id;
        }

        public long getMoney() {
            return money;
        }

        public long getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getNote() {
            return note;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public String getOverTime() {
            return overTime;
        }

        public CouponCapitalBean() {
        }

        /**
         * isAlways is read with readString here, while the other two types use readInt, so copying
         * their Parcel code would misread it.
         */
        protected CouponCapitalBean(Parcel in) {
            id = in.readString();
            money = in.readLong();
            invMoney = in.readLong();
            invTerm = in.readInt();
            invTermMin = in.readInt();
            note = in.readString();
            isAlways = in.readString();
            overTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(money);
            dest.writeLong(invMoney);
            dest.writeInt(invTerm);
            dest.writeInt(invTermMin);
            dest.writeString(note);
            dest.writeString(isAlways);
            dest.writeString(overTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild capital coupons passed through the picker.
         */
        public static final Creator<CouponCapitalBean> CREATOR = new Creator<CouponCapitalBean>() {
            @Override
            public CouponCapitalBean createFromParcel(Parcel in) {
                return new CouponCapitalBean(in);
            }

            @Override
            public CouponCapitalBean[] newArray(int size) {
                return new CouponCapitalBean[size];
            }
        };
    }
}
