/*
 * Holds one account record in model, beside BaseResponseBean's members. Its Model declares the
 * same fields with the same types as SelectMyAssetsIndexUserAcountBean.Model, but the two are
 * distinct classes. A value of one cannot be assigned to the other, and data has to be copied
 * field by field. All accessors simply store and return values. No field is derived from another,
 * so totals and profit sums hold only as set.
 */
package com.gs.mami.bean.userAcount;

import com.gs.mami.bean.base.BaseResponseBean;

public class SelectUserAcountBean extends BaseResponseBean {
    /**
     * Null until setModel is called, and the getter returns the stored object itself.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * A non-static inner class, so it must be created through an enclosing instance, for example
     * outer.new Model(). Each instance holds a reference to that outer object.
     */
    public class Model {
        private long id;
        private long userId;
        private long version;
        private double availableCredit;
        private double frozenAmount;
        private double tendAmount;
        private double profitYes;
        private double profitWait;
        private double profitAll;
        /**
         * Status is a free long code, and no set of valid values is checked.
         */
        private long status;
        private double tendReturnAmount;
        private double cashWait;
        private double totalAmount;
        /**
         * Stored and returned as given by its accessors, with no transformation in this class.
         */
        private String cashPassword;
        private double demandAmount;
        private double interestAmount;
        /**
         * Declared with the other fields here, and it defaults to 0.0 until setFreeCash is called.
         */
        private double freeCash;

        public long getId() {
            return id;
        }

        /**
         * Setters take the field's own type, so long ids keep their full range with no int
         * narrowing.
         */
        public void setId(long id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public void setAvailableCredit(double availableCredit) {
            this.availableCredit = availableCredit;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public double getTendAmount() {
            return tendAmount;
        }

        public void setTendAmount(double tendAmount) {
            this.tendAmount = tendAmount;
        }

        public double getProfitYes() {
            return profitYes;
        }

        public void setProfitYes(double profitYes) {
            this.profitYes = profitYes;
        }

        public double getProfitWait() {
            return profitWait;
        }

        public void setProfitWait(double profitWait) {
            this.profitWait = profitWait;
        }

        public double getProfitAll() {
            return profitAll;
        }

        /**
         * profitAll is independent of profitYes and profitWait. Setting 5 and 3 on those does not
         * make it 8 unless a caller sets it.
         */
        public void setProfitAll(double profitAll) {
            this.profitAll = profitAll;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public double getTendReturnAmount() {
            return tendReturnAmount;
        }

        public void setTendReturnAmount(double tendReturnAmount) {
            this.tendReturnAmount = tendReturnAmount;
        }

        public double getCashWait() {
            return cashWait;
        }

        public void setCashWait(double cashWait) {
            this.cashWait = cashWait;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        /**
         * Not recomputed when the balance fields change. Callers must keep it consistent
         * themselves.
         */
        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCashPassword() {
            return cashPassword;
        }

        public void setCashPassword(String cashPassword) {
            this.cashPassword = cashPassword;
        }

        public double getDemandAmount() {
            return demandAmount;
        }

        public void setDemandAmount(double demandAmount) {
            this.demandAmount = demandAmount;
        }

        public double getInterestAmount() {
            return interestAmount;
        }

        public void setInterestAmount(double interestAmount) {
            this.interestAmount = interestAmount;
        }

        public double getFreeCash() {
            return freeCash;
        }

        public void setFreeCash(double freeCash) {
            this.freeCash = freeCash;
        }
    }
}
