/*
 * Mirrors the notice list structure for push messages: a list of month groups, each with a
 * yearMonth string and a list of message items, where only the item type is Parcelable. The items
 * differ from the notice items in three ways: they hold a long id, they have no hdUrl, and their
 * text field is named connet. Rebuilding an item goes through CREATOR into the Parcel constructor,
 * which reads the four fields in the order writeToParcel writes them.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class notice_mess_bean {


    /**
     * Null on a new instance until setInfo runs.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String yearMonth;
        private List<PushMessageOpenListBean> pushMessageOpenList;

        /**
         * Returns the stored list reference itself, which is null until setPushMessageOpenList is
         * called.
         */
        public List<PushMessageOpenListBean> getPushMessageOpenList() {
            return pushMessageOpenList;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setPushMessageOpenList(List<PushMessageOpenListBean> pushMessageOpenList) {
            this.pushMessageOpenList = pushMessageOpenList;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public static class PushMessageOpenListBean implements Parcelable {

            private long id;
            private String title;
            private long insertTime;
            private String connet;

            public PushMessageOpenListBean() {
            }

            protected PushMessageOpenListBean(Parcel in) {
                // readLong pairs with the writeLong used for id; reading it as a string instead
                // would misalign the fields after it.
                id = in.readLong();
                title = in.readString();
                insertTime = in.readLong();
                connet = in.readString();
            }

            /**
             * Android finds this field by name; newArray gives an array of the requested size
             * whose entries are null.
             */
            public static final Creator<PushMessageOpenListBean> CREATOR = new Creator<PushMessageOpenListBean>() {
                @Override
                public PushMessageOpenListBean createFromParcel(Parcel in) {
                    return new PushMessageOpenListBean(in);
                }

                @Override
                public PushMessageOpenListBean[] newArray(int size) {
                    return new PushMessageOpenListBean[size];
                }
            };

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

            @Override
            public int describeContents() {
                // Zero: no file descriptors are among the written data.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order long, string, long, string must match the Parcel constructor exactly.
                dest.writeLong(id);
                dest.writeString(title);
                dest.writeLong(insertTime);
                dest.writeString(connet);
            }
        }
    }
}
