/*
 * Holds a single result made of msg, code, uplevel and isFresh strings and an int toLevel. It
 * implements Parcelable so it can be passed whole between Android components. writeToParcel and
 * the Parcel constructor both use the order msg, code, uplevel, isFresh, toLevel, which CREATOR
 * relies on when rebuilding an instance.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class success_bean implements Parcelable {

    private String msg;
    private String code;
    private String uplevel;
    private String isFresh;
    private int toLevel;

    protected success_bean(Parcel in) {
        msg = in.readString();
        code = in.readString();
        uplevel = in.readString();
        isFresh = in.readString();
        toLevel = in.readInt();
    }

    public static final Creator<success_bean> CREATOR = new Creator<success_bean>() {
        @Override
        public success_bean createFromParcel(Parcel in) {
            return new success_bean(in);
        }

        @Override
        public success_bean[] newArray(int size) {
            return new success_bean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getIsFresh() {
        return isFresh;
    }

    public String getMsg() {
        return msg;
    }

    public int getToLevel() {
        return toLevel;
    }

    public String getUplevel() {
        return uplevel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsFresh(String isFresh) {
        this.isFresh = isFresh;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public void setUplevel(String uplevel) {
        this.uplevel = uplevel;
    }

    /**
     * Builds an empty result whose strings are null and whose toLevel is 0 until setters run.
     */
    public success_bean() {
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(code);
        dest.writeString(uplevel);
        dest.writeString(isFresh);
        dest.writeInt(toLevel);
    }
}
