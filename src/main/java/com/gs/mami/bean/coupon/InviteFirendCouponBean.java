/*
 * Response body for coupons earned through friend invitations. count and totalAmount are summary
 * figures sent next to the model list, and each ModelBean in that list is one coupon with its
 * value, minimum price, validity times, status and the user ids and mobiles attached to it. The
 * summaries are stored as given and are never derived from the list. ModelBean is a static nested
 * class, so it can be built without an enclosing bean. Unlike several beans in this package, this
 * one does not declare Serializable.
 */
package com.gs.mami.bean.coupon;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class InviteFirendCouponBean extends BaseResponseBean {

    /**
     * Independent of model.size(). A count of 3 alongside a list of two entries is left as sent.
     */
    private int count;
    /**
     * Not summed from the entries' discountValue. Because it is a double, totals of cent amounts
     * can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so round before display.
     */
    private double totalAmount;

    private List<ModelBean> model;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    /**
     * Static nested, so new InviteFirendCouponBean.ModelBean() works without an outer instance.
     */
    public static class ModelBean {
        /**
         * createTime, startTime and endTime are raw longs with no unit stated. Compare them only
         * with values known to share the same unit.
         */
        private long createTime;
        private double discountValue;
        private long endTime;
        /**
         * The from-prefixed pair, fromMamiUserId and fromMobile, is stored separately from the
         * plain pair, mamiUserId and mobile. Nothing here checks one against the other.
         */
        private long fromMamiUserId;
        private String fromMobile;
        private long id;
        private long mamiUserId;
        /**
         * Kept as a double beside discountValue. Both hold decimal amounts, so compare them with a
         * tolerance or after rounding to cents.
         */
        private double minPrice;
        private String mobile;
        private long sourceFrom;
        private long startTime;
        /**
         * status, type and sourceFrom are bare numeric codes. No code table is given in this
         * class.
         */
        private long status;
        private long type;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(double discountValue) {
            this.discountValue = discountValue;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getFromMamiUserId() {
            return fromMamiUserId;
        }

        public void setFromMamiUserId(long fromMamiUserId) {
            this.fromMamiUserId = fromMamiUserId;
        }

        public String getFromMobile() {
            return fromMobile;
        }

        public void setFromMobile(String fromMobile) {
            this.fromMobile = fromMobile;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getMamiUserId() {
            return mamiUserId;
        }

        public void setMamiUserId(long mamiUserId) {
            this.mamiUserId = mamiUserId;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getSourceFrom() {
            return sourceFrom;
        }

        public void setSourceFrom(long sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public long getType() {
            return type;
        }

        public void setType(long type) {
            this.type = type;
        }
    }
}
