/*
 * Asks the server for a shortened form of a URL by posting the long URL and returning a WxShortUrl
 * bean through the caller's listener.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.weixin.WxShortUrl;
import com.gs.mami.http.weixin.WeixinEngin;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 微信接口
 */
public class WeixinImpl extends BaseEnginImpl implements WeixinEngin {

    String url;

    public WeixinImpl(Context context) {
        super(context);
    }


    @Override
    public void shortUrl(String url, Response.Listener<WxShortUrl> successListener) {
        // The parameter named url hides the field of the same name, so the endpoint is kept in a
        // local variable and this method never writes the url field.
        String endpoint = "https://api.lendhub.example/api/v1/api/weixin/shortUrl";
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        postRequestDefalut( endpoint, map, WxShortUrl.class, successListener );
    }

    @Override
    public void dismissProgress() {

    }


}
