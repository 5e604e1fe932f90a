/*
 * Withdrawal rule response made of the inherited code and msg plus one nested Model, whose five
 * fee and timing values are each kept as a string behind a plain getter and setter.
 */
package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 提现规则
 */
public class GetCashRuleBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Model is a non-static inner class, so every instance holds a reference to an enclosing
     * GetCashRuleBean and cannot be created without one.
     */
    public class Model {
        /**
         * Values arrive as strings and are never parsed here, so callers convert them before doing
         * any arithmetic.
         */
        private String freeAcount;
        private String counterFee;
        private String serviceFee;
        private String carryTime;
        private String totalFee;

        public String getFreeAcount() {
            return freeAcount;
        }

        public void setFreeAcount(String freeAcount) {
            this.freeAcount = freeAcount;
        }

        public String getCounterFee() {
            return counterFee;
        }

        public void setCounterFee(String counterFee) {
            this.counterFee = counterFee;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getCarryTime() {
            return carryTime;
        }

        public void setCarryTime(String carryTime) {
            this.carryTime = carryTime;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}
