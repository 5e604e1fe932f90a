/*
 * Response bean whose Model carries one short URL returned by the server, filled by Gson from the
 * JSON body.
 */
package com.gs.mami.bean.weixin;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 微信短链接
 */
public class WxShortUrl extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    public class Model {
        private String shortUrl;

        public String getShortUrl() {
            return shortUrl;
        }
    }
}
