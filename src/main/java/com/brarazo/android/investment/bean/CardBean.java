/*
 * Groups three lists of coupon records and an int flag into one container, with each coupon kind
 * as a nested Parcelable type that can travel on its own in an Intent or Bundle. The outer class
 * does not implement Parcelable, so only the coupon objects, or lists of them, can be parcelled.
 * Each nested type writes its fields to a Parcel in one fixed order and reads them back through
 * its protected Parcel constructor, which its CREATOR calls. The two orders must match field for
 * field. Lists pass by reference between setter, field and getter.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardBean {

    /**
     * buy_freshman_product is a plain int with no range check, so its setter accepts any value.
     */
    private int buy_freshman_product;
    /**
     * Each list stays null until its setter runs, and getters return that same reference. Callers
     * must null-check, and any change made to a returned list changes this bean.
     */
    private List<CouponBean> Coupon;
    private List<CouponInterestsBean> CouponInterests;
    private List<CouponCapitalBean> coupon_capital;

    public int getBuy_freshman_product() {
        return buy_freshman_product;
    }

    public List<CouponBean> getCoupon() {
        return Coupon;
    }

    public List<CouponInterestsBean> getCouponInterests() {
        return CouponInterests;
    }

    public List<CouponCapitalBean> getCoupon_capital() {
        return coupon_capital;
    }

    public void setBuy_freshman_product(int buy_freshman_product) {
        this.buy_freshman_product = buy_freshman_product;
    }

    public void setCoupon(List<CouponBean> Coupon) {
        this.Coupon = Coupon;
    }

    public void setCouponInterests(List<CouponInterestsBean> CouponInterests) {
        this.CouponInterests = CouponInterests;
    }

    public void setCoupon_capital(List<CouponCapitalBean> coupon_capital) {
        this.coupon_capital = coupon_capital;
    }

    /**
     * 营销券
     */
    public static class CouponBean implements Parcelable{

        /**
         * overTime and insertTime are kept as raw long values, and nothing in this class converts
         * their units.
         */
        private long overTime;
        private String id;
        /**
         * Amounts here are doubles, while CouponCapitalBean keeps its money fields as int, so
         * values moved between the two types need an explicit conversion.
         */
        private double initMoney;
        private long insertTime;
        private int isAlways;
        private double money;
        private String note;
        private String status;
        private int type;
        private int usersId;

        public long getOverTime() {
            return overTime;
        }

        public String getId() {
            return id;
        }

        public double getInitMoney() {
            return initMoney;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public double getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }

        public String getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitMoney(double initMoney) {
            this.initMoney = initMoney;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsAlways(int isAlways) {
            this.isAlways = isAlways;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        /**
         * A bean built this way starts with every number 0 and every String null until its setters
         * run.
         */
        public CouponBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: long, String, double, long, int,
         * double, String, String, int, int. Swapping any two reads would load one field's bytes
         * into another or misalign every read after it.
         */
        protected CouponBean(Parcel in) {
            overTime = in.readLong();
            id = in.readString();
            initMoney = in.readDouble();
            insertTime = in.readLong();
            isAlways = in.readInt();
            money = in.readDouble();
            note = in.readString();
            status = in.readString();
            type = in.readInt();
            usersId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(overTime);
            dest.writeString(id);
            dest.writeDouble(initMoney);
            dest.writeLong(insertTime);
            dest.writeInt(isAlways);
            dest.writeDouble(money);
            dest.writeString(note);
            dest.writeString(status);
            dest.writeInt(type);
            dest.writeInt(usersId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by the exact name CREATOR when it rebuilds a CouponBean from
         * a Parcel, so it must stay public, static and named as is.
         */
        public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel in) {
                return new CouponBean(in);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
    }

    /**
     * 加息卷
     */
    public static class CouponInterestsBean implements Parcelable{

        private int couponstatus;
        private int coupontype;
        private int fromid;
        private String id;
        private long overTime;
        /**
         * inserttime is spelled in lower case, unlike overTime beside it, and each accessor
         * follows its own field's spelling (getInserttime, getOverTime).
         */
        private long inserttime;
        private double interestrate;
        private int isAlways;
        private String note;
        private int usersid;

        public int getCouponstatus() {
            return couponstatus;
        }

        public int getCoupontype() {
            return coupontype;
        }

        public int getFromid() {
            return fromid;
        }

        public String getId() {
            return id;
        }

        public long getOverTime() {
            return overTime;
        }

        public long getInserttime() {
            return inserttime;
        }

        public double getInterestrate() {
            return interestrate;
        }

        public int getIsAlways() {
            return isAlways;
        }

        public String getNote() {
            return note;
        }

        public int getUsersid() {
            return usersid;
        }

        public void setCouponstatus(int couponstatus) {
            this.couponstatus = couponstatus;
        }

        public void setCoupontype(int coupontype) {
            this.coupontype = coupontype;
        }

        public void setFromid(int fromid) {
            this.fromid = fromid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public void setInserttime(long inserttime) {
            this.inserttime = inserttime;
        }

        public void setInterestrate(double interestrate) {
            this.interestrate = interestrate;
        }

        public void setIsAlways(int isAlways) {
            this.isAlways = isAlways;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setUsersid(int usersid) {
            this.usersid = usersid;
        }

        public CouponInterestsBean() {
        }

        /**
         * Read order is three ints, a String, two longs, a double, an int, a String and an int,
         * matching writeToParcel line for line. A new field must be added at the same position in
         * both methods.
         */
        protected CouponInterestsBean(Parcel in) {
            couponstatus = in.readInt();
            coupontype = in.readInt();
            fromid = in.readInt();
            id = in.readString();
            overTime = in.readLong();
            inserttime = in.readLong();
            interestrate = in.readDouble();
            isAlways = in.readInt();
            note = in.readString();
            usersid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(couponstatus);
            dest.writeInt(coupontype);
            dest.writeInt(fromid);
            dest.writeString(id);
            dest.writeLong(overTime);
            dest.writeLong(inserttime);
            dest.writeDouble(interestrate);
            dest.writeInt(isAlways);
            dest.writeString(note);
            dest.writeInt(usersid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel and by typed-list readers such as readTypedList to rebuild instances.
         * Each createFromParcel call consumes exactly the bytes that one writeToParcel call
         * produced.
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
     * 抵用卷
     */
    public static class CouponCapitalBean implements Parcelable{

        private long insertTime;
        private String id;
        private int initMoney;
        private int fromId;
        private int invMoney;
        /**
         * invTerm and invTermMin are plain ints, and nothing here keeps invTermMin at or below
         * invTerm.
         */
        private int invTerm;
        private int invTermMin;
        private String type;
        private String productId;
        private String note;
        private long updateTime;
        private long useTime;
        private long overTime;
        private String status;
        /**
         * status and isAlways are Strings here, whereas CouponBean stores isAlways as an int, so
         * comparisons across the two types need a conversion.
         */
        private String isAlways;
        /**
         * usersId is an int while username and investorsId are Strings, and all three are copied
         * through the Parcel as they are.
         */
        private int usersId;
        private String investorsId;
        private String username;
        private int money;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getId() {
            return id;
        }

        public int getInitMoney() {
            return initMoney;
        }

        public int getFromId() {
            return fromId;
        }

        public int getInvMoney() {
            return invMoney;
        }

        public int getInvTerm() {
            return invTerm;
        }

        public int getInvTermMin() {
            return invTermMin;
        }

        public String getType() {
            return type;
        }

        public String getProductId() {
            return productId;
        }

        public String getNote() {
            return note;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUseTime() {
            return useTime;
        }

        public long getOverTime() {
            return overTime;
        }

        public String getStatus() {
            return status;
        }

        public String getIsAlways() {
            return isAlways;
        }

        public int getUsersId() {
            return usersId;
        }

        public String getInvestorsId() {
            return investorsId;
        }

        public String getUsername() {
            return username;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitMoney(int initMoney) {
            this.initMoney = initMoney;
        }

        public void setFromId(int fromId) {
            this.fromId = fromId;
        }

        public void setInvMoney(int invMoney) {
            this.invMoney = invMoney;
        }

        public void setInvTerm(int invTerm) {
            this.invTerm = invTerm;
        }

        public void setInvTermMin(int invTermMin) {
            this.invTermMin = invTermMin;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIsAlways(String isAlways) {
            this.isAlways = isAlways;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        public void setInvestorsId(String investorsId) {
            this.investorsId = investorsId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public CouponCapitalBean() {
        }

        /**
         * Reads in a different order from the field declarations: id, productId and the user
         * fields first, then status, the two int amounts, the four longs, then type, isAlways and
         * note, and fromId with the three investment ints last. Only the match with writeToParcel
         * matters, so the declarations can be reordered freely, but these two sequences must never
         * drift apart.
         */
        protected CouponCapitalBean(Parcel in) {
            id = in.readString();
            productId = in.readString();
            usersId = in.readInt();
            username = in.readString();
            investorsId = in.readString();
            status = in.readString();
            initMoney = in.readInt();
            money = in.readInt();
            insertTime = in.readLong();
            updateTime = in.readLong();
            useTime = in.readLong();
            overTime = in.readLong();
            type = in.readString();
            isAlways = in.readString();
            note = in.readString();
            fromId = in.readInt();
            invMoney = in.readInt();
            invTerm = in.readInt();
            invTermMin = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeInt(usersId);
            dest.writeString(username);
            dest.writeString(investorsId);
            dest.writeString(status);
            dest.writeInt(initMoney);
            dest.writeInt(money);
            dest.writeLong(insertTime);
            dest.writeLong(updateTime);
            dest.writeLong(useTime);
            dest.writeLong(overTime);
            dest.writeString(type);
            dest.writeString(isAlways);
            dest.writeString(note);
            dest.writeInt(fromId);
            dest.writeInt(invMoney);
            dest.writeInt(invTerm);
            dest.writeInt(invTermMin);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the required public static CREATOR, in the same form as the other two coupon
         * types.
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
