/*
 * Response body for one loan listing fetched by id. The bean carries the base response fields and
 * a single Model holding that listing's amounts, investment limits, rate, term, type and status
 * codes and dates. Model exposes getters only and the bean exposes only getModel, so the shown
 * code itself never assigns any of these fields. Model is a non-static inner class, so each
 * instance is tied to an enclosing BorrowSelectByIdBean.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;

public class BorrowSelectByIdBean extends BaseResponseBean implements Serializable {

    /**
     * Returned as is by getModel. It is null when the response carried no model.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public class Model  implements Serializable{

        private long id;  //主键	bigint(20)
        private String borrowName;//借款名称	varchar(128)
        private String borrowNid;//借款编码	varchar(32)
        private String longroduction;//借款描述	varchar(255)
        private long borrowAmount;//借款金额	bigint(20)
        /**
         * Together with minInvestAmount, this bounds a single investment. For example, with a
         * minimum of 100.00 and a maximum of 5000.00, an amount of 6000.00 falls outside the
         * range.
         */
        private double maxInvestAmount;//最大投资金额
        private double minInvestAmount;//最小投资金额（精确到分）
        /**
         * Scaled by 100 as in the list bean, so 12.0 reads as 12 percent.
         */
        private double rate;//借款利率*100	double(10,6)
        private long timeType;//借款期限单位	1：日标 2，月标
        private long termTime;//借款期限	int(11)
        /**
         * These type codes differ from BorrowListResponseBean, where type uses 1 for an ordinary
         * listing. Here 0 is ordinary, so codes must be read per bean.
         */
        private long type;//借款类型	标类别：0 普通标，1 车贷、2抵押、5债权转让
        private long interestDay;//计息日	1-每日计息 2,-满标计息
        private long expiryDate;//开标时间
        private long repaymentDate;//还款日期	int(11)
        /**
         * Carries the opening time as a String, alongside the long expiryDate that has the same
         * note. The two are independent fields of different types.
         */
        private String startInverstTime;//开标时间
        private String security; //担保描述	text
        private long version;//锁版本	bigint(20)
        private String addip;//创建ip	varchar(50)
        private String addTime;//借款发布时间	timestamp
        private String modifyTime;//修改时间	timestamp
        private long borrowUserId;//借款人编号	int(11)
        private long borrowType;//标的类型	1：普通标 2:新手标
        private double investProgress;//投资进度%
        /**
         * A long here, whereas the list bean keeps status as a String with a different code table.
         * For example, 2 means bidding here but fully subscribed in the list bean.
         */
        private long status;//标的状态  0等待, 1正在审核,2投标中,3满标以满标审核失败,4流标,5前台不显示,6满标已放款,7还款中,8还款完成
        private long isRecommend;
        private double remainAmount;//剩余份额
        private long curDate;//当前日期
        private long expireDay;

        public long getBorrowType() {
            return borrowType;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAddip() {
            return addip;
        }

        public long getBorrowAmount() {
            return borrowAmount;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public String getBorrowNid() {
            return borrowNid;
        }

        public long getBorrowUserId() {
            return borrowUserId;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public long getId() {
            return id;
        }

        public long getInterestDay() {
            return interestDay;
        }

        public String getLongroduction() {
            return longroduction;
        }

        public double getInvestProgress() {
            return investProgress;
        }

        public long getIsRecommend() {
            return isRecommend;
        }


        public double getMinInvestAmount() {
            return minInvestAmount;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public double getRate() {
            return rate;
        }

        public double getRemainAmount() {
            return remainAmount;
        }

        public long getRepaymentDate() {
            return repaymentDate;
        }

        public String getSecurity() {
            return security;
        }

        public String getStartInverstTime() {
            return startInverstTime;
        }

        public long getStatus() {
            return status;
        }

        public long getTermTime() {
            return termTime;
        }

        public long getTimeType() {
            return timeType;
        }

        public long getType() {
            return type;
        }

        public long getVersion() {
            return version;
        }

        public double getMaxInvestAmount() {
            return maxInvestAmount;
        }

        public long getCurDate() {
            return curDate;
        }

        public long getExpireDay() {
            return expireDay;
        }
    }

}
