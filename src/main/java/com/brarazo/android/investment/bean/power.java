/*
 * Wraps a list of entries, each holding an int id, an int userType and three gift strings. The
 * entry type is Parcelable, so a single entry can be passed between Android components. The Parcel
 * constructor and writeToParcel both use the order id, userType, upgradeGift, interestGift,
 * birthdayGift. That order differs from the field declaration order, and it is the parcel order
 * that has to stay in step. CREATOR turns a Parcel back into an entry by calling that constructor.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class power {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Parcelable {

        private int id;
        private String interestGift;
        private int userType;
        private String upgradeGift;
        private String birthdayGift;

        /**
         * The ints come first, then the strings. Moving interestGift ahead of upgradeGift here
         * without the same change in writeToParcel would swap those two values after a round trip.
         */
        protected InfoBean(Parcel in) {
            id = in.readInt();
            userType = in.readInt();
            upgradeGift = in.readString();
            interestGift = in.readString();
            birthdayGift = in.readString();
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        public String getBirthdayGift() {
            return birthdayGift;
        }

        public int getId() {
            return id;
        }

        public String getInterestGift() {
            return interestGift;
        }

        public String getUpgradeGift() {
            return upgradeGift;
        }

        public int getUserType() {
            return userType;
        }

        public void setBirthdayGift(String birthdayGift) {
            this.birthdayGift = birthdayGift;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterestGift(String interestGift) {
            this.interestGift = interestGift;
        }

        public void setUpgradeGift(String upgradeGift) {
            this.upgradeGift = upgradeGift;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Needed to build an entry without a Parcel, since the only other constructor reads from
         * one.
         */
        public InfoBean() {
        }

        @Override
        public int describeContents() {
            // Zero: nothing written is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(userType);
            dest.writeString(upgradeGift);
            dest.writeString(interestGift);
            dest.writeString(birthdayGift);
        }
    }
}
