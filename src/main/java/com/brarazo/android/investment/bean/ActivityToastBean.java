/*
 * Holds the pop-up notices returned for the home screen. The outer class only wraps the list. Each
 * PopNotice is a record of six strings that implements Parcelable, so a notice can travel in an
 * Intent or Bundle and be rebuilt through CREATOR. type and alwaysPop are strings too, so callers
 * compare them as text.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /Views/popNotice: notices popped on the home screen. type "0" is a text notice
 * (content, HTML), otherwise an image (titleUrl) linking to hdUrl; alwaysPop "0" shows it once.
 */
public class ActivityToastBean {

    /**
     * Has no default value, so it stays null unless the reply fills it; check it before iterating.
     */
    private List<PopNotice> popNotices;

    public List<PopNotice> getPopNotices() {
        return popNotices;
    }

    public static class PopNotice implements Parcelable {

        private String id;
        private String type;
        private String content;
        private String alwaysPop;
        private String titleUrl;
        private String hdUrl;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getAlwaysPop() {
            return alwaysPop;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public PopNotice() {
        }

        /**
         * Reads the six strings in exactly the order writeToParcel writes them. A new field must
         * be added at the same position in both methods, or every later field shifts.
         */
        protected PopNotice(Parcel in) {
            id = in.readString();
            type = in.readString();
            content = in.readString();
            alwaysPop = in.readString();
            titleUrl = in.readString();
            hdUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(content);
            dest.writeString(alwaysPop);
            dest.writeString(titleUrl);
            dest.writeString(hdUrl);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds the factory through a public static field named CREATOR, so renaming it
         * breaks unparcelling.
         */
        public static final Creator<PopNotice> CREATOR = new Creator<PopNotice>() {
            @Override
            public PopNotice createFromParcel(Parcel in) {
                return new PopNotice(in);
            }

            @Override
            public PopNotice[] newArray(int size) {
                return new PopNotice[size];
            }
        };
    }
}
