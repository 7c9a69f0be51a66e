/*
 * Holds a list-page payload of products: two lists of ProductBean and one TopImgBean, each reached
 * only through plain getters and setters that store and return references as given, with no
 * checks. ProductBean and its nested DetailInfoListBean implement Android's Parcelable, so a
 * product and its detail entries can be flattened into a Parcel and rebuilt from it. TopImgBean
 * and the outer class do not implement Parcelable. Parceling works by writing fields in one fixed
 * sequence in writeToParcel and reading them back in the same sequence in the Parcel constructor,
 * which the static CREATOR objects call. Any field added to a Parcelable class must be added at
 * the same position in both places.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The setters keep the list references they are given, so later changes a caller makes to a list
 * show through the getters. Every field stays null until it is set.
 */
public class Earnbean {
    private List<ProductBean> freshPros;
    private List<ProductBean> product;
    private TopImgBean topImg;

    public List<ProductBean> getFreshPros() {
        return freshPros;
    }

    public void setFreshPros(List<ProductBean> freshPros) {
        this.freshPros = freshPros;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public TopImgBean getTopImg() {
        return topImg;
    }

    public void setTopImg(TopImgBean topImg) {
        this.topImg = topImg;
    }


    /**
     * Three string fields with plain accessors. Unlike ProductBean it does not implement
     * Parcelable, so it can't be written to a Parcel or Bundle through that interface.
     */
    public static class TopImgBean {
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

    /**
     * The numeric fields other than maxBuyNum are primitives and read as 0 when never set. The
     * strings, maxBuyNum and detailInfoList read as null when never set.
     */
    public static class ProductBean implements Parcelable {

        private String id;
        private String title;
        private String actualEarnings;
        private int userCount;
        private int atleastMoney;
        private int lcqx;
        private String financingAmount;
        /**
         * The three copy counts are stored independently. Nothing in this class keeps leftCopies
         * equal to allCopies minus hasCopies, so code that relies on that must set all three
         * itself.
         */
        private long allCopies;
        private long hasCopies;
        private long leftCopies;
        private String calcInterestWay;
        private String payInterestWay;
        private long endTime;
        private String cgcpType;
        private String feature;
        private double baseEarnings;
        private double annualEarnings;
        private double jiangLiEarnings;
        private String productStatus;
        private String isRecommend;
        private String description;
        private String productImageUrl;
        /**
         * Boxed, so it can be null. writeToParcel turns null into 0L, so after a round trip
         * through a Parcel a missing value and a real 0 both come back as 0.
         */
        private Long maxBuyNum;
        private String isFreshPro;
        private String isUseTicket;
        private String zjbz;
        private List<DetailInfoListBean> detailInfoList;

        /**
         * This constructor has to be declared explicitly because declaring the Parcel constructor
         * removes the implicit no-argument one. It leaves every field at its default.
         */
        public ProductBean() {
        }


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

        public String getActualEarnings() {
            return actualEarnings;
        }

        public void setActualEarnings(String actualEarnings) {
            this.actualEarnings = actualEarnings;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getAtleastMoney() {
            return atleastMoney;
        }

        public void setAtleastMoney(int atleastMoney) {
            this.atleastMoney = atleastMoney;
        }

        public int getLcqx() {
            return lcqx;
        }

        public void setLcqx(int lcqx) {
            this.lcqx = lcqx;
        }

        public String getFinancingAmount() {
            return financingAmount;
        }

        public void setFinancingAmount(String financingAmount) {
            this.financingAmount = financingAmount;
        }

        public long getAllCopies() {
            return allCopies;
        }

        public void setAllCopies(long allCopies) {
            this.allCopies = allCopies;
        }

        public long getHasCopies() {
            return hasCopies;
        }

        public void setHasCopies(long hasCopies) {
            this.hasCopies = hasCopies;
        }

        public long getLeftCopies() {
            return leftCopies;
        }

        public void setLeftCopies(long leftCopies) {
            this.leftCopies = leftCopies;
        }

        public String getCalcInterestWay() {
            return calcInterestWay;
        }

        public void setCalcInterestWay(String calcInterestWay) {
            this.calcInterestWay = calcInterestWay;
        }

        public String getPayInterestWay() {
            return payInterestWay;
        }

        public void setPayInterestWay(String payInterestWay) {
            this.payInterestWay = payInterestWay;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCgcpType() {
            return cgcpType;
        }

        public void setCgcpType(String cgcpType) {
            this.cgcpType = cgcpType;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public double getBaseEarnings() {
            return baseEarnings;
        }

        public void setBaseEarnings(double baseEarnings) {
            this.baseEarnings = baseEarnings;
        }

        public double getAnnualEarnings() {
            return annualEarnings;
        }

        public void setAnnualEarnings(double annualEarnings) {
            this.annualEarnings = annualEarnings;
        }

        public double getJiangLiEarnings() {
            return jiangLiEarnings;
        }

        public void setJiangLiEarnings(double jiangLiEarnings) {
            this.jiangLiEarnings = jiangLiEarnings;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public Long getMaxBuyNum() {
            return maxBuyNum;
        }

        public void setMaxBuyNum(Long maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public String getIsFreshPro() {
            return isFreshPro;
        }

        public void setIsFreshPro(String isFreshPro) {
            this.isFreshPro = isFreshPro;
        }

        public String getIsUseTicket() {
            return isUseTicket;
        }

        public void setIsUseTicket(String isUseTicket) {
            this.isUseTicket = isUseTicket;
        }

        public String getZjbz() {
            return zjbz;
        }

        public void setZjbz(String zjbz) {
            this.zjbz = zjbz;
        }

        public List<DetailInfoListBean> getDetailInfoList() {
            return detailInfoList;
        }

        public void setDetailInfoList(List<DetailInfoListBean> detailInfoList) {
            this.detailInfoList = detailInfoList;
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor, which is the only
         * content flag Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in a fixed sequence, and the Parcel constructor reads them back one
         * for one. A Parcel stores no field names, so a mismatch in order or type shifts every
         * later value. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.actualEarnings);
            dest.writeInt(this.userCount);
            dest.writeInt(this.atleastMoney);
            dest.writeInt(this.lcqx);
            dest.writeString(this.financingAmount);
            dest.writeLong(this.allCopies);
            dest.writeLong(this.hasCopies);
            dest.writeLong(this.leftCopies);
            dest.writeString(this.calcInterestWay);
            dest.writeString(this.payInterestWay);
            dest.writeLong(this.endTime);
            dest.writeString(this.cgcpType);
            dest.writeString(this.feature);
            dest.writeDouble(this.baseEarnings);
            dest.writeDouble(this.annualEarnings);
            dest.writeDouble(this.jiangLiEarnings);
            dest.writeString(this.productStatus);
            dest.writeString(this.isRecommend);
            dest.writeString(this.description);
            dest.writeString(this.productImageUrl);
            // The detail list is written here, before maxBuyNum, which differs from the
            // declaration order. The constructor reads it at the same point. Each element is
            // written through DetailInfoListBean.writeToParcel.
            dest.writeTypedList(this.detailInfoList);
            // Null is mapped to 0L because writeLong takes a primitive, and unboxing a null Long
            // would throw NullPointerException.
            dest.writeLong(this.maxBuyNum == null ? 0L : this.maxBuyNum);
            dest.writeString(this.isFreshPro);
            dest.writeString(this.isUseTicket);
            dest.writeString(this.zjbz);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. For example, the three
         * doubles baseEarnings, annualEarnings and jiangLiEarnings must stay between feature and
         * productStatus in both methods. Because the constructor is protected, code outside the
         * package and its subclasses goes through CREATOR.
         */
        protected ProductBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.actualEarnings = in.readString();
            this.userCount = in.readInt();
            this.atleastMoney = in.readInt();
            this.lcqx = in.readInt();
            this.financingAmount = in.readString();
            this.allCopies = in.readLong();
            this.hasCopies = in.readLong();
            this.leftCopies = in.readLong();
            this.calcInterestWay = in.readString();
            this.payInterestWay = in.readString();
            this.endTime = in.readLong();
            this.cgcpType = in.readString();
            this.feature = in.readString();
            this.baseEarnings = in.readDouble();
            this.annualEarnings = in.readDouble();
            this.jiangLiEarnings = in.readDouble();
            this.productStatus = in.readString();
            this.isRecommend = in.readString();
            this.description = in.readString();
            this.productImageUrl = in.readString();
            // Rebuilds the list with DetailInfoListBean.CREATOR, one element for each entry that
            // writeTypedList wrote.
            this.detailInfoList = in.createTypedArrayList(DetailInfoListBean.CREATOR);
            // The value is autoboxed into a non-null Long, so maxBuyNum is never null after
            // unparceling.
            this.maxBuyNum = in.readLong();
            this.isFreshPro = in.readString();
            this.isUseTicket = in.readString();
            this.zjbz = in.readString();
        }

        /**
         * The Parcelable framework looks up this public static final field by the name CREATOR to
         * rebuild ProductBean objects and arrays.
         */
        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the caller fills.
                return new ProductBean[size];
            }
        };

        /**
         * A pair of strings, title and des. Implementing Parcelable lets ProductBean write its
         * list with writeTypedList and read it back with createTypedArrayList.
         */
        public static class DetailInfoListBean implements Parcelable {

            private String title;
            private String des;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * title is written before des, and the Parcel constructor reads them in the same
             * order. Swapping either side would exchange the two values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.des);
            }

            public DetailInfoListBean() {
            }

            protected DetailInfoListBean(Parcel in) {
                this.title = in.readString();
                this.des = in.readString();
            }

            /**
             * ProductBean's Parcel constructor uses this object as well as the framework, so its
             * name and signature must stay as they are.
             */
            public static final Creator<DetailInfoListBean> CREATOR = new Creator<DetailInfoListBean>() {
                @Override
                public DetailInfoListBean createFromParcel(Parcel source) {
                    return new DetailInfoListBean(source);
                }

                @Override
                public DetailInfoListBean[] newArray(int size) {
                    return new DetailInfoListBean[size];
                }
            };
        }
    }


}
