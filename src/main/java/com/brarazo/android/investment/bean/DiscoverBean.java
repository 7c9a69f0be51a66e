/*
 * Carries the content for one discovery screen: a list of banners, a list of advisory articles and
 * two lists of notices, where publicNotice and pushNotice share the PublicNoticeBean shape. The
 * outer class and BannersBean are plain holders without Parcel support. FinancialAdvisorysBean and
 * PublicNoticeBean implement Parcelable, so single items can be handed to another screen. Each of
 * those writes its fields in one fixed order and is rebuilt through a protected Parcel constructor
 * called by its CREATOR. List fields start null and are stored and returned by reference.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBean {

    /**
     * banners is declared as ArrayList rather than List, so its setter accepts only ArrayList
     * instances and callers get an ArrayList back.
     */
    private ArrayList<BannersBean> banners;
    private List<FinancialAdvisorysBean> financialAdvisorys;
    private List<PublicNoticeBean> publicNotice;
    /**
     * pushNotice reuses PublicNoticeBean, so both notice lists carry the same six fields,
     * pushTitle included.
     */
    private List<PublicNoticeBean> pushNotice;

    public ArrayList<BannersBean> getBanners() {
        return banners;
    }

    public List<FinancialAdvisorysBean> getFinancialAdvisorys() {
        return financialAdvisorys;
    }

    public List<PublicNoticeBean> getPublicNotice() {
        return publicNotice;
    }

    public List<PublicNoticeBean> getPushNotice() {
        return pushNotice;
    }

    public void setBanners(ArrayList<BannersBean> banners) {
        this.banners = banners;
    }

    public void setFinancialAdvisorys(List<FinancialAdvisorysBean> financialAdvisorys) {
        this.financialAdvisorys = financialAdvisorys;
    }

    public void setPublicNotice(List<PublicNoticeBean> publicNotice) {
        this.publicNotice = publicNotice;
    }

    public void setPushNotice(List<PublicNoticeBean> pushNotice) {
        this.pushNotice = pushNotice;
    }

    /**
     * Unlike the two types below, it does not implement Parcelable, so it cannot be passed through
     * an Intent or Bundle as a Parcelable.
     */
    public static class BannersBean {

        private String description;
        private String hdUrl;
        /**
         * id is a long here, while the other nested types keep id as a String.
         */
        private long id;
        private String imgUrl;
        private long insertTime;
        /**
         * isChange is a String, not a boolean, so any test on it must compare its text.
         */
        private String isChange;
        private String noticeId;
        private String noticeUrl;
        private String status;
        private String title;
        private String type;

        public String getDescription() {
            return description;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public String getIsChange() {
            return isChange;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsChange(String isChange) {
            this.isChange = isChange;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class FinancialAdvisorysBean implements Parcelable {

        private String content;
        private String id;
        private long insertTime;
        private String title;
        private String titleUrl;
        /**
         * viewNum is held as a String, so it must be parsed before any arithmetic.
         */
        private String viewNum;

        public String getContent() {
            return content;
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

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getViewNum() {
            return viewNum;
        }

        public void setContent(String content) {
            this.content = content;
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

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }

        public FinancialAdvisorysBean() {
        }

        /**
         * Reads id, title, insertTime, content, titleUrl and viewNum, the same order writeToParcel
         * uses below. Because the declaration order differs, the Parcel order is the one to keep
         * in step when adding fields.
         */
        protected FinancialAdvisorysBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            insertTime = in.readLong();
            content = in.readString();
            titleUrl = in.readString();
            viewNum = in.readString();
        }

        /**
         * Here CREATOR sits before the parcel methods, but its place in the class has no effect;
         * only its public static final name CREATOR matters to Android.
         */
        public static final Creator<FinancialAdvisorysBean> CREATOR = new Creator<FinancialAdvisorysBean>() {
            @Override
            public FinancialAdvisorysBean createFromParcel(Parcel in) {
                return new FinancialAdvisorysBean(in);
            }

            @Override
            public FinancialAdvisorysBean[] newArray(int size) {
                return new FinancialAdvisorysBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeLong(insertTime);
            dest.writeString(content);
            dest.writeString(titleUrl);
            dest.writeString(viewNum);
        }
    }

    public static class PublicNoticeBean implements Parcelable {

        private String id;
        private String title;
        private String pushTitle;
        /**
         * insertTime is the only non-String field and sits fourth in the Parcel order.
         */
        private long insertTime;
        private String content;
        private String hdUrl;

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

        public String getPushTitle() {
            return pushTitle;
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

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Builds an instance without a Parcel, with Strings null and insertTime 0 until they are
         * set.
         */
        public PublicNoticeBean() {
        }

        /**
         * The order in the Parcel is id, title, pushTitle, insertTime, content, hdUrl, mirrored
         * exactly by writeToParcel. Reading a long where a String was written would misalign every
         * later field.
         */
        protected PublicNoticeBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            pushTitle = in.readString();
            insertTime = in.readLong();
            content = in.readString();
            hdUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(pushTitle);
            dest.writeLong(insertTime);
            dest.writeString(content);
            dest.writeString(hdUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PublicNoticeBean> CREATOR = new Creator<PublicNoticeBean>() {
            @Override
            public PublicNoticeBean createFromParcel(Parcel in) {
                return new PublicNoticeBean(in);
            }

            @Override
            public PublicNoticeBean[] newArray(int size) {
                return new PublicNoticeBean[size];
            }
        };
    }
}
