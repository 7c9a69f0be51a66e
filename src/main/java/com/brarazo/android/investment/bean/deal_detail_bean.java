/*
 * Holds a list of InfoBean records, each a flat set of nineteen fields that can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields as raw strings, longs and
 * ints, and the Parcel constructor reads them back in exactly the same sequence. CREATOR is what
 * the platform calls to invoke that constructor, and it uses newArray to size typed arrays. No
 * field names or type tags are stored, so the sequence itself is the whole format.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class deal_detail_bean {

    /**
     * Null until setInfo is called; the list is stored and returned by reference.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Parcelable{
        /**
         * All numeric fields are primitives, so an unset one is parcelled and read back as 0. Only
         * the String fields can carry null through a round trip.
         */
        private String id;
        private String flowId;
        private long money;
        private String status;
        private String type;
        private long insertTime;
        private int usersId;
        private int operatedWay;
        private long usersCost;
        private int txRecordId;
        private String note;
        private long chargeTime;
        private long accountTime;
        private String cashBank;
        private long atleastCashTime;
        private long invTime;
        private long backTime;
        private String fromOrderId;
        private String operateStatus;

        /**
         * Empty constructor lets callers build a record and fill it through the setters before
         * parcelling.
         */
        public InfoBean() {
        }

        /**
         * Each read must match the write at the same position in writeToParcel, in both method and
         * order. Parcel keeps no type tags for primitives, so one slip shifts everything after it.
         * Swapping the usersId and operatedWay reads would silently exchange the two ints. Reading
         * usersCost with readInt would take 4 of its 8 bytes and misalign every later field.
         */
        protected InfoBean(Parcel in) {
            id = in.readString();
            flowId = in.readString();
            money = in.readLong();
            status = in.readString();
            type = in.readString();
            insertTime = in.readLong();
            usersId = in.readInt();
            operatedWay = in.readInt();
            usersCost = in.readLong();
            txRecordId = in.readInt();
            note = in.readString();
            chargeTime = in.readLong();
            accountTime = in.readLong();
            cashBank = in.readString();
            atleastCashTime = in.readLong();
            invTime = in.readLong();
            backTime = in.readLong();
            fromOrderId = in.readString();
            operateStatus = in.readString();
        }

        /**
         * The platform uses this when unparcelling. createFromParcel just delegates to the Parcel
         * constructor, and newArray returns an array of nulls of the requested length.
         */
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

        public long getAccountTime() {
            return accountTime;
        }

        public long getAtleastCashTime() {
            return atleastCashTime;
        }

        public long getBackTime() {
            return backTime;
        }

        public String getCashBank() {
            return cashBank;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getFromOrderId() {
            return fromOrderId;
        }

        public String getId() {
            return id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public long getInvTime() {
            return invTime;
        }

        public long getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public int getOperatedWay() {
            return operatedWay;
        }

        public String getStatus() {
            return status;
        }

        public int getTxRecordId() {
            return txRecordId;
        }

        public String getType() {
            return type;
        }

        public long getUsersCost() {
            return usersCost;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setAccountTime(long accountTime) {
            this.accountTime = accountTime;
        }

        public void setAtleastCashTime(long atleastCashTime) {
            this.atleastCashTime = atleastCashTime;
        }

        public void setBackTime(long backTime) {
            this.backTime = backTime;
        }

        public void setCashBank(String cashBank) {
            this.cashBank = cashBank;
        }

        public void setChargeTime(long chargeTime) {
            this.chargeTime = chargeTime;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setFromOrderId(String fromOrderId) {
            this.fromOrderId = fromOrderId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setInvTime(long invTime) {
            this.invTime = invTime;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public void setOperatedWay(int operatedWay) {
            this.operatedWay = operatedWay;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxRecordId(int txRecordId) {
            this.txRecordId = txRecordId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsersCost(long usersCost) {
            this.usersCost = usersCost;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flags argument is ignored, so every field is written the same way in all cases.
            // Strings may be null, while ints and longs are written as their current values,
            // including the default 0 for unset fields.
            dest.writeString(id);
            dest.writeString(flowId);
            dest.writeLong(money);
            dest.writeString(status);
            dest.writeString(type);
            dest.writeLong(insertTime);
            dest.writeInt(usersId);
            dest.writeInt(operatedWay);
            dest.writeLong(usersCost);
            dest.writeInt(txRecordId);
            dest.writeString(note);
            dest.writeLong(chargeTime);
            dest.writeLong(accountTime);
            dest.writeString(cashBank);
            // atleastCashTime, invTime and backTime sit here between cashBank and fromOrderId.
            // Keep the reads in the constructor in the same sequence.
            dest.writeLong(atleastCashTime);
            dest.writeLong(invTime);
            dest.writeLong(backTime);
            // fromOrderId and operateStatus close the record, so any field appended after them
            // must also be read last in the constructor.
            dest.writeString(fromOrderId);
            dest.writeString(operateStatus);
        }
    }
}
