/*
 * Bonus list response made of the inherited code and msg plus a list of ModelBean entries, each
 * holding numeric ids, status, time values and a total behind plain accessors.
 */
package com.gs.mami.bean.bonus;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class BonusListBean extends BaseResponseBean {


    /**
     * Stays null until setModel runs, so iterating it before then throws a NullPointerException.
     */
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    /**
     * Static nested, so entries can be created without an enclosing BonusListBean.
     */
    public static class ModelBean {

        private long id;
        private long status;
        private long startTime;
        private long endTime;
        /**
         * The only floating-point field; every other field here is a long and reads 0 when never
         * set.
         */
        private double total;
        private long mamiUserId;
        private long srcFrom;
        private long users;
        /**
         * Has a getter but no setter, so only code that writes the field directly can change it
         * from its default of 0.
         */
        private long shareTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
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

        public long getSrcFrom() {
            return srcFrom;
        }

        public void setSrcFrom(long srcFrom) {
            this.srcFrom = srcFrom;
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

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public long getUsers() {
            return users;
        }

        public void setUsers(long users) {
            this.users = users;
        }

        public long getShareTime() {
            return shareTime;
        }
    }
}
