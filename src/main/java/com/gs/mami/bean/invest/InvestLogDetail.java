/*
 * Response bean for the detail of one investment, filled by Gson from the server's JSON. ModelBean
 * holds the amounts, the rate and the dates of the investment, and its Borrow names the project
 * and gives its term. Money values are doubles, while times are either a formatted String or
 * numeric seconds.
 */
package com.gs.mami.bean.invest;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 投资详情
 */
public class InvestLogDetail extends BaseResponseBean {

    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    /**
     * inverstTime is "yyyy-MM-dd HH:mm:ss"; interestDay, expireDay and repaymentDate are seconds.
     */
    public class ModelBean {
        /**
         * Gson leaves this null when the JSON has no borrow object, so read the project name
         * through a null check.
         */
        private Borrow borrow;
        private double rate;
        /**
         * Unlike the numeric times below, this is text and must be parsed with its pattern before
         * it can be compared or used in calculations.
         */
        private String inverstTime;
        /**
         * Seconds, like expireDay and repaymentDate; multiply by 1000 for Date or Calendar, which
         * take milliseconds.
         */
        private long interestDay;
        private long expireDay;
        private long repaymentDate;
        private double tendAllAcount;
        private double profitWait;
        private double profitYes;
        private double delAmount;

        public Borrow getBorrow() {
            return borrow;
        }

        public double getRate() {
            return rate;
        }

        public String getInverstTime() {
            return inverstTime;
        }

        public long getInterestDay() {
            return interestDay;
        }

        public long getExpireDay() {
            return expireDay;
        }

        public long getRepaymentDate() {
            return repaymentDate;
        }

        public double getTendAllAcount() {
            return tendAllAcount;
        }

        public double getProfitWait() {
            return profitWait;
        }

        public double getProfitYes() {
            return profitYes;
        }

        public double getDelAmount() {
            return delAmount;
        }
    }

    public class Borrow {
        private String borrowNid;
        private String borrowName;
        private long termTime;
        private long timeType;

        public String getBorrowNid() {
            return borrowNid;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public long getTermTime() {
            return termTime;
        }

        public long getTimeType() {
            return timeType;
        }
    }
}
