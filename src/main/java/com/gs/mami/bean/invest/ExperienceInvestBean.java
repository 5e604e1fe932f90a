/*
 * Response for an experience-fund investment. The model holds a return amount, cer, as a double
 * and repaymentDate as a long, and the class only stores and returns these two values.
 */
package com.gs.mami.bean.invest;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 体验金收益及还款时间
 */
public class ExperienceInvestBean extends BaseResponseBean implements Serializable {


    /**
     * model : {"cer":3600,"repaymentDate":1469080616}
     */

    private Modle model;

    public Modle getModel() {
        return model;
    }

    public void setModel(Modle model) {
        this.model = model;
    }

    /**
     * Static nested and Serializable, so it is built and serialized without an enclosing bean.
     */
    public static class Modle implements  Serializable{
        /**
         * cer : 3600
         * repaymentDate : 1469080616
         */
        private long repaymentDate;
        /**
         * Typed double, so both whole and fractional amounts map into it, such as 3600 as 3600.0.
         */
        private double cer;

        public long getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(long repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public double getCer() {
            return cer;
        }

        public void setCer(double cer) {
            this.cer = cer;
        }
    }
}
