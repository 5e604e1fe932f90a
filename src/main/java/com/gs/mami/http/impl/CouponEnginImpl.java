/*
 * Fetches pages of coupons for a user through two methods. Both build the same userId, pageNumber
 * and optional status parameters and differ only in endpoint, response bean and which inherited
 * post helper they call.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.http.coupon.CouponEngin;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 优惠券（红包）
 */
public class CouponEnginImpl extends BaseEnginImpl implements CouponEngin {
    String url;

    public CouponEnginImpl(Context context) {
        super(context);
    }


    @Override
    public void selectCouponByUserId(long userId, int pageNumber, int status, Response.Listener<CouponByUserIdBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/coupon/selectCouponByUserId";
        Map<String, String> map = new HashMap<>();
        map.put("userId",""+userId);
        map.put("pageNumber",""+pageNumber);
        // A status of 0 leaves the key out of the request entirely; any other value, e.g. 2, is
        // sent as "2".
        if(status!=0){
            map.put("status",status+"");
        }
        // Uses the NoProgress helper, unlike inviteFirendCoupon, which uses postRequestDefalut.
        postRequestDefalutNoProgress( url, map, CouponByUserIdBean.class, successListener );
    }

    @Override
    public void inviteFirendCoupon(long userId, int pageNumber, int status, Response.Listener<InviteFirendCouponBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/coupon/inviteFirendCoupon";
        Map<String, String> map = new HashMap<>();
        map.put("userId",""+userId);
        map.put("pageNumber",""+pageNumber);
        // Same rule as in selectCouponByUserId: 0 means no status key is sent at all.
        if(status!=0){
            map.put("status",status+"");
        }
        postRequestDefalut( url, map, InviteFirendCouponBean.class, successListener );
    }

    @Override
    public void dismissProgress() {

    }


}
