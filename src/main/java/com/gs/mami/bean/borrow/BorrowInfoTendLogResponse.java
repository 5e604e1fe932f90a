/*
 * Response bean for one project's investment records, filled by Gson from the server's JSON. Each
 * ModelBean pairs the investor's RealUser with the invested amount and the investment time.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 投资记录 of one borrow.
 */
public class BorrowInfoTendLogResponse extends BaseResponseBean {

    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    /**
     * inverstTime is a String; its last 3 characters are cut off for display.
     */
    public class ModelBean {
        private RealUser realUser;
        private double tendAllAcount;
        /**
         * Cutting 3 characters for display needs a non-null value at least that long.
         */
        private String inverstTime;

        public RealUser getRealUser() {
            return realUser;
        }

        public double getTendAllAcount() {
            return tendAllAcount;
        }

        public String getInverstTime() {
            return inverstTime;
        }
    }

    public class RealUser {
        private String realName;

        public String getRealName() {
            return realName;
        }
    }
}
