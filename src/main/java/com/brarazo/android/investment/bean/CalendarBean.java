/*
 * Models the repayment calendar reply as two separate lists of days. Each day in investorsExp
 * holds gift orders, each wrapped one level deeper; each day in investorsFix holds its investments
 * directly. The two day classes have the same shape, but each nests its own class named
 * InvestorsOpensBean, so imports and qualified names must say which one is meant. Only the leaf
 * records are Parcelable, so a screen can pass one order or one investment in an intent, but not a
 * whole day.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /User/getInterestDetails: per repayment day (yearMonthDay "yyyy-MM-dd"), the fixed
 * product investments (investorsFix) and the experience-project gift orders (investorsExp) due that
 * day. The items are Parcelable because they open EarnDetailActivity / OrderDetailActivity.
 */
public class CalendarBean {

    /**
     * Nothing links the two lists. A day present in both must be matched by comparing yearMonthDay
     * strings.
     */
    private List<InvestorsExpBean> investorsExp;
    private List<InvestorsFixBean> investorsFix;

    public List<InvestorsExpBean> getInvestorsExp() {
        return investorsExp;
    }

    public List<InvestorsFixBean> getInvestorsFix() {
        return investorsFix;
    }

    /**
     * One calendar day of gift orders.
     */
    public static class InvestorsExpBean {

