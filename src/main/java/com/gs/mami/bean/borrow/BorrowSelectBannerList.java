/*
 * Response bean for the home banner list, filled by Gson. Each Data is one slide, with url as its
 * image address.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 首页轮播图. The id picks where a click goes.
 */
public class BorrowSelectBannerList extends BaseResponseBean {

    private List<Data> model;

    public List<Data> getModel() {
        return model;
    }

    public class Data {
        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
