/*
 * Carries one text field, the appraisal label, read through getInfo.
 */
package com.brarazo.android.investment.bean;

/**
 * Reply of /User/riskEva: the risk-appraisal result label (info, e.g. 保守型).
 */
public class AppraisalBean {

    private String info;

    public String getInfo() {
        return info;
    }
}
