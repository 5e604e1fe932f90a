/*
 * Home-screen response whose public data field holds a BannerInfo list and a minRate string, read
 * directly without accessors.
 */
package com.gs.mami.bean.home;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class HomeBannerBean extends BaseResponseBean {


    public Data data;

    public class Data{
        public List<BannerInfo> bannersInfo;
        public String minRate;
    }

    public class BannerInfo{
        public String code;
        public String link;
        public String path;
    }
}
