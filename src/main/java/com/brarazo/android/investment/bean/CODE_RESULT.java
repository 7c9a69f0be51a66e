/*
 * Holds one integer code and moves it across Android Parcel boundaries, such as Intent extras, by
 * writing and reading that single int.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CODE_RESULT implements Parcelable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CODE_RESULT() {
    }

    /**
     * Reads the one int that writeToParcel writes; if a field is added, both methods must read and
     * write it at the same position.
     */
    protected CODE_RESULT(Parcel in) {
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CODE_RESULT> CREATOR = new Creator<CODE_RESULT>() {
        @Override
        public CODE_RESULT createFromParcel(Parcel in) {
            return new CODE_RESULT(in);
        }

        @Override
        public CODE_RESULT[] newArray(int size) {
            return new CODE_RESULT[size];
        }
    };

}
