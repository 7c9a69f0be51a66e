/*
 * Holds a list of month groups. Each group pairs a yearMonth string with its list of notice items.
 * Only the item type is Parcelable, so a single notice can be passed between Android components.
 * Callers walk getInfo(), then each group's getPublicNoticeOpenList(), to reach the items. The
 * getters hand back the stored list references, so edits made through them change the bean. A
 * parceled item comes back through CREATOR, which calls the Parcel constructor; that constructor
 * must read the five fields in the same order writeToParcel writes them.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class notice_bean {


    /**
     * Null on a new instance until setInfo runs, so callers need a null check before iterating.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Groups are not Parcelable, so only the items inside them can be written to a Parcel on their
     * own.
     */
    public static class InfoBean {

        private String yearMonth;
        private List<PublicNoticeOpenListBean> publicNoticeOpenList;

        public List<PublicNoticeOpenListBean> getPublicNoticeOpenList() {
            return publicNoticeOpenList;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setPublicNoticeOpenList(List<PublicNoticeOpenListBean> publicNoticeOpenList) {
            this.publicNoticeOpenList = publicNoticeOpenList;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public static class PublicNoticeOpenListBean implements Parcelable {

            private String id;
            private String title;
            private long insertTime;
            private String content;
            private String hdUrl;

            /**
             * Lets an empty item be built and filled through setters, apart from the Parcel path.
             */
            public PublicNoticeOpenListBean() {
            }

            /**
             * Reads id, title, insertTime, content, hdUrl in that order. A Parcel holds no field
             * names, so any mismatch with writeToParcel would shift values into the wrong fields.
             */
            protected PublicNoticeOpenListBean(Parcel in) {
                id = in.readString();
                title = in.readString();
                insertTime = in.readLong();
                content = in.readString();
                hdUrl = in.readString();
            }

            /**
             * Android looks up this public static final field named CREATOR to rebuild an item
             * from a Parcel; newArray returns an array of the given size whose slots are null.
             */
            public static final Creator<PublicNoticeOpenListBean> CREATOR = new Creator<PublicNoticeOpenListBean>() {
                @Override
                public PublicNoticeOpenListBean createFromParcel(Parcel in) {
                    return new PublicNoticeOpenListBean(in);
                }

                @Override
                public PublicNoticeOpenListBean[] newArray(int size) {
                    return new PublicNoticeOpenListBean[size];
                }
            };

            public String getContent() {
                return content;
            }

            public String getHdUrl() {
                return hdUrl;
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

            public void setHdUrl(String hdUrl) {
                this.hdUrl = hdUrl;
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

            @Override
            public int describeContents() {
                // Zero means none of the written contents is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns it as null, so unset string
                // fields survive a round trip.
                dest.writeString(id);
                dest.writeString(title);
                dest.writeLong(insertTime);
                dest.writeString(content);
                dest.writeString(hdUrl);
            }
        }
    }
}
