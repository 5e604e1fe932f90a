package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 绑卡. coupon is the red bag given for binding; it is read on every "200".
 */
public class BindCardResponseBean extends BaseResponseBean {

    private Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    public class Coupon {
        private double discountValue;

        public double getDiscountValue() {
            return discountValue;
        }
    }
}
