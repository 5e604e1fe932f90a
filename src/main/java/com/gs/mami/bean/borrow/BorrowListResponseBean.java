/*
 * Response body for a list of loan listings. BorrowListResponseBean carries the base response
 * fields plus one Model, Model wraps a List of Data, and each Data is one listing with its
 * amounts, rate, term, progress and status codes. Every getter returns its field as stored and
 * every setter overwrites it, so any conversion of units or codes falls to the caller. Model and
 * Data are non-static inner classes, so a Data can only be built through a Model, which in turn
 * needs an enclosing BorrowListResponseBean. All three types declare Serializable.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 *  借款标列表
 */
public class BorrowListResponseBean extends BaseResponseBean implements Serializable {

    /**
     * Null until setModel is called. getModel then hands back the same reference, so callers
     * share, and can change, the list inside it.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * As a non-static inner class, Model is created with bean.new Model(), and each instance keeps
     * a reference to the bean that created it.
     */
    public class Model  implements Serializable{
        /**
         * Null when unset. A null list and an empty list are different states here, so readers
         * should check for null before iterating.
         */
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }

        public void setList(List<Data> list) {
            this.list = list;
        }

        /**
         * Also a non-static inner class, so creating one needs a Model, as in model.new Data().
         */
        public class Data  implements Serializable{
            private long id;  //主键	bigint(20)
            private String borrowName;//借款名称	varchar(128)
            private String borrowNid;//借款编码	varchar(32)
            private String introduction;//借款描述	varchar(255)
            /**
             * Held as a whole-number long, while subscriptionAmount and remainAmount are doubles.
             * Arithmetic that mixes them is promoted to double.
             */
            private long borrowAmount;//借款金额	bigint(20)
            private double subscriptionAmount;
            /**
             * The stored value is already scaled by 100, so 8.5 here means 8.5 percent. A plain
             * fraction such as 0.085 is rate / 100.
             */
            private double rate;//借款利率*100	double(10,6)
            /**
             * Decides how termTime is read. With timeType 2 and termTime 3 the term is three
             * months, while with timeType 1 the same termTime means three days.
             */
            private long timeType;//借款期限单位	1：日标 2，月标
            private long termTime;//借款期限	int(11)
            private long interestDay;//计息日	1-每日计息 2,-满标计息
            private long minInvestAmount;//投标份额	int(11)
            /**
             * A double, unlike the long borrowAmount. A listing with borrowAmount 10000 can report
             * a remaining figure such as 2500.5.
             */
            private double remainAmount;//剩余份额
            private long expiryDate;//开标时间
            private long repaymentDate;//还款日期	int(11)
            private long earlyRepay;//是否允许提前还款	int(11)
            private String security; //担保描述	text
            private long version;//锁版本	bigint(20)
            private String addip;//创建ip	varchar(50)
            /**
             * Both timestamps are kept as the Strings received and are never parsed here.
             * Comparing them as dates needs parsing first.
             */
            private String addTime;//借款发布时间	timestamp
            private String modifyTime;//修改时间	timestamp
            private long borrowUserId;//借款人编号	int(11)
            /**
             * borrowType and type are separate fields, each set on its own. Nothing in this class
             * keeps them consistent.
             */
            private long borrowType;//标的类型	0
            private long type;//标的类型	1：普通标 2:新手标
            /**
             * A percentage value, so 75.0 means three quarters invested, not 0.75.
             */
            private double investProgress;//投资进度%
            private String isRecommend;
            private String label;//投资标签
            /**
             * Stored and read separately from label. The two are never merged or compared here.
             */
            private String labels;//投资标签
            private long startInvestTime;
            /**
             * A String holding a numeric code, so test it with "2".equals(status) rather than ==
             * or an int comparison. A null status matches no code.
             */
            private String status;//标的状态 0,3天未满标 1,未满标 2,已满标 3,3天已满标 4,流标 10,满标放款审核中 6,满标放款审核失败 7,还款中 8,已还款
            /**
             * A long flag rather than a boolean, so test it with borrowFull == 1. Any other value,
             * including the default 0, counts as not full under the comment's two values.
             */
            private long borrowFull;//是否满标 1满标，0不满标

            public String getLabels() {
                return labels;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public long getBorrowAmount() {
                return borrowAmount;
            }

            public String getLabel() {
                return label;
            }

            public void setBorrowAmount(long borrowAmount) {
                this.borrowAmount = borrowAmount;
            }

            public double getSubscriptionAmount() {
                return subscriptionAmount;
            }

            public void setSubscriptionAmount(double subscriptionAmount) {
                this.subscriptionAmount = subscriptionAmount;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public long getTimeType() {
                return timeType;
            }

            public void setTimeType(long timeType) {
                this.timeType = timeType;
            }

            public long getTermTime() {
                return termTime;
            }

            public void setTermTime(long termTime) {
                this.termTime = termTime;
            }

            public long getInterestDay() {
                return interestDay;
            }

            public void setInterestDay(long interestDay) {
                this.interestDay = interestDay;
            }

            public long getMinInvestAmount() {
                return minInvestAmount;
            }

            public void setMinInvestAmount(long minInvestAmount) {
                this.minInvestAmount = minInvestAmount;
            }

            public double getRemainAmount() {
                return remainAmount;
            }

            public void setRemainAmount(double remainAmount) {
                this.remainAmount = remainAmount;
            }

            public long getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(long expiryDate) {
                this.expiryDate = expiryDate;
            }

            public long getRepaymentDate() {
                return repaymentDate;
            }

            public void setRepaymentDate(long repaymentDate) {
                this.repaymentDate = repaymentDate;
            }

            public long getEarlyRepay() {
                return earlyRepay;
            }

            public void setEarlyRepay(long earlyRepay) {
                this.earlyRepay = earlyRepay;
            }

            public String getSecurity() {
                return security;
            }

            public void setSecurity(String security) {
                this.security = security;
            }

            public long getVersion() {
                return version;
            }

            public void setVersion(long version) {
                this.version = version;
            }

            public String getAddip() {
                return addip;
            }

            public void setAddip(String addip) {
                this.addip = addip;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public long getBorrowUserId() {
                return borrowUserId;
            }

            public void setBorrowUserId(long borrowUserId) {
                this.borrowUserId = borrowUserId;
            }

            public long getBorrowType() {
                return borrowType;
            }

            public void setBorrowType(long borrowType) {
                this.borrowType = borrowType;
            }

            public long getType() {
                return type;
            }

            public void setType(long type) {
                this.type = type;
            }

            public double getInvestProgress() {
                return investProgress;
            }

            public void setInvestProgress(double investProgress) {
                this.investProgress = investProgress;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getStartInvestTime() {
                return startInvestTime;
            }

            public void setStartInvestTime(long startInvestTime) {
                this.startInvestTime = startInvestTime;
            }

            public long getBorrowFull() {
                return borrowFull;
            }

            public void setBorrowFull(long borrowFull) {
                this.borrowFull = borrowFull;
            }

        }

    }
}
