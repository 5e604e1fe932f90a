/*
 * Wraps a single account snapshot in model, next to the members of BaseResponseBean. Model holds
 * balance figures: available, frozen, total, demand and free cash. It also holds tend and
 * tend-return amounts, three profit figures, a pending cash amount, a long status code and a
 * cashPassword string. Every field is independent, and none of totalAmount, profitAll or freeCash
 * is computed from the others in this class. Any sum a caller relies on must come from where the
 * values are set.
 */
package com.gs.mami.bean.userAcount;

import com.gs.mami.bean.base.BaseResponseBean;

public class SelectMyAssetsIndexUserAcountBean extends BaseResponseBean {

    /**
     * A single Model rather than a list. It stays null until setModel is called.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * A non-static inner class. Creating one from outside needs an existing outer instance, as in
     * outer.new Model(), and each Model keeps a reference to that outer object.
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
         * A long code with no allowed values enforced here.
         */
        private long status;
        private double tendReturnAmount;
        private double cashWait;
        private double totalAmount;
        /**
         * A plain String field that its accessors store and return unchanged.
         */
        private String cashPassword;
        private double demandAmount;
        private double interestAmount;

        /**
         * These accessors come before the freeCash field declaration further down. Java lets
         * methods use a field declared later in the class body, so the order has no effect.
         */
        public double getFreeCash() {
            return freeCash;
        }

        public void setFreeCash(double freeCash) {
            this.freeCash = freeCash;
        }

        /**
         * Like the other double fields, it reads 0.0 until its setter is called.
         */
        private double freeCash;

        public long getId() {
            return id;
        }

        /**
         * Each Model setter takes the same type as its field, so nothing is widened or narrowed on
         * the way in.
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
         * totalAmount is set directly, not summed from availableCredit, frozenAmount or other
         * fields. Changing one of those leaves it as it was.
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
    }
}
