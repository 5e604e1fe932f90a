package com.gs.mami.http.coupon;

import com.android.volley.Response;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.http.user.BaseEngin;

public interface CouponEngin extends BaseEngin {


    /**
     * This takes status before pageNumber, while inviteFirendCoupon takes them the other way
     * round. Both are ints, so a swap compiles silently.
     */
    void selectCouponByUserId(long mamiUserId, int status, int pageNumber,
                              Response.Listener<CouponByUserIdBean> listener);

    void inviteFirendCoupon(long userId,  int pageNumber, int status,
                            Response.Listener<InviteFirendCouponBean> listener);
}
