/*
 * Stores a list of account log entries next to whatever it inherits from BaseResponseBean. The
 * class only stores and returns values and does no arithmetic. Each ModelBean entry pairs before
 * and after figures for two balances, availableCredit and operation, with an operation amount, a
 * type code, a borrow reference and a free-text remark. Nothing here checks that an after value
 * equals its before value plus the amount. Any such relation holds only if whoever fills the
 * fields keeps it.
 */
package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class CashLogBean extends BaseResponseBean {

    /**
     * Null until setModel is called, and null and an empty list stay distinct. The getter hands
     * back the same list reference that was stored, so changes a caller makes to it show up here.
     */
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    /**
     * Static nested, so entries can be built with new CashLogBean.ModelBean() and need no outer
     * CashLogBean. Numeric fields start at 0 and String fields at null until set.
     */
    public static class ModelBean {
        /**
         * Kept as an unparsed String, and this class enforces no date format on it.
         */
        private String addTime;
        /**
         * The Before/After/Yes credit figures are separate fields. Setting one never updates
         * another, so a caller that changes one must set the rest itself.
         */
        private double availableCreditAfter;
        private double availableCreditBefore;
        private double availableCreditYes;
        private String borrowName;
        private String borrowNid;
        private long id;
        private long operateUse;
        /**
         * operationBefore, operationAmount and operationAfter are likewise independent. For
         * example, 100 before and 20 amount do not make after 120 unless the caller sets it.
         */
        private double operationAfter;
        private double operationAmount;
        private double operationBefore;
        private String remark;
        private double tendAllAcount;
        private long type;
        private long userId;
        private long version;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public double getAvailableCreditAfter() {
            return availableCreditAfter;
        }

        public void setAvailableCreditAfter(double availableCreditAfter) {
            this.availableCreditAfter = availableCreditAfter;
        }

        public double getAvailableCreditBefore() {
            return availableCreditBefore;
        }

        public void setAvailableCreditBefore(double availableCreditBefore) {
            this.availableCreditBefore = availableCreditBefore;
        }

        public double getAvailableCreditYes() {
            return availableCreditYes;
        }

        public void setAvailableCreditYes(double availableCreditYes) {
            this.availableCreditYes = availableCreditYes;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public String getBorrowNid() {
            return borrowNid;
        }

        public void setBorrowNid(String borrowNid) {
            this.borrowNid = borrowNid;
        }

        public long getId() {
            return id;
        }

        /**
         * Takes an int that Java widens into the long field, so a caller holding a long id must
         * narrow it to int before passing it. getId still returns long.
         */
        public void setId(int id) {
            this.id = id;
        }

        public long getOperateUse() {
            return operateUse;
        }

        /**
         * Same int-to-long widening as setId, and the value is stored unchanged.
         */
        public void setOperateUse(int operateUse) {
            this.operateUse = operateUse;
        }

        public double getOperationAfter() {
            return operationAfter;
        }

        public void setOperationAfter(double operationAfter) {
            this.operationAfter = operationAfter;
        }

        public double getOperationAmount() {
            return operationAmount;
        }

        public void setOperationAmount(double operationAmount) {
            this.operationAmount = operationAmount;
        }

        public double getOperationBefore() {
            return operationBefore;
        }

        public void setOperationBefore(double operationBefore) {
            this.operationBefore = operationBefore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getTendAllAcount() {
            return tendAllAcount;
        }

        public void setTendAllAcount(double tendAllAcount) {
            this.tendAllAcount = tendAllAcount;
        }

        public long getType() {
            return type;
        }

        /**
         * The type code is accepted as an int and read back as a long. No range or allowed set is
         * checked.
         */
        public void setType(int type) {
            this.type = type;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * The int parameter is widened to long, so every value passed here fits in int range.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getVersion() {
            return version;
        }

        /**
         * The version counter is stored as given, with no increment or comparison against the
         * previous value.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
