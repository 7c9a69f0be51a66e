/*
 * Carries one question through the evaluation. The activity fills the text and options, the user's
 * choice is stored through setSelect, and the list is parcelled to the finish screen. Six strings
 * travel in the same order in writeToParcel and the Parcel constructor, so a field added to one
 * must be added at the same place in the other.
 */
package com.brarazo.android.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One risk-evaluation question, built from the local JSON in RiskEvaluationActivity: the question,
 * options a to d and the chosen letter (select, "" while unanswered). Parcelable because the
 * answers go to RiskEvaluationFinishActivity as an ArrayList extra.
 */
public class RISK_QUESTION implements Parcelable {

    private String question;
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * The only field with a setter, and so the only value that changes after the question is
     * built; it holds the chosen option's letter.
     */
    private String select;

    public String getQuestion() {
        return question;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getSelect() {
        return select;
    }

    /**
     * No check is made: any string, including null, is stored as given.
     */
    public void setSelect(String select) {
        this.select = select;
    }

    public RISK_QUESTION() {
    }

    protected RISK_QUESTION(Parcel in) {
        question = in.readString();
        a = in.readString();
        b = in.readString();
        c = in.readString();
        d = in.readString();
        // Read last because writeToParcel writes it last. An unanswered "" comes back as "", and a
        // null comes back as null.
        select = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(select);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild each element of the ArrayList extra.
     */
    public static final Creator<RISK_QUESTION> CREATOR = new Creator<RISK_QUESTION>() {
        @Override
        public RISK_QUESTION createFromParcel(Parcel in) {
            return new RISK_QUESTION(in);
        }

        @Override
        public RISK_QUESTION[] newArray(int size) {
            return new RISK_QUESTION[size];
        }
    };
}
