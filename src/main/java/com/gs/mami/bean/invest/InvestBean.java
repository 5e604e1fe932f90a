/*
 * Response returned after an investment. bonus describes a bonus record attached to the result,
 * and model describes the investment itself, with its borrowNid, amounts, rate, times and status.
 * Both nested types are static and Serializable, so they can be built and serialized without an
 * enclosing instance. ModelBean keeps its ids, times and codes as long fields, while several of
 * its setters take int parameters that Java widens to long on assignment.
 */
package com.gs.mami.bean.invest;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 投资返回信息
 */

public class InvestBean extends BaseResponseBean implements Serializable {

    /**
     * Null when the response carried no bonus, so check it before calling getId or getStatus.
     */
    private BonusBean bonus;
    private ModelBean model;

    public BonusBean getBonus() {
        return bonus;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Uses int fields throughout, unlike the long fields of ModelBean, so any value it holds lies
     * within int range.
     */
    public static class BonusBean implements Serializable{

        private int endTime;
        private int id;
        private int mamiUserId;
        private Object shareTime;
        private int srcFrom;
        private int startTime;
        private int status;
        private double total;
        private int users;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * Getter results are long, but values set through the int-taking setters can never exceed
     * 2147483647.
     */
    public static class ModelBean implements Serializable {

        private String addip;
        private String borrowNid;
        private double delAmount;
        private long discountType;
        private long expiryDate;
        private long interestDay;
        private double inverstSuccessAmount;
        private long inverstTime;
        private String nid;
        private double profitWait;
        private double rate;
        private long repaymentDate;
        private long status;
        private double tendAllAcount;
        private long userId;

        public long getUserId() {
            return userId;
        }

        /**
         * An int argument widens to the long field. A long id above 2147483647 would need a cast
         * to int that wraps it, for example to a negative number.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBorrowNid() {
            return borrowNid;
        }

        public void setBorrowNid(String borrowNid) {
            this.borrowNid = borrowNid;
        }

        public long getInverstTime() {
            return inverstTime;
        }

        public void setInverstTime(long inverstTime) {
            this.inverstTime = inverstTime;
        }

        public double getInverstSuccessAmount() {
            return inverstSuccessAmount;
        }

        public void setInverstSuccessAmount(double inverstSuccessAmount) {
            this.inverstSuccessAmount = inverstSuccessAmount;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public long getInterestDay() {
            return interestDay;
        }

        /**
         * interestDay, repaymentDate, status and discountType all take int parameters into long
         * fields, so each setter accepts only int-range values.
         */
        public void setInterestDay(int interestDay) {
            this.interestDay = interestDay;
        }

        public long getRepaymentDate() {
            return repaymentDate;
        }

        /**
         * A time held in an int parameter caps at 2147483647, even though getRepaymentDate returns
         * a long.
         */
        public void setRepaymentDate(int repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public String getAddip() {
            return addip;
        }

        public void setAddip(String addip) {
            this.addip = addip;
        }

        public double getTendAllAcount() {
            return tendAllAcount;
        }

        public void setTendAllAcount(double tendAllAcount) {
            this.tendAllAcount = tendAllAcount;
        }

        public double getDelAmount() {
            return delAmount;
        }

        public void setDelAmount(double delAmount) {
            this.delAmount = delAmount;
        }

        public double getProfitWait() {
            return profitWait;
        }

        public void setProfitWait(double profitWait) {
            this.profitWait = profitWait;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        /**
         * expiryDate has a getter but no setter in this class, so it keeps its default of 0 unless
         * assigned by other means.
         */
        public long getExpiryDate() {
            return expiryDate;
        }
    }
}
