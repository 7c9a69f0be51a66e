/*
 * Extends the purchase-result bean with three prompt strings and stays Parcelable by chaining both
 * directions through success_bean. The Parcel constructor calls super(in) before reading its own
 * strings, and writeToParcel calls super before writing them. Both sides must keep that order, or
 * the three strings are read from the parent's positions.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;

/**
 * Reply of a purchase (/pay/fixpro, /pay/freshpro), passed to PaySuccessActivity as "result".
 * Adds the gift prompt (promptText, button, buttonUrl) to success_bean's code, msg, isFresh,
 * uplevel and toLevel; the Parcel carries success_bean's fields first, then these three.
 */
public class PAY_INFO extends success_bean {

    private String promptText;
    private String button;
    private String buttonUrl;

    public String getPromptText() {
        return promptText;
    }

    public String getButton() {
        return button;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    /**
     * Needed because the Parcel constructor removes Java's default constructor.
     */
    public PAY_INFO() {
    }

    protected PAY_INFO(Parcel in) {
        super(in);
        promptText = in.readString();
        button = in.readString();
        buttonUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(promptText);
        dest.writeString(button);
        dest.writeString(buttonUrl);
    }

    /**
     * Android takes CREATOR from the concrete class being rebuilt, so this one yields a PAY_INFO
     * with its three extra strings when "result" is read.
     */
    public static final Creator<PAY_INFO> CREATOR = new Creator<PAY_INFO>() {
        @Override
        public PAY_INFO createFromParcel(Parcel in) {
            return new PAY_INFO(in);
        }

        @Override
        public PAY_INFO[] newArray(int size) {
            return new PAY_INFO[size];
        }
    };
}
