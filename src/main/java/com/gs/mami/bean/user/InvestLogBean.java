/*
 * Carries a list of investment entries plus a separate count, alongside whatever BaseResponseBean
 * supplies. count is stored apart from model and is never derived from it, so the two can
 * disagree. Each ModelBean entry holds a borrow name and reference, amounts, a rate, times kept as
 * Strings and several long-valued codes for status, type, term and discount. The accessors only
 * store and return values, with no conversion beyond Java's int-to-long widening in some setters.
 */
package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

public class InvestLogBean extends BaseResponseBean {

    /**
     * Starts at 0 and changes only through setCount. A model list of three entries can sit beside
     * any count, since neither setter touches the other field.
     */
    private long count;
    /**
     * Null until set, and the getter returns the stored reference itself rather than a copy.
     */
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * Static nested, so entries can be built on their own. Unset numbers read 0 and unset Strings
     * read null.
     */
    public static class ModelBean {
        /**
         * Kept as a plain String, with no format check.
         */
        private String addip;
        private String borrowName;
        private String borrowNid;
        /**
         * createTime and inverstTime are separate Strings. Neither is parsed, and neither is
         * filled from the other.
         */
        private String createTime;
        private double delAmount;
        private long discountType;
        private long expireDay;
        private long id;
        private long interestDay;
        private String inverstTime;
        private double profitWait;
        /**
         * rate is kept as given. No unit or scale is applied, and getRate returns exactly what was
         * set.
         */
        private double rate;
        /**
         * Kept as a number, unlike the String time fields. Its setter accepts only an int.
         */
        private long repaymentDate;
        private long status;
        private double tendAllAcount;
        private long termTime;
        private long timeType;
        private long type;
        private long userId;
        private long version;

        public String getAddip() {
            return addip;
        }

        public void setAddip(String addip) {
            this.addip = addip;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getDelAmount() {
            return delAmount;
        }

        public void setDelAmount(double delAmount) {
            this.delAmount = delAmount;
        }

        public long getDiscountType() {
            return discountType;
        }

        /**
         * The int parameter is widened into the long field. The same holds for the other
         * int-taking setters in this class.
         */
        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public long getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getInterestDay() {
            return interestDay;
        }

        public void setInterestDay(int interestDay) {
            this.interestDay = interestDay;
        }

        public String getInverstTime() {
            return inverstTime;
        }

        public void setInverstTime(String inverstTime) {
            this.inverstTime = inverstTime;
        }

        public double getProfitWait() {
            return profitWait;
        }

        public void setProfitWait(double profitWait) {
            this.profitWait = profitWait;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public long getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(int repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public long getStatus() {
            return status;
        }

        /**
         * The status code is stored without validation, so any int, including negatives, is
         * accepted.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public double getTendAllAcount() {
            return tendAllAcount;
        }

        public void setTendAllAcount(double tendAllAcount) {
            this.tendAllAcount = tendAllAcount;
        }

        public long getTermTime() {
            return termTime;
        }

        /**
         * termTime and timeType are set independently. Nothing here checks that they agree with
         * each other.
         */
        public void setTermTime(int termTime) {
            this.termTime = termTime;
        }

        public long getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public long getExpireDay() {
            return expireDay;
        }

        /**
         * Unlike the other long fields' setters here, this one takes a long, so values beyond int
         * range pass through unchanged.
         */
        public void setExpireDay(long expireDay) {
            this.expireDay = expireDay;
        }

        public long getType() {
            return type;
        }
    }
}
