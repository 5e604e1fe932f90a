/*
 * Response bean for the user's coupons, filled by Gson from the server's JSON. Each ModelBean
 * holds one coupon's kind, state, value, the minimum amount it needs, its times and where it came
 * from, with type and status given as the numeric codes listed in the class comment.
 */
package com.gs.mami.bean.coupon;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 用户的优惠券. type 1 立返券, 2 红包券, 3 体验券, 4 加息券; status 1 可用, 2 已使用, 3 已过期.
 */
public class CouponByUserIdBean extends BaseResponseBean {

    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    /**
     * endTime and useTime are seconds.
     */
    public class ModelBean {
        private long id;
        private long type;
        private long status;
        private double discountValue;
        private double minPrice;
        /**
         * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so
         * 1,000,000 seconds becomes 1,000,000,000 ms.
         */
        private long endTime;
        private long useTime;
        private long sourceFrom;
        private String fromMobile;

        public long getId() {
            return id;
        }

        public long getType() {
            return type;
        }

        public long getStatus() {
            return status;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getUseTime() {
            return useTime;
        }

        public long getSourceFrom() {
            return sourceFrom;
        }

        public String getFromMobile() {
            return fromMobile;
        }
    }
}
