/*
 * Holds a list of image entries, each with an id, a hdUrl and a titleUrl, all kept as strings. The
 * getters and setters pass values and the list reference through unchanged, and nothing here is
 * Parcelable.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

public class picture_bean {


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

        private String hdUrl;
        private String id;
        private String titleUrl;

        public String getHdUrl() {
            return hdUrl;
        }

        public String getId() {
            return id;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setHdUrl(String hdUrl) {
            this.hdUrl = hdUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