        /**
         * Kept as text. Because yyyy-MM-dd is zero-padded, plain string order matches date order,
         * but the string must be parsed before any date arithmetic.
         */
        private String yearMonthDay;
        private List<InvestorsOpensBean> investorsOpens;

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        public static class InvestorsOpensBean {

            /**
             * Each entry does nothing but wrap this single order.
             */
            private ExpectProjectSendOpenBean expectProjectSendOpen;

            public ExpectProjectSendOpenBean getExpectProjectSendOpen() {
                return expectProjectSendOpen;
            }

            /**
             * A gift order: delivery address, product shown, amount (inv_money, cents), term
             * (inv_time, months), times in epoch milliseconds, orderstatus "0" waiting, "3"
             * shipped, "4" settled.
             */
            public static class ExpectProjectSendOpenBean implements Parcelable {

                private String contract_name;
                private String phone;
                private String address;
                private String address_detail;
                private String orderid;
                /**
                 * A primitive long, so a time that is never assigned reads as 0, the epoch start,
                 * not null; the same holds for finish_time and clear_time.
                 */
                private long insert_time;
                private String title;
                private String introduction;
                private String product_image_url;
                /**
                 * An exact amount in cents. For example, 150000 is shown as 1500.00 yuan after
                 * dividing by 100.
                 */
                private long inv_money;
                /**
                 * Held as text, not as a number, so it must be parsed before any arithmetic on the
                 * term.
                 */
                private String inv_time;
                private String note;
                private long finish_time;
                private long clear_time;
                private String orderstatus;
                private String express_company;
                private String express_code;
                private String invest_id;

                public String getContract_name() {
                    return contract_name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddress() {
                    return address;
                }

                public String getAddress_detail() {
                    return address_detail;
                }

                public String getOrderid() {
                    return orderid;
                }

                public long getInsert_time() {
                    return insert_time;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getProduct_image_url() {
                    return product_image_url;
                }

                public long getInv_money() {
                    return inv_money;
                }

                public String getInv_time() {
                    return inv_time;
                }

                public String getNote() {
                    return note;
                }

                public long getFinish_time() {
                    return finish_time;
                }

                public long getClear_time() {
                    return clear_time;
                }

                public String getOrderstatus() {
                    return orderstatus;
                }

                public String getExpress_company() {
                    return express_company;
                }

                public String getExpress_code() {
                    return express_code;
                }

                public String getInvest_id() {
                    return invest_id;
                }

                public ExpectProjectSendOpenBean() {
                }

                /**
                 * Reads 18 values in exactly the order writeToParcel writes them, mixing
                 * readString and readLong. Changing one side without the other misreads every
                 * later field.
                 */
                protected ExpectProjectSendOpenBean(Parcel in) {
                    contract_name = in.readString();
                    phone = in.readString();
                    address = in.readString();
                    address_detail = in.readString();
                    orderid = in.readString();
                    insert_time = in.readLong();
                    title = in.readString();
                    introduction = in.readString();
                    product_image_url = in.readString();
                    inv_money = in.readLong();
                    inv_time = in.readString();
                    note = in.readString();
                    finish_time = in.readLong();
                    clear_time = in.readLong();
                    orderstatus = in.readString();
                    express_company = in.readString();
                    express_code = in.readString();
                    invest_id = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order is the contract for the parcel constructor. Strings and
                    // longs must keep both their positions and their types, because a long read
                    // where a string was written corrupts the rest.
                    dest.writeString(contract_name);
                    dest.writeString(phone);
                    dest.writeString(address);
                    dest.writeString(address_detail);
                    dest.writeString(orderid);
                    dest.writeLong(insert_time);
                    dest.writeString(title);
                    dest.writeString(introduction);
                    dest.writeString(product_image_url);
                    dest.writeLong(inv_money);
                    dest.writeString(inv_time);
                    dest.writeString(note);
                    dest.writeLong(finish_time);
                    dest.writeLong(clear_time);
                    dest.writeString(orderstatus);
                    dest.writeString(express_company);
                    dest.writeString(express_code);
                    dest.writeString(invest_id);
                }

                @Override
                public int describeContents() {
                    // Returns 0 because the parcel carries no file descriptors.
                    return 0;
                }

                /**
                 * Must stay public, static and named CREATOR so Android can rebuild the order from
                 * a parcel.
                 */
                public static final Creator<ExpectProjectSendOpenBean> CREATOR = new Creator<ExpectProjectSendOpenBean>() {
                    @Override
                    public ExpectProjectSendOpenBean createFromParcel(Parcel in) {
                        return new ExpectProjectSendOpenBean(in);
                    }

                    @Override
                    public ExpectProjectSendOpenBean[] newArray(int size) {
                        return new ExpectProjectSendOpenBean[size];
                    }
                };
            }
        }
    }

    /**
     * Same shape as InvestorsExpBean, but its entries are the investments themselves, with no
     * extra wrapper.
     */
    public static class InvestorsFixBean {

        private String yearMonthDay;
        private List<InvestorsOpensBean> investorsOpens;

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public List<InvestorsOpensBean> getInvestorsOpens() {
            return investorsOpens;
        }

        /**
         * One fixed-product investment. Money fields (inMoney, clearMoney, copies, coupon,
         * couponCapital) are cents, couponAnnualRate a percentage, times epoch milliseconds;
         * investorStatus "1" = still held; productId "-1" = trial money.
         */
        public static class InvestorsOpensBean implements Parcelable {

            private String id;
            private long copies;
            private long clearMoney;
            private long inMoney;
            /**
             * The only money field held as a double. Sums that include it become double and must
             * be rounded back before being shown in cents; couponAnnualRate is also a double.
             */
            private double coupon;
            private double couponAnnualRate;
            private long couponCapital;
            private String productId;
            /**
             * Not Parcelable itself; only its title and contractName travel in a parcel.
             */
            private FixedProductOpenBean fixedProductOpen;
            private long clearTime;
            private long payTime;
            private String investorStatus;

            public String getId() {
                return id;
            }

            public long getCopies() {
                return copies;
            }

            public long getClearMoney() {
                return clearMoney;
            }

            public long getInMoney() {
                return inMoney;
            }

            public double getCoupon() {
                return coupon;
            }

            public double getCouponAnnualRate() {
                return couponAnnualRate;
            }

            public long getCouponCapital() {
                return couponCapital;
            }

            public String getProductId() {
                return productId;
            }

            public FixedProductOpenBean getFixedProductOpen() {
                return fixedProductOpen;
            }

            public long getClearTime() {
                return clearTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public String getInvestorStatus() {
                return investorStatus;
            }

            public InvestorsOpensBean() {
            }

            /**
             * Reads the 12 slots in the order writeToParcel writes them, where fixedProductOpen
             * takes up two string slots.
             */
            protected InvestorsOpensBean(Parcel in) {
                id = in.readString();
                copies = in.readLong();
                clearMoney = in.readLong();
                inMoney = in.readLong();
                coupon = in.readDouble();
                couponAnnualRate = in.readDouble();
                couponCapital = in.readLong();
                productId = in.readString();
                // Java evaluates arguments left to right, so title is read before contractName,
                // matching the write order. A new FixedProductOpenBean is always built, so after a
                // round trip fixedProductOpen is never null, though both of its fields are null if
                // it was null when written.
                fixedProductOpen = new FixedProductOpenBean(in.readString(), in.readString());
                clearTime = in.readLong();
                payTime = in.readLong();
                investorStatus = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeLong(copies);
                dest.writeLong(clearMoney);
                dest.writeLong(inMoney);
                dest.writeDouble(coupon);
                dest.writeDouble(couponAnnualRate);
                dest.writeLong(couponCapital);
                dest.writeString(productId);
                // A null product still writes two null strings. This keeps the slot count fixed,
                // so clearTime and the fields after it line up on reading.
                dest.writeString(fixedProductOpen == null ? null : fixedProductOpen.title);
                dest.writeString(fixedProductOpen == null ? null : fixedProductOpen.contractName);
                dest.writeLong(clearTime);
                dest.writeLong(payTime);
                dest.writeString(investorStatus);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay public, static and named CREATOR so Android can rebuild the investment
             * from a parcel.
             */
            public static final Creator<InvestorsOpensBean> CREATOR = new Creator<InvestorsOpensBean>() {
                @Override
                public InvestorsOpensBean createFromParcel(Parcel in) {
                    return new InvestorsOpensBean(in);
                }

                @Override
                public InvestorsOpensBean[] newArray(int size) {
                    return new InvestorsOpensBean[size];
                }
            };

            /**
             * The product invested in; a contractName containing "0" selects the loan contract.
             */
            public static class FixedProductOpenBean {

                private String title;
                /**
                 * Tested by substring, so any value containing "0", such as "10" or "01", counts;
                 * null must be checked first.
                 */
                private String contractName;

                /**
                 * The public no-argument form leaves both fields null.
                 */
                public FixedProductOpenBean() {
                }

                /**
                 * Package-private, and used by the parcel constructor to rebuild the product from
                 * its two parcelled strings.
                 */
                FixedProductOpenBean(String title, String contractName) {
                    this.title = title;
                    this.contractName = contractName;
                }

                public String getTitle() {
                    return title;
                }

                public String getContractName() {
                    return contractName;
                }
            }
        }
    }
}
