/*
 * Borrow list response made of the inherited code and msg plus a list of Data records, each with
 * an entry's identifiers, amounts, rate, term, status values, times, labels and borrower user id.
 * The response and Data both implement Serializable, so the list can be written out as one object
 * graph. The list has only a getter, so it stays null unless code writes the field directly.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from each class's shape; adding,
 * removing or retyping a field changes it, and data serialized earlier no longer loads.
 */
public class BorrowListIndexBean extends BaseResponseBean implements Serializable {



    /**
     * Only the List interface is declared, so serializing the response succeeds only if the
     * runtime list type is itself serializable.
     */
    private List<Data> model ;

    public List<Data> getModel() {
        return model;
    }


    /**
     * As a non-static inner class, each Data keeps a hidden reference to its enclosing
     * BorrowListIndexBean, so serializing one Data also writes that outer response and its whole
     * list.
     */
    public class Data implements Serializable{

        /**
         * Prints only seven fields, so logs leave out id, borrowNid, rate, status and the rest; an
         * addTime that was never set prints as addTime='null'.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "addTime='" + addTime + '\'' +
                    ", addip='" + addip + '\'' +
                    ", borrowAmount=" + borrowAmount +
                    ", borrowName='" + borrowName + '\'' +
                    ", label='" + label + '\'' +
                    ", labels='" + labels + '\'' +
                    ", maxInvestAmount=" + maxInvestAmount +

                    '}';
        }

        /**
         * A long here, whereas the id in BorrowInfoResponse.Model is an int.
         */
        private long id;
        private String borrowName;
        private String borrowNid;
        private long version;

        /**
         * borrowAmount is a long while remainAmount and the invest amounts are doubles, so mixing
         * them, for instance 5000 minus 1200.5, gives the double 3799.5.
         */
        private long borrowAmount;

        private double remainAmount;

        /**
         * Stored as received; nothing here computes it from borrowAmount and remainAmount.
         */
        private double investProgress;
        private long borrowType;
        private double rate;
        private long termTime;

        private long timeType;
        private long earlyRepay;
        private long repaymentDate;
        private long interestDay;
        private long status;
        /**
         * addTime, modifyTime and curDate are strings, while repaymentDate, interestDay,
         * expiryDate and startInverstTime are longs that read 0 when absent.
         */
        private String addTime;
        private String modifyTime;

        private double minInvestAmount;
        private long type;
        private long isRecommend;
        private long expiryDate;

        private String label;
        private String labels;
        private String curDate;
        /**
         * addip and borrowUserId appear here but not in BorrowInvestmentListBean.ListBean, so code
         * moving data between the two has to handle them separately.
         */
        private String addip;
        private long borrowUserId;
        private String introduction;
        private String security;
        private long startInverstTime;
        /**
         * Shown in toString while minInvestAmount is not, so logs show maxInvestAmount but not
         * minInvestAmount.
         */
        private double maxInvestAmount;
        /**
         * None of the accessors below validates or converts its value, so each getter returns
         * exactly what its setter stored.
         */
        public String getSecurity() {
            return security;
        }

        public void setSecurity(String security) {
            this.security = security;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAddip() {
            return addip;
        }

        public void setAddip(String addip) {
            this.addip = addip;
        }

        public long getBorrowAmount() {
            return borrowAmount;
        }

        public void setBorrowAmount(long borrowAmount) {
            this.borrowAmount = borrowAmount;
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

        public long getBorrowType() {
            return borrowType;
        }

        public void setBorrowType(long borrowType) {
            this.borrowType = borrowType;
        }

        public long getBorrowUserId() {
            return borrowUserId;
        }

        public void setBorrowUserId(long borrowUserId) {
            this.borrowUserId = borrowUserId;
        }

        public long getEarlyRepay() {
            return earlyRepay;
        }

        public void setEarlyRepay(long earlyRepay) {
            this.earlyRepay = earlyRepay;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getInterestDay() {
            return interestDay;
        }

        public void setInterestDay(long interestDay) {
            this.interestDay = interestDay;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public double getInvestProgress() {
            return investProgress;
        }

        public void setInvestProgress(double investProgress) {
            this.investProgress = investProgress;
        }

        public long getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(long isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        /**
         * Also included in toString, where it prints as 0.0 if it was never set.
         */
        public double getMaxInvestAmount() {
            return maxInvestAmount;
        }

        public void setMaxInvestAmount(double maxInvestAmount) {
            this.maxInvestAmount = maxInvestAmount;
        }

        public double getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(double minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }


        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(double remainAmount) {
            this.remainAmount = remainAmount;
        }

        public long getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(long repaymentDate) {
            this.repaymentDate = repaymentDate;
        }



        public long getStartInverstTime() {
            return startInverstTime;
        }

        public void setStartInverstTime(long startInverstTime) {
            this.startInverstTime = startInverstTime;
        }

        /**
         * Status is a bare long; no constants or range checks here restrict which codes are
         * accepted.
         */
        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public long getTermTime() {
            return termTime;
        }

        public void setTermTime(long termTime) {
            this.termTime = termTime;
        }

        public long getTimeType() {
            return timeType;
        }

        public void setTimeType(long timeType) {
            this.timeType = timeType;
        }

        public long getType() {
            return type;
        }

        public void setType(long type) {
            this.type = type;
        }

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
