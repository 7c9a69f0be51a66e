/*
 * Wraps the operating-report list. InfoBean adds nothing to picture_bean.InfoBean and only gives
 * this reply its own item type.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * Reply of /Notice/getYunyingbaogao: operating reports (titleUrl cover image, hdUrl report page).
 * Same item shape as picture_bean.
 */
public class ReportBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean extends picture_bean.InfoBean {
    }
}
