/*
 * Response body for a repayment schedule. model is a list of ModelBean rows, each identified by
 * id, borrowNid, borrowInvestId and period, with amounts still awaited, amounts already received
 * and remaining balances. Each accessor only stores or returns its own field, and no figure is
 * derived from another, so any total across rows must be summed by the caller. ModelBean is a
 * static nested class, and no type here declares Serializable.
 */
package com.gs.mami.bean.invest;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 还款计划
 */
public class RepayPlanBean extends BaseResponseBean {
/**
 * Null until setModel is called. The rows keep the order of the list passed in, and getModel
 * returns that same list.
 */
private List<ModelBean> model;
    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    /**
     * Static nested, so rows can be created with new RepayPlanBean.ModelBean().
     */
    public static class ModelBean {

        /**
         * Times here, addTime, recoverTimedate and actualRecoverTime, are Strings kept exactly as
         * received, with no parsing or format check.
         */
        private String addTime;
        private int borrowInvestId;
        private String borrowNid;
        private int id;
        /**
         * All money fields are doubles. Summing many rows accumulates binary rounding, so round to
         * cents before showing a total.
         */
        private double interestReceiveWait;
        private int period;
        /**
         * Accessor names copy these field spellings exactly, such as getReceveCaptialYes and
         * getPrincipalReceveWait. Search under those spellings when tracing a value.
         */
        private double principalReceveWait;
        private double receiveCapitalWait;
        private double receveAmountYes;
        private double receveCaptialYes;
        private double receveInterestYes;
        private String recoverTimedate;
        private double remainCapital;
        private double remainCountAll;
        private double remainInterest;
        /**
         * A bare int code with no table in this class.
         */
        private int status;
        private int userId;
        /**
         * An int here, whereas the borrow beans hold version as a long.
         */
        private int version;

        /**
         * Has a getter but no setter in this class, so it stays null unless assigned by other
         * means.
         */
        private String actualRecoverTime;

        public String getBorrowNid() {
            return borrowNid;
        }

        public void setBorrowNid(String borrowNid) {
            this.borrowNid = borrowNid;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public double getPrincipalReceveWait() {
            return principalReceveWait;
        }

        public void setPrincipalReceveWait(double principalReceveWait) {
            this.principalReceveWait = principalReceveWait;
        }

        public double getInterestReceiveWait() {
            return interestReceiveWait;
        }

        public void setInterestReceiveWait(double interestReceiveWait) {
            this.interestReceiveWait = interestReceiveWait;
        }

        public double getReceiveCapitalWait() {
            return receiveCapitalWait;
        }

        public void setReceiveCapitalWait(double receiveCapitalWait) {
            this.receiveCapitalWait = receiveCapitalWait;
        }

        public double getRemainCapital() {
            return remainCapital;
        }

        public void setRemainCapital(double remainCapital) {
            this.remainCapital = remainCapital;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBorrowInvestId() {
            return borrowInvestId;
        }

        public void setBorrowInvestId(int borrowInvestId) {
            this.borrowInvestId = borrowInvestId;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public double getRemainInterest() {
            return remainInterest;
        }

        public void setRemainInterest(double remainInterest) {
            this.remainInterest = remainInterest;
        }

        public double getRemainCountAll() {
            return remainCountAll;
        }

        public void setRemainCountAll(double remainCountAll) {
            this.remainCountAll = remainCountAll;
        }

        public double getReceveInterestYes() {
            return receveInterestYes;
        }

        public void setReceveInterestYes(double receveInterestYes) {
            this.receveInterestYes = receveInterestYes;
        }

        public double getReceveCaptialYes() {
            return receveCaptialYes;
        }

        public void setReceveCaptialYes(double receveCaptialYes) {
            this.receveCaptialYes = receveCaptialYes;
        }

        public double getReceveAmountYes() {
            return receveAmountYes;
        }

        public void setReceveAmountYes(double receveAmountYes) {
            this.receveAmountYes = receveAmountYes;
        }

        public String getRecoverTimedate() {
            return recoverTimedate;
        }

        public void setRecoverTimedate(String recoverTimedate) {
            this.recoverTimedate = recoverTimedate;
        }

        public String getActualRecoverTime() {
            return actualRecoverTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
