/*
 * Wraps the hot-activity list. InfoBean adds nothing to picture_bean.InfoBean and only gives this
 * reply its own item type.
 */
package com.brarazo.android.investment.bean;

import java.util.List;

/**
 * Reply of /Notice/getHotActivity: activity banners (titleUrl image, hdUrl link). Same item shape
 * as picture_bean.
 */
public class hotpicture_bean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean extends picture_bean.InfoBean {
    }
}
