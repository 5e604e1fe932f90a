/*
 * Declares one asynchronous request that turns a URL into a WxShortUrl and delivers it to a Volley
 * listener.
 */
package com.gs.mami.http.weixin;

import com.android.volley.Response;
import com.gs.mami.bean.weixin.WxShortUrl;
import com.gs.mami.http.user.BaseEngin;

public interface WeixinEngin  extends BaseEngin{
    public void shortUrl(String url, Response.Listener<WxShortUrl> listener);
}
