/*
 * Maps the signed-in home-page reply onto plain value objects. Every field is private and exposed
 * only through a getter, with no setters or value-taking constructors, so the contents come from
 * whatever maps the reply onto these fields. The nested beans group the reply's sub-objects. The
 * notice and message lists reuse item types from visitor_homepage_beanv2, and the product list
 * reuses Earnbean.ProductBean. Only UsersInfoBean can be written to a Parcel, and its Parcel
 * constructor and writeToParcel must stay in step field for field.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /Views/indexUser for a signed-in user: profile flags, balances (cents), bank card,
 * address, unread message count and the newest notice/message times. UsersInfoBean is Parcelable
 * because the assets screens receive it as the "bean" extra.
 */
public class IndexLoginBean {

    /**
     * Object fields are null when nothing assigns them, so callers must null-check users,
     * usersInfo, accounts, eggInfoFlag, address and the lists before reading inside them.
     */
    private UsersBean users;
    private UsersInfoBean usersInfo;
    private AccountsBean accounts;
    private EggInfoFlagBean eggInfoFlag;
    private List<Earnbean.ProductBean> freshPros;
    private List<visitor_homepage_beanv2.PlatNoticeTopBean> platNoticeTop;
    private List<visitor_homepage_beanv2.PushMessageTopBean> pushMessageTop;
    private String img;
    private AddressBean address;
    /**
     * A primitive int, so a missing count reads as 0 and looks the same as zero unread messages.
     */
    private int userMessageCount;

    public UsersBean getUsers() {
        return users;
    }

    public UsersInfoBean getUsersInfo() {
        return usersInfo;
    }

    public AccountsBean getAccounts() {
        return accounts;
    }

    public EggInfoFlagBean getEggInfoFlag() {
        return eggInfoFlag;
    }

    public List<Earnbean.ProductBean> getFreshPros() {
        return freshPros;
    }

    public List<visitor_homepage_beanv2.PlatNoticeTopBean> getPlatNoticeTop() {
        return platNoticeTop;
    }

    public List<visitor_homepage_beanv2.PushMessageTopBean> getPushMessageTop() {
        return pushMessageTop;
    }

    public String getImg() {
        return img;
    }

    public AddressBean getAddress() {
        return address;
    }

    public int getUserMessageCount() {
        return userMessageCount;
    }

    public static class UsersBean {

        /**
         * These flags are strings, not booleans, so callers compare them against the text the
         * reply sends.
         */
        private String buyFreshmanProduct;
        private String buyFreshmanProductPaid;
        private String payPassword;

        public String getBuyFreshmanProduct() {
            return buyFreshmanProduct;
        }

        public String getBuyFreshmanProductPaid() {
            return buyFreshmanProductPaid;
        }

        public String getPayPassword() {
            return payPassword;
        }
    }

    public static class AccountsBean {

        /**
         * The card number is held as two separate strings, cardTop and cardLast, never as one
         * field.
         */
        private String bankAccountName;
        private String cardTop;
        private String cardLast;

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getCardTop() {
            return cardTop;
        }

        public String getCardLast() {
            return cardLast;
        }
    }

    public static class EggInfoFlagBean {

        /**
         * Both flags are primitives, so a missing value reads as false.
         */
        private boolean eggInfoFlag;
        private boolean open;

        public boolean isEggInfoFlag() {
            return eggInfoFlag;
        }

        public boolean isOpen() {
            return open;
        }
    }

    /**
     * Default delivery address; also used by login_bean.
     */
    public static class AddressBean {

        /**
         * A primitive int, so an address without an id reads as 0.
         */
        private int id;
        private String contractName;
        private String phoneOpen;
        private String address;
        private String addressDetail;

        public int getId() {
            return id;
        }

        public String getContractName() {
            return contractName;
        }

        public String getPhoneOpen() {
            return phoneOpen;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }

    /**
     * Money fields are whole cents. birthday is epoch milliseconds as text (may be null).
     */
    public static class UsersInfoBean implements Parcelable {

        /**
         * These twelve fields travel through the Parcel in exactly this declaration order. A new
         * field must be added at the same position in both the Parcel constructor and
         * writeToParcel.
         */
        private String level;
        private long insertTime;
        private String birthday;
        private String isBindBank;
        /**
         * Balances are longs in cents, for example leftMoney 123456 is 1,234.56. Each total and
         * its ...Want partner are separate values, and nothing in this class relates them.
         */
        private long leftMoney;
        private long totalMoney;
        private long totalInvest;
        private long totalInvestWant;
        private long totalProfit;
        private long totalProfitWant;
        private long freezeMoney;
        private long freezeMoneyWant;

        public String getLevel() {
            return level;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIsBindBank() {
            return isBindBank;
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

        /**
         * Needed because declaring the Parcel constructor removes the default constructor Java
         * would otherwise supply; it leaves every field null or 0.
         */
        public UsersInfoBean() {
        }

        /**
         * Reads in the same order and with the same types that writeToParcel writes. Swapping two
         * reads of different types would take every later value from the wrong position.
         */
        protected UsersInfoBean(Parcel in) {
            level = in.readString();
            insertTime = in.readLong();
            birthday = in.readString();
            isBindBank = in.readString();
            leftMoney = in.readLong();
            totalMoney = in.readLong();
            totalInvest = in.readLong();
            totalInvestWant = in.readLong();
            totalProfit = in.readLong();
            totalProfitWant = in.readLong();
            freezeMoney = in.readLong();
            freezeMoneyWant = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel writes a null string and reads it back as null, so a missing birthday or
            // level survives the trip.
            dest.writeString(level);
            dest.writeLong(insertTime);
            dest.writeString(birthday);
            dest.writeString(isBindBank);
            dest.writeLong(leftMoney);
            dest.writeLong(totalMoney);
            dest.writeLong(totalInvest);
            dest.writeLong(totalInvestWant);
            dest.writeLong(totalProfit);
            dest.writeLong(totalProfitWant);
            dest.writeLong(freezeMoney);
            dest.writeLong(freezeMoneyWant);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR when rebuilding the "bean" extra. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates.
         */
        public static final Creator<UsersInfoBean> CREATOR = new Creator<UsersInfoBean>() {
            @Override
            public UsersInfoBean createFromParcel(Parcel in) {
                return new UsersInfoBean(in);
            }

            @Override
            public UsersInfoBean[] newArray(int size) {
                return new UsersInfoBean[size];
            }
        };
    }
}
