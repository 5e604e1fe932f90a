/*
 * Investment list response for borrow entries, made of the inherited code and msg plus a list of
 * ListBean records, each carrying an entry's identifiers, amounts, rate, term, status values,
 * times and text labels. The list has only a getter, so only code that writes the field directly
 * can fill it; otherwise getModel returns null.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class BorrowInvestmentListBean extends BaseResponseBean {


    private List<ListBean> model;

    public List<ListBean> getModel() {
        return model;
    }

    /**
     * A non-static inner class that does not implement Serializable, so a ListBean cannot be
     * serialized and each instance needs an enclosing BorrowInvestmentListBean to be created.
     */
    public class ListBean {

        private long id;
        private String borrowName;
        /**
         * borrowNid and borrowShotNid are separate strings; neither is derived from the other or
         * from id.
         */
        private String borrowNid;
        private String borrowShotNid;

        /**
         * Amounts mix types: borrowAmount is a long while remainAmount, minInvestAmount and
         * maxInvestAmount are doubles, so comparing a borrowAmount of 10000 with a remainAmount of
         * 2500.5 widens 10000 to a double first.
         */
        private long borrowAmount;
        private double remainAmount;

        private long borrowType;
        /**
         * Kept exactly as given; nothing in this bean scales or formats the rate.
         */
        private double rate;
        /**
         * termTime and timeType are separate longs, and nothing here combines them into a single
         * duration.
         */
        private long termTime;
        private long timeType;
        private long earlyRepay;
        private long repaymentDate;
        private long interestDay;
        private long status;
        /**
         * Times come in two forms: addTime, modifyTime and curDate are strings, while
         * repaymentDate, interestDay, expiryDate and startInverstTime are longs, so comparing
         * across the two needs a conversion outside this class.
         */
        private String addTime;
        private String modifyTime;
        private double minInvestAmount;

        /**
         * type, isRecommend and borrowFull are plain longs; no constants or checks here limit them
         * to particular codes.
         */
        private long type;
        private long isRecommend;
        private String security;
        private long expiryDate;
        /**
         * label and labels are independent fields; setting one never updates the other.
         */
        private String label;
        private String labels;
        private long borrowFull;
        private String curDate;
        private double investProgress;
        private String introduction;
        private long startInverstTime;
        private long version;
        private double maxInvestAmount;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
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

        public String getBorrowShotNid() {
            return borrowShotNid;
        }

        public void setBorrowShotNid(String borrowShotNid) {
            this.borrowShotNid = borrowShotNid;
        }

        public long getBorrowType() {
            return borrowType;
        }

        public void setBorrowType(long borrowType) {
            this.borrowType = borrowType;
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

        /**
         * Returns the stored progress as it was set; it is not computed from borrowAmount and
         * remainAmount here, so the values can disagree if they are set separately.
         */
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

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        /**
         * Same stored-value rule as investProgress: nothing here ties remainAmount to borrowAmount
         * or to the invest amounts.
         */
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

        public String getSecurity() {
            return security;
        }

        public void setSecurity(String security) {
            this.security = security;
        }

        /**
         * Reads 0 when never set, like every other long field in ListBean, and a caller cannot
         * tell that apart from a real zero.
         */
        public long getStartInverstTime() {
            return startInverstTime;
        }

        public void setStartInverstTime(long startInverstTime) {
            this.startInverstTime = startInverstTime;
        }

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

        /**
         * Stored and returned as is; no code here increments or compares it.
         */
        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public long getBorrowFull() {
            return borrowFull;
        }

        public void setBorrowFull(long borrowFull) {
            this.borrowFull = borrowFull;
        }

        public String getCurDate() {
            return curDate;
        }

        /**
         * A string, not a long like most of the other time values, so it is passed on exactly as
         * received.
         */
        public void setCurDate(String curDate) {
            this.curDate = curDate;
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
    }
}
