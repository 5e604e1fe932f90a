package com.gs.mami.http.coupon;

import com.android.volley.Response;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.http.user.BaseEngin;

public interface CouponEngin extends BaseEngin {


    /**
     * This takes pageNumber before status, as inviteFirendCoupon does. Both are ints, so a swap
     * compiles silently.
     */
    void selectCouponByUserId(long userId, int pageNumber, int status,
                              Response.Listener<CouponByUserIdBean> listener);

    void inviteFirendCoupon(long userId,  int pageNumber, int status,
                            Response.Listener<InviteFirendCouponBean> listener);
}
